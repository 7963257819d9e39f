package com.cyberix.zhifubao;

import android.text.TextUtils;

/**
 * 支付宝支付结果。The pay call answers a string of the form
 * resultStatus={9000};memo={...};result={...}; this reads the resultStatus and result values out
 * of it. Values may themselves contain ';' or '=' (the result holds the signed order string).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        int pos = 0;
        while (pos < rawResult.length()) {
            int open = rawResult.indexOf("={", pos);
            if (open < 0) {
                break;
            }
            String key = rawResult.substring(pos, open).trim();
            int close = rawResult.indexOf("};", open + 2);
            if (close < 0) {
                close = rawResult.lastIndexOf("}");
                if (close < open + 2) {
                    break;
                }
            }
            String value = rawResult.substring(open + 2, close);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
            pos = close + 2;
        }
    }

    /**
     * 9000 paid, 8000 waiting for confirmation, anything else failed; null when the answer held no
     * status.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
