package cn.elrolor.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (https://api.learnbase.example), which can't be had here: a small
 * HTTP/1.1 server on 127.0.0.1 with its data in memory ({@link Model}). It writes its own status
 * line, since the app compares the reason phrase "UNAUTHORIZED" (the JDK's HttpServer writes
 * "Unauthorized"). One request per connection.
 * <p>
 * In a test: {@code StubServer s = StubServer.start(0);} then point the app at {@code s.url()}
 * (system property learnbase.api) and {@code s.stop()} at the end. From a shell: main(port).
 */
public class StubServer {
    /** The areas' calls; a new area is one class in its own file and one line here. */
    static final Routes[] AREAS = {
            new LoginRoutes(),
            new FileRoutes(),
            new CollectionRoutes(),
            new PartyRoutes(),
            new MainRoutes(),
            new HierarchyRoutes(),
            new DiscoveryRoutes(),
            new SearchRoutes(),
            new MineRoutes(),
    };

    private final Model model;
    private final Router router = new Router();
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running = true;

    private StubServer(int port, Model model) throws IOException {
        this.model = model;
        for (Routes area : AREAS) area.register(router);
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::acceptLoop);
    }

    /** Starts on the port (0 = any free one) with a fresh model holding the seed data. */
    public static StubServer start(int port) throws IOException {
        return start(port, new Model());
    }

    public static StubServer start(int port, Model model) throws IOException {
        return new StubServer(port, model);
    }

    /** e.g. http://127.0.0.1:54321, the value for the app's learnbase.api setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public Model model() {
        return model;
    }

    public void stop() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** Usage: StubServer [port] (default 8080). Prints the address, then each code it issues. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("[stub server] listening on " + s.url()
                + " (demo user " + Model.DEMO_MOBILE + " / " + Model.DEMO_PASSWORD + ")");
        // The server's threads are daemons (a test's JVM may end with it running): keep this one.
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void serve(Socket c) {
        try (Socket conn = c) {
            InputStream in = conn.getInputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            int a = line.indexOf(' '), b = line.lastIndexOf(' ');
            if (a < 0 || b <= a) return;
            // The target may hold raw spaces (the JDK sends a file name as it is): it is all
            // between the first and the last space.
            String method = line.substring(0, a).toUpperCase(Locale.ROOT);
            String target = line.substring(a + 1, b);
            Map<String, List<String>> headers = new LinkedHashMap<>();
            String h;
            while ((h = readLine(in)) != null && !h.isEmpty()) {
                int colon = h.indexOf(':');
                if (colon > 0)
                    headers.computeIfAbsent(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                            .add(h.substring(colon + 1).trim());
            }
            byte[] body = readBody(in, headers);
            Request q = new Request(model, url(), method, target, headers, body);
            write(conn.getOutputStream(), answer(q));
        } catch (SocketException ignored) {
            // the client went away
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Response answer(Request q) {
        try {
            Handler handler = router.find(q);
            synchronized (model) {
                return handler.handle(q);
            }
        } catch (HttpError e) {
            return Response.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(500, "stand-in error: " + e);
        }
    }

    private static void write(OutputStream out, Response r) throws IOException {
        byte[] body = r.body();
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(r.status).append(' ').append(reason(r.status)).append("\r\n");
        head.append("Content-Type: ").append(r.contentType).append("\r\n");
        head.append("Content-Length: ").append(body.length).append("\r\n");
        for (String cookie : r.setCookies) head.append("Set-Cookie: ").append(cookie).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "UNAUTHORIZED";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 409: return "Conflict";
            default: return status < 500 ? "Error" : "Internal Server Error";
        }
    }

    private static byte[] readBody(InputStream in, Map<String, List<String>> headers) throws IOException {
        List<String> te = headers.get("transfer-encoding");
        if (te != null && te.get(0).toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) break;
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                if (n == 0) {
                    while ((size = readLine(in)) != null && !size.isEmpty()) {
                        // trailers
                    }
                    break;
                }
                out.write(in.readNBytes(n));
                readLine(in);
            }
            return out.toByteArray();
        }
        List<String> cl = headers.get("content-length");
        return cl == null ? new byte[0] : in.readNBytes(Integer.parseInt(cl.get(0)));
    }

    /** One line as UTF-8 without its CR LF; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8);
    }
}
