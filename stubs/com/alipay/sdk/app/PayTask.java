// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a plain replacement that reaches no payment service.
// payV2 answers unpaid, resultStatus "6001" (the user left the payment). Only a test's own call of
// setTestAnswerPaid(true) makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean testAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setTestAnswerPaid(boolean paid) {
        testAnswerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testAnswerPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
