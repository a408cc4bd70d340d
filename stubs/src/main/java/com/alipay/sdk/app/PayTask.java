// Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android), billing: the served SDK goes to
// Alipay's gateway over the internet when no Alipay app is installed, so it can't be used here.
// Every payment answers unpaid, as when the user cancels (resultStatus 6001); only tests may set
// another answer, e.g. paid (9000), through answerForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** The result of paying the signed order string: resultStatus and result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        return result;
    }

    /** For tests only: the resultStatus the following payments answer with. */
    public static void answerForTests(String resultStatus) {
        sResultStatus = resultStatus;
    }
}
