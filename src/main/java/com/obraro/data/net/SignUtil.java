/*
 * Builds a request signature from the map's values in ascending key order, each followed by "|",
 * then the time string, and hashes that to lower-case hex MD5.
 */
package com.obraro.data.net;

import com.obraro.utils.StringUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtil {
    public static String sign(HashMap<String, String> parameter, String timeStr) throws IOException {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> set = new TreeMap<String, String>(parameter).entrySet(); // 字典序排序

        for (Map.Entry<String, String> entry : set) {
            // Empty values are dropped with no separator: {b:"2", a:"1", c:""} with time "T" gives
            // "1|2|T".
            if (!StringUtils2.isEmpty(entry.getValue())) {
                sb.append(entry.getValue()).append("|");
            }
        }
        sb.append(timeStr);

        return encryptByMD5(sb.toString());
    }

    /** MD5 of the UTF-8 bytes of input, as 32 lower-case hex digits (was the native CTestMD5 library). */
    public static String encryptByMD5(String input) {
        try {
            // Signum 1 keeps the digest positive and %032x pads leading zeros, so the result
            // always has 32 digits.
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(input.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
