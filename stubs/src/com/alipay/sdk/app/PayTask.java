// Stand-in for the payment SDK's PayTask: billing can't be had here, so every payment answers
// unpaid (status 6001, cancelled). There is no switch to paid in this class.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays nothing and answers in the SDK's result form. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={payment service not available};result={}";
    }
}
