// Stand-in for the Alipay SDK's PayTask (billing): no payment is made in this build, so payV2
// always answers unpaid: resultStatus "6001" (cancelled), with result and memo.
// TEST-ONLY hook: test code (and nothing in the app) may set PayTask.testResultStatus, e.g. to
// "9000", to make payV2 answer with that status (paid); null restores the unpaid answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test-only: the resultStatus payV2 answers with; null means unpaid ("6001"). */
    public static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus;
        Map<String, String> answer = new HashMap<>();
        if (status == null) {
            answer.put("resultStatus", "6001");
            answer.put("memo", "cancelled: no payment made");
        } else {
            answer.put("resultStatus", status);
            answer.put("memo", "");
        }
        answer.put("result", "");
        return answer;
    }
}
