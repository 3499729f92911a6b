/*
 * Splits a URL at question marks into the path before the first one and a key-value map built from
 * the text after it.
 */
package com.fenvolin.lib.analysis.util;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {
    public static String getWholePath(String url) {
        url = url.trim();
        // Returns the trimmed text before the first ?; e.g. a/b?x=1 gives a/b, ?x=1 gives an empty
        // path, and blank input gives null.
        String[] numbers = url.split("[?]");
        if (url.length() > 0
                && (numbers.length >= 1)
                && (numbers[0] != null)) {
            return numbers[0];
        }
        return null;
    }

    private static String truncateUrlToParamString(String request) {
        request = request.trim();
        // Only the segment between the first and second ? is returned; p?a=1?b=2 yields a=1, and a
        // URL with no query yields null.
        String[] numbers = request.split("[?]");
        if (request.length() > 1
                && (numbers.length > 1)
                && (numbers[1] != null)) {
            return numbers[1];
        }
        return null;
    }

    public static Map<String, String> getParams(String url) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String uriStr = UrlParser.truncateUrlToParamString(url);
        if (uriStr != null) {
            //每个键值为一组
            String[] arrSplit = uriStr.split("[&]");
            for (String strSplit : arrSplit) {
                // Splits at the first = only, so a=1=2 maps a to 1=2, and a repeated key keeps its
                // last value.
                String[] arrSplitEqual = strSplit.split("[=]", 2);
                //解析出键值
                if (arrSplitEqual.length > 1) {
                    //正确解析
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                } else {
                    if (!"".equals(arrSplitEqual[0])) {
                        // a parameter without a value is stored with an empty value
                        mapRequest.put(arrSplitEqual[0], "");
                    }
                }
            }
        }
        return mapRequest;
    }
}
