/*
 * Breaks the payment SDK's result string at ";" and keeps only the resultStatus and result parts;
 * any other key, such as memo, is dropped, parts not shaped key={value} are skipped, and empty
 * input leaves both null.
 */
package com.solvero.zgjt.alipay;

import android.text.TextUtils;

/**
 * The payment SDK's answer, "resultStatus={9000};memo={...};result={...}", split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, open).trim();
            // For "resultStatus={9000}", open is 12, so the key is "resultStatus" and the value
            // runs from index 14 to before the closing brace: "9000".
            String value = part.substring(open + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
