package cn.elrolor.stub.server;

/**
 * Backend stand-in: the picture of a picture code (digits), as a 24-bit BMP, which Android
 * decodes without any image library on this side.
 */
final class CodePicture {
    /** Digits 0-9, 3x5 dots each, one row per 3 bits. */
    private static final int[][] FONT = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7},
    };
    private static final int SCALE = 6;

    private CodePicture() {
    }

    static byte[] bmp(String digits) {
        int w = SCALE + digits.length() * 4 * SCALE, h = 7 * SCALE;
        int rowBytes = (w * 3 + 3) & ~3;
        int size = 54 + rowBytes * h;
        byte[] b = new byte[size];
        b[0] = 'B';
        b[1] = 'M';
        le(b, 2, size);
        le(b, 10, 54);
        le(b, 14, 40);
        le(b, 18, w);
        le(b, 22, h);
        b[26] = 1;
        b[28] = 24;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean on = dot(digits, x / SCALE - 1, (h - 1 - y) / SCALE - 1);
                int o = 54 + y * rowBytes + x * 3;
                b[o] = b[o + 1] = b[o + 2] = (byte) (on ? 0x30 : 0xF0);
            }
        }
        return b;
    }

    /** Whether the dot at column cx, row cy (in font dots, 0,0 = top left of the first digit) is set. */
    private static boolean dot(String digits, int cx, int cy) {
        if (cx < 0 || cy < 0 || cy >= 5) return false;
        int i = cx / 4, col = cx % 4;
        if (i >= digits.length() || col == 3 || !Character.isDigit(digits.charAt(i))) return false;
        return (FONT[digits.charAt(i) - '0'][cy] >> (2 - col) & 1) == 1;
    }

    private static void le(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
