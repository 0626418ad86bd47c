package com.obraro.data.net;

import com.obraro.utils.StringUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtil {
    static {
        try {
            System.loadLibrary("CTestMD5");
        } catch (Exception e) {
            e.toString();
        }
    }

    public static String sign(HashMap<String, String> parameter, String timeStr) throws IOException {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> set = new TreeMap<String, String>(parameter).entrySet(); // 字典序排序

        for (Map.Entry<String, String> entry : set) {
            if (!StringUtils2.isEmpty(entry.getValue())) {
                sb.append(entry.getValue()).append("|");
            }
        }
        sb.append(timeStr);

        return encryptByMD5(sb.toString());
    }

    public static native String encryptByMD5(String input);
}
