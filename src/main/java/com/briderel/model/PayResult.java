/*
 * Parses a pay call's raw result string and keeps only the status value.
 */
package com.briderel.model;

import android.text.TextUtils;

/**
 * 支付宝支付结果: reads the status out of the pay call's result string, which has the form
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
    private static final String STATUS_PREFIX = "resultStatus={";

    private String resultStatus;

    public PayResult(String rawResult) {
        // Null or empty input leaves resultStatus null, as does input in which no segment matches.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith(STATUS_PREFIX) && resultParam.endsWith("}")) {
                // Strips the 14-character prefix and the closing brace, so "resultStatus={42}"
                // gives "42"; a later matching segment overwrites an earlier one.
                resultStatus = resultParam.substring(STATUS_PREFIX.length(), resultParam.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
