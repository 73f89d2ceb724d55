/*
 * Lists exams in a RecyclerView and drives the paid-exam flow. Binding a row shows it as free or
 * paid. Tapping REGISTER on a paid row copies that exam's id, price, status and quiz times into
 * adapter fields and opens a bottom sheet with the same values. getResults is an EventBus
 * subscriber for payment results; it calls sendPaymentData, which posts the result to the
 * quiz-payment endpoint and, on a "200" status, opens the quiz instructions. The fields are the
 * only link between these steps, so they hold whichever row was bound or tapped last.
 */
package com.teldevo.a2zlearning.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.paykun.sdk.PaykunApiCall;
import com.paykun.sdk.eventbus.Events;
import com.paykun.sdk.helper.PaykunHelper;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.activity.Quiz_Start_Instruction;
import com.teldevo.a2zlearning.constant.PaymentGatewayData;
import com.teldevo.a2zlearning.constant.SharedPrefManager;
import com.teldevo.a2zlearning.constant.Url;
import com.teldevo.a2zlearning.constant.VolleySingleton;
import com.teldevo.a2zlearning.fragments.BottomSheetFragment;
import com.teldevo.a2zlearning.model.ExamNation_Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamnamtionAdapter extends RecyclerView.Adapter<ExamnamtionAdapter.ViewHolder> {

    private ArrayList<ExamNation_Model> examNation_models;
    private Context context;
    /**
     * courseid, paymentamount, paymentstatus and both quiz times are read later by getResults and
     * sendPaymentData, so every bind and every REGISTER tap changes what the next payment report
     * sends.
     */
    private String coursename, courseid;
    private String paymentamount;
    private String paymentstatus;
    private String cource;
    private String userid;
    private String quizetiem, quizetiem1;
    private String wing;

    public ExamnamtionAdapter(ArrayList<ExamNation_Model> examNation_models, Context context) {
        this.examNation_models = examNation_models;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.examnationlayout, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each bind writes this row's values into the shared fields, so they hold the row bound
        // most recently.
        coursename = examNation_models.get(position).getCourse();
        courseid = examNation_models.get(position).getId();
        wing = examNation_models.get(position).getWiningprice();
        paymentamount = examNation_models.get(position).getPraymnetPrice();
        paymentstatus = examNation_models.get(position).getPaymnetstatus();
        cource = examNation_models.get(position).getCourse();
        // getUser must return a stored user here; its id is copied into userid on every bind.
        userid = SharedPrefManager.getInstance(context).getUser().getUserid();
        quizetiem = examNation_models.get(position).getQuizetime();
        quizetiem1 = examNation_models.get(position).getQuiztime1();
        // The status is kept as a final local so the click listener keeps this row's value even
        // after later binds change the paymentstatus field. Any value other than "paid", compared
        // case-sensitively, is shown as free, and a null status throws.
        final String paymentStatus = examNation_models.get(position).getPaymnetstatus();

        holder.coursenameText.setText(coursename);
        if (paymentStatus.equals("paid")) {
            holder.testButton.setVisibility(View.VISIBLE);
            // For example, a price "49" and winning price "500" show "₹49" and "WIN PRIZE UPTO
            // ₹500", with the button reading REGISTER.
            holder.priceText.setText("₹" + paymentamount);
            holder.testButton.setText("REGISTER");
            holder.prizeText.setVisibility(View.VISIBLE);
            holder.prizeText.setText("WIN PRIZE UPTO ₹"+wing);
        } else {
            holder.testButton.setVisibility(View.VISIBLE);
            holder.testButton.setText("FREE");
            // Free rows swap the texts: the button says FREE, the price line says Take Test, and
            // the prize line is removed from layout with GONE.
            holder.priceText.setText("Take Test");
            holder.prizeText.setVisibility(View.GONE);
        }

        if (paymentStatus.equals("paid")) {
            holder.testButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getResults reports the payment for the exam whose REGISTER was tapped.
                    courseid = examNation_models.get(position).getId();
                    paymentamount = examNation_models.get(position).getPraymnetPrice();
                    paymentstatus = paymentStatus;
                    quizetiem = examNation_models.get(position).getQuizetime();
                    quizetiem1 = examNation_models.get(position).getQuiztime1();
                    BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
                    // The bottom sheet gets every value as a string under these keys, and any
                    // reader of the arguments must use the exact same keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", examNation_models.get(position).getPraymnetPrice());
                    bundle.putString("coursename", examNation_models.get(position).getCourse());
                    bundle.putString("id", examNation_models.get(position).getId());
                    bundle.putString("quiztime", quizetiem);
                    bundle.putString("quiztime1", quizetiem1);
                    bundle.putString("paymentstatus", paymentStatus);
                    bundle.putString("wining", examNation_models.get(position).getWiningprice());
                    bottomSheetFragment.setArguments(bundle);
                    // The cast requires the button to sit inside a FragmentActivity; the string is
                    // only the fragment's tag.
                    bottomSheetFragment.show(((FragmentActivity)v.getContext()).getSupportFragmentManager(), "Select your option");

                }
            });
        } else {
            // A recycled holder drops the REGISTER listener of the paid exam it showed before.
            holder.testButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return examNation_models.size();
    }

    /**
     * Posts one payment report as form fields and reacts to the reply. Price, status and quiz
     * times come from the adapter fields, not from parameters. Volley calls getParams when it
     * builds the body, so they reflect the fields at send time.
     */
    private void sendPaymentData(final String transactionid, final String orderid, final String courseid,
                                 final String userid, final String msg) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url.QUIZ_PAYMENT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // getString coerces a numeric status to text, so a JSON 200 also matches. A
                    // match opens the instructions screen with the exam id and both quiz times.
                    if (status.equals("200")) {

                        Toast.makeText(context, "" + status, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, Quiz_Start_Instruction.class);
                        intent.putExtra("id", courseid);
                        intent.putExtra("quiztime", quizetiem);
                        intent.putExtra("quiztime1", quizetiem1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // Any other status shows the server's "msg" text. A reply that is not
                        // JSON, or lacks "status" or "msg", lands in the catch and shows a generic
                        // toast.
                        Toast.makeText(context, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userid);
                params.put("transaction_id", transactionid);
                params.put("order_id", orderid);
                params.put("cat_id", courseid);
                params.put("price", paymentamount);
                params.put("status", paymentstatus);

                return params;
            }
        };

        // Clearing the shared queue's cache drops every cached response in the app, not only ones
        // for this endpoint.
        VolleySingleton.getInstance(context).getRequestQueue().getCache().clear();
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }


    /**
     * Asks the user to buy the test. BUY NOW builds an order object and hands it to the payment
     * SDK's API call builder.
     */
    private void showInstructorDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("This mock test is piad first buy this test!");
        builder.setCancelable(true);
        builder.setIcon(R.drawable.atoozlogo);
        builder.setPositiveButton("BUY NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The order uses the stored user's name, email and phone, the exam name from the
                // cource field, and the current time in milliseconds as order number.
                JSONObject sendorderdetail = new JSONObject();
                try {
                    sendorderdetail.put("merchant_id", PaymentGatewayData.MERCHENT_ID);
                    sendorderdetail.put("access_token", PaymentGatewayData.ACCESS_TOKEN);
                    sendorderdetail.put("customer_name", SharedPrefManager.getInstance(context).getUser().getName());
                    sendorderdetail.put("customer_email", SharedPrefManager.getInstance(context).getUser().getEmail());
                    sendorderdetail.put("customer_phone", SharedPrefManager.getInstance(context).getUser().getMobilenumber());
                    sendorderdetail.put("product_name", cource);
                    sendorderdetail.put("order_no", System.currentTimeMillis());
                    sendorderdetail.put("amount", "10");
                    sendorderdetail.put("isLive", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }


                // context is cast to Activity, so the purchase step needs the adapter to be built
                // with an Activity context.
                new PaykunApiCall.Builder((Activity) context).sendJsonObject(sendorderdetail);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    // Receives the Paykun payment result and reports it to the server
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getResults(Events.PaymentMessage response) {
        // The sticky MAIN subscription delivers on the main thread, including a result posted
        // before this object registered. Results are matched against the SDK's message constants
        // ignoring case, and one that matches none of them is dropped without a report.
        if (response.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SUCCESS)) {
            // A success with a null or empty transaction id is neither toasted nor reported.
            if (!TextUtils.isEmpty(response.getTransactionId())) {

                Toast.makeText(context, "Your Transaction is succeed with transaction id : " + response.getTransactionId(), Toast.LENGTH_LONG).show();
                String transactionid = response.getTransactionId();
                // Only the success branch takes an order id from the transaction detail; every
                // other branch reports the literal "Not Generated".
                String orderid = response.getTransactionDetail().order.orderId;

                sendPaymentData(transactionid, orderid, courseid, userid, PaykunHelper.MESSAGE_SUCCESS);
            }
        } else if (response.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_FAILED)) {
            Toast.makeText(context, "Your Transaction is failed", Toast.LENGTH_SHORT).show();
            String transactionid = response.getTransactionId();
            String orderid = "Not Generated";

            sendPaymentData(transactionid, orderid, courseid, userid, PaykunHelper.MESSAGE_FAILED);
        } else if (response.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SERVER_ISSUE)) {
            //Internal Server
            Toast.makeText(context, PaykunHelper.MESSAGE_SERVER_ISSUE, Toast.LENGTH_SHORT).show();

            // The server-issue, missing-credential, invalid-request and network branches follow
            // the failure pattern: a toast, then a report with the transaction id as given and
            // "Not Generated".
            String transactionid = response.getTransactionId();
            String orderid = "Not Generated";

            sendPaymentData(transactionid, orderid, courseid, userid, PaykunHelper.MESSAGE_SERVER_ISSUE);

        } else if (response.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_ACCESS_TOKEN_MISSING)) {
            //Access Token Missing
            Toast.makeText(context, "Access Token Missing", Toast.LENGTH_SHORT).show();

            String transactionid = response.getTransactionId();
            String orderid = "Not Generated";

            sendPaymentData(transactionid, orderid, courseid, userid, PaykunHelper.MESSAGE_ACCESS_TOKEN_MISSING);

        } else if (response.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_MERCHANT_ID_MISSING)) {
            //Merchant  Id Missing
            Toast.makeText(context, "Mervhant Id Missing", Toast.LENGTH_SHORT).show();

            String transactionid = response.getTransactionId();
            String orderid = "Not Generated";

            sendPaymentData(transactionid, orderid, courseid, userid, PaykunHelper.MESSAGE_SERVER_ISSUE);

        } else if (response.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_INVALID_REQUEST)) {
            //Invalid Request
            Toast.makeText(context, "Invalid Request", Toast.LENGTH_SHORT).show();

            String transactionid = response.getTransactionId();
            String orderid = "Not Generated";

            sendPaymentData(transactionid, orderid, courseid, userid, PaykunHelper.MESSAGE_INVALID_REQUEST);

        } else if (response.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_NETWORK_NOT_AVAILABLE)) {
            //Network Not Available
            Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();

            String transactionid = response.getTransactionId();
            String orderid = "Not Generated";

            sendPaymentData(transactionid, orderid, courseid, userid, PaykunHelper.MESSAGE_NETWORK_NOT_AVAILABLE);

        }
    }

    /**
     * Row views are looked up once per inflated row. The layout ids differ from the field names:
     * the course name goes into the view with id username, and the prize line into taketest.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView coursenameText;
        Button testButton;
        TextView priceText;
        TextView prizeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            coursenameText = itemView.findViewById(R.id.username);
            testButton = itemView.findViewById(R.id.locktest);
            priceText = itemView.findViewById(R.id.price);
            prizeText=itemView.findViewById(R.id.taketest);


        }
    }
}
