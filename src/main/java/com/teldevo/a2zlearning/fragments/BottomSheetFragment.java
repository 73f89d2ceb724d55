/*
 * Displays the course name, fee and prize from its arguments, and on the pay button builds a
 * Paykun order, hands it to the Paykun SDK and closes. The arguments must contain coursename,
 * amount and wining. Customer details are read from SharedPrefManager when the button is tapped,
 * not when the sheet opens. The payment outcome is not handled in this class.
 */
package com.teldevo.a2zlearning.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.paykun.sdk.PaykunApiCall;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.constant.PaymentGatewayData;
import com.teldevo.a2zlearning.constant.SharedPrefManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the exam that REGISTER was tapped on, and starts its Paykun payment.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        // Declared final so the click listener can read the same arguments later.
        final Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.coursename)).setText(bundle.getString("coursename"));
        ((TextView) view.findViewById(R.id.amount)).setText("\u20B9" + bundle.getString("amount"));
        ((TextView) view.findViewById(R.id.wining)).setText("WIN PRIZE UPTO \u20B9" + bundle.getString("wining"));
        view.findViewById(R.id.paybtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new order is built on each tap, so repeated taps send separate orders.
                JSONObject sendorderdetail = new JSONObject();
                try {
                    sendorderdetail.put("merchant_id", PaymentGatewayData.MERCHENT_ID);
                    sendorderdetail.put("access_token", PaymentGatewayData.ACCESS_TOKEN);
                    // getUser reads the preferences again on each of these three lines; on
                    // Android, putting a null value removes the key, so a missing stored detail
                    // leaves that field out of the order.
                    sendorderdetail.put("customer_name", SharedPrefManager.getInstance(getContext()).getUser().getName());
                    sendorderdetail.put("customer_email", SharedPrefManager.getInstance(getContext()).getUser().getEmail());
                    sendorderdetail.put("customer_phone", SharedPrefManager.getInstance(getContext()).getUser().getMobilenumber());
                    sendorderdetail.put("product_name", bundle.getString("coursename"));
                    // Milliseconds since the epoch serve as the order number, so two orders get
                    // different numbers unless they are made in the same millisecond.
                    sendorderdetail.put("order_no", System.currentTimeMillis());
                    // Sent as the string from the arguments, unchanged.
                    sendorderdetail.put("amount", bundle.getString("amount"));
                    sendorderdetail.put("isLive", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Something went wrong" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // getActivity() supplies the host activity the SDK starts from, and the sheet is
                // dismissed right after the order is handed over.
                new PaykunApiCall.Builder(getActivity()).sendJsonObject(sendorderdetail);
                dismiss();
            }
        });
        return view;
    }
}
