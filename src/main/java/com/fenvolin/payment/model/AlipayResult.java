/*
 * Keeps the raw result text and, after parse, its resultStatus value, which stays null before
 * parse or when raw is null.
 */
package com.fenvolin.payment.model;

/** The text that Alipay's PayTask gives back. */
public class AlipayResult  {
    private final String raw;
    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    /** Reads resultStatus={9000};result={...};memo={...} for its resultStatus. */
    public void parse() {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // Parts without '=' are skipped. indexOf finds the first '=', so any later ones stay
            // in the value.
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                // For example, "resultStatus={9000}" splits into key "resultStatus" and value
                // "{9000}", and stripping the braces gives "9000".
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
