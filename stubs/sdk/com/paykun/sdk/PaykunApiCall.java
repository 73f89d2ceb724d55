package com.paykun.sdk;

import android.app.Activity;

import com.paykun.sdk.eventbus.Events;
import com.paykun.sdk.helper.PaykunHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Stand-in for the Paykun payment SDK's PaykunApiCall, which no registry serves. It checks the order
 * as a gateway would, and, being a billing stand-in, never takes a payment: every order that passes
 * the checks ends unpaid. The result is posted as a sticky Events.PaymentMessage, as the app's
 * subscribers expect.
 */
public class PaykunApiCall {

    public static class Builder {

        public Builder(Activity activity) {
        }

        public void sendJsonObject(JSONObject order) {
            String result = PaykunHelper.MESSAGE_FAILED;
            if (order.optString("merchant_id").isEmpty()) {
                result = PaykunHelper.MESSAGE_MERCHANT_ID_MISSING;
            } else if (order.optString("access_token").isEmpty()) {
                result = PaykunHelper.MESSAGE_ACCESS_TOKEN_MISSING;
            }
            String orderId = order.optString("order_no");
            EventBus.getDefault().postSticky(new Events.PaymentMessage(result, "TXN" + orderId, orderId));
        }
    }
}
