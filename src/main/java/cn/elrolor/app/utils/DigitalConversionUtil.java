package cn.elrolor.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short forms of large counts.
 */
public class DigitalConversionUtil {
    private static DigitalConversionUtil _instance = null;

    public static DigitalConversionUtil Instance() {
        if (_instance == null) {
            _instance = new DigitalConversionUtil();
        }
        return _instance;
    }

    /**
     * Below 10000 the number is returned as it is; from 10000 in 万 and from 100000000 in 亿, with
     * one decimal cut off (not rounded) and a trailing ".0" dropped: "9999" -> "9999",
     * "12345" -> "1.2万", "20000" -> "2万", "150000000" -> "1.5亿". Text that is not a number is
     * returned unchanged.
     */
    public String formatBigNum(String num) {
        BigDecimal value;
        try {
            value = new BigDecimal(num.trim());
        } catch (Exception e) {
            return num;
        }
        BigDecimal wan = new BigDecimal(10000);
        BigDecimal yi = new BigDecimal(100000000);
        String unit;
        if (value.compareTo(yi) >= 0) {
            value = value.divide(yi, 1, RoundingMode.DOWN);
            unit = "亿";
        } else if (value.compareTo(wan) >= 0) {
            value = value.divide(wan, 1, RoundingMode.DOWN);
            unit = "万";
        } else {
            return num;
        }
        return value.stripTrailingZeros().toPlainString() + unit;
    }
}
