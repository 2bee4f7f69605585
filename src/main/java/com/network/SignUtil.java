/*
 * Builds common request parameters and a SHA-256 signature over a parameter map. `commonParams`
 * returns a sorted map holding the fixed app key and the current time in milliseconds.
 * `generateSignature` sorts any map by key, joins the entries, appends the fixed secret and hashes
 * the text to lowercase hex, returning an empty string if anything throws.
 */
package com.network;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {
    private static final String APP_KEY = "yourAppKey";
    private static final String APP_SECRET = "yourAppSecret";

    public static Map<String, String> commonParams() {
        // TreeMap keeps keys in ascending string order, so the map can be passed straight to
        // `generateSignature` in signing order.
        Map<String, String> map = new TreeMap<>();
        map.put("appKey", APP_KEY);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /**
     * Keys are joined in ascending string order as "k=v&", then the secret is added last, e.g.
     * {timestamp=5, appKey=k} gives "appKey=k&timestamp=5&secret=" followed by the secret.
     */
    public static String generateSignature(Map<String, String> params) {
        try {
            // Copying into a TreeMap sorts whatever map order the caller used; a null key makes
            // the copy throw, and the catch below turns that into "".
            Map<String, String> sortedParams = new TreeMap<>(params);
            StringBuilder paramsString = new StringBuilder();
            for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // A null value is appended as the text "null" by StringBuilder.
                paramsString.append(key).append("=").append(value).append("&");
            }
            paramsString.append("secret=").append(APP_SECRET);
            String stringToSign = paramsString.toString();
            return sha256(stringToSign);
        } catch (Exception e) {
            return "";
        }
    }

    private static String sha256(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        final byte[] digest = messageDigest.digest(text.getBytes("UTF-8"));
        final StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // For a byte, %x formats negative values as their unsigned form, so -1 gives "ff";
            // %02x pads to two digits, giving 64 hex characters in all.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
