package com.qualator.httpdns.util;

import java.util.List;

public class StringUtils {

    /**
     * Joins the items with the separator, e.g. join(",", [a, b]) gives "a,b".
     */
    public static String join(String separator, List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
