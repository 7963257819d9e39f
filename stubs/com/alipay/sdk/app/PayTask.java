// Stand-in for Alipay's payment call (com.alipay.sdk.app.PayTask): no payment can be made here, so
// every pay answers unpaid: status 6001, the user left the cashier without paying.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Runs on the caller's worker thread; answers in the result-string form the app parses. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
