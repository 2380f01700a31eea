// Stand-in for the PayUmoney SDK's payment flow (a billing SDK that no registry serves). It only asks
// for the payment screen with the params; nothing here pays, so no result comes unless a test delivers one.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer.PaymentParam;

public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";
    public static final String ACTION_PAYMENT = "com.payumoney.sdkui.PAYMENT";

    public static void startPayUMoneyFlow(PaymentParam paymentParam, Activity activity, int style, boolean overrideResultScreen) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.putExtra("params", paymentParam.getParams());
        intent.putExtra("style", style);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
