// Stand-in for the Alipay SDK's payment task (billing is not served here): the payment never completes, so payV2
// answers resultStatus 6001 (cancelled by the user), unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment not available");
        return result;
    }
}
