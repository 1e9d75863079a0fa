package com.nordetro.framework.text;

import java.util.regex.Pattern;

/**
 * String checks and display forms used by the screens.
 */
public class StringUtil {

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9, then nine digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A web address starting with http:// or https:// and carrying at least one character after it.
     */
    private static final Pattern HTTP_URL = Pattern.compile("^(?i)https?://\\S+$");

    /**
     * Null or "" is empty; blanks are not trimmed here (callers trim first).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when phone is a mobile number. An empty or null phone passes only when allowEmpty is
     * true; every screen passes false, so an empty field never passes.
     */
    public static boolean mobilePhone(String phone, boolean allowEmpty) {
        if (isEmpty(phone)) {
            return allowEmpty;
        }
        return MOBILE.matcher(phone).matches();
    }

    /**
     * True when url is an http:// or https:// address without blanks.
     */
    public static boolean httpUrl(String url) {
        return !isEmpty(url) && HTTP_URL.matcher(url).matches();
    }

    /**
     * The url without its leading "http://" or "https://"; other text is returned as it is.
     */
    public static String trimHTTP(String url) {
        if (url == null) {
            return "";
        }
        if (url.regionMatches(true, 0, "https://", 0, 8)) {
            return url.substring(8);
        }
        if (url.regionMatches(true, 0, "http://", 0, 7)) {
            return url.substring(7);
        }
        return url;
    }

    /**
     * The text after the first split (the whole text when split is absent), cut to 15 characters
     * with "..." when longer.
     */
    public static String getStr15(String split, String str) {
        if (str == null) {
            return "";
        }
        int index = str.indexOf(split);
        String rest = index >= 0 ? str.substring(index + split.length()) : str;
        return rest.length() > 15 ? rest.substring(0, 15) + "..." : rest;
    }

    /**
     * Masks the middle four digits of an 11-digit number: 13812345678 -> 138****5678. Anything
     * else is returned unchanged ("" for null).
     */
    public static String showEncryptionPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
