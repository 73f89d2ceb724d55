/*
 * Lists exams from ExamNation_Model items. Paid exams get a REGISTER button, a rupee price and a
 * prize line; all others show FREE with "Take Test". Only rows whose status is exactly "unpaid"
 * get a click listener, which opens Quiz_Start_Instruction with the exam id and two quiz times.
 * The class also holds a payment path: showInstructorDialogue builds a JSON order for the payment
 * SDK, getResults receives the SDK result as an EventBus event, and sendPaymentData posts the
 * outcome to Url.QUIZ_PAYMENT and opens the quiz on success. That path reads the per-row fields
 * written by onBindViewHolder, so it sees the values of the most recently bound row.
 */
package com.teldevo.a2zlearning.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.teldevo.a2zlearning.model.ExamNation_Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UpadidS extends RecyclerView.Adapter<UpadidS.ViewHolder> {
    private ArrayList<ExamNation_Model> examNation_models;
    private Context context;
    /**
     * Overwritten on every bind. After binding, these fields describe the last bound row, and the
     * payment methods read price, status, course, ids and quiz times from here.
     */
    private String coursename,wing,courseid,userid, paymentamount, paymentstatus, cource,quizetiem,quizetiem1;

    public UpadidS(ArrayList<ExamNation_Model> examNation_models, Context context) {
        this.examNation_models=examNation_models;
        this.context=context;
    }

    @NonNull
    @Override
    public UpadidS.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.examnationlayout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UpadidS.ViewHolder holder, final int position) {
        coursename=examNation_models.get(position).getCourse();
        courseid=examNation_models.get(position).getId();
        wing=examNation_models.get(position).getWiningprice();
        paymentamount=examNation_models.get(position).getPraymnetPrice();
        paymentstatus=examNation_models.get(position).getPaymnetstatus();
        cource=examNation_models.get(position).getCourse();
        // The logged-in user is read from SharedPrefManager on each bind, so getUser() must return
        // a user while this list is shown.
        userid= SharedPrefManager.getInstance(context).getUser().getUserid();
        quizetiem=examNation_models.get(position).getQuizetime();
        quizetiem1=examNation_models.get(position).getQuiztime1();
        String paymnetstatus=examNation_models.get(position).getPaymnetstatus();
        holder.coursenameText.setText(coursename);
            // Any status other than "paid", including "unpaid" or an unknown value, takes the FREE
            // branch. A null status throws NullPointerException.
            if (paymnetstatus.equals("paid"))
            {
                holder.testButton.setVisibility(View.VISIBLE);
                holder.priceText.setText("\u20B9" + paymentamount);
                holder.testButton.setText("REGISTER");
                // Both branches set the button's and prize line's visibility, so a recycled holder
                // never keeps the other branch's layout.
                holder.prizeText.setVisibility(View.VISIBLE);
                holder.prizeText.setText("WIN PRIZE UPTO "+"\u20B9" + wing);
            }
            else {
                holder.testButton.setVisibility(View.VISIBLE);
              holder.testButton.setText("FREE");
                holder.priceText.setText("Take Test");
                holder.prizeText.setVisibility(View.GONE);
            }

        if (paymnetstatus.equals("unpaid"))
        {

            // The listener reads the model again at click time, using the captured position
            // instead of the shared fields, so each free row opens its own exam.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, Quiz_Start_Instruction.class);
                    intent.putExtra("id",examNation_models.get(position).getId());
                    intent.putExtra("quiztime",examNation_models.get(position).getQuizetime());
                    intent.putExtra("quiztime1",examNation_models.get(position).getQuiztime1());
                    // "unpaid" is passed as the payment type for free starts; the launch in
                    // sendPaymentData sets no payment type extra.
                    intent.putExtra("paymenttype","unpaid");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            // A recycled holder drops the listener of the free exam it showed before.
            holder.itemView.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {

        return examNation_models.size();
    }
    /**
     * Posts a payment outcome as form fields and, on status "200", opens Quiz_Start_Instruction
     * for the given course id. The user id, transaction, order and course ids come from the
     * arguments, while price, status and the two quiz times come from the shared fields.
     */
    private void sendPaymentData(final String transactionId, final String orderId, final String courseid, final String userid, final String msg)
    {

        StringRequest request=new StringRequest(Request.Method.POST, Url.QUIZ_PAYMENT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    String statusCode=object.getString("status");
                    if (statusCode.equals("200")) {
                        // The toast shows only the status text, for example "200".
                        Toast.makeText(context, "" + statusCode, Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(context, Quiz_Start_Instruction.class);
                        intent.putExtra("id",courseid);
                        intent.putExtra("quiztime",quizetiem);
                        intent.putExtra("quiztime1",quizetiem1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    else {
                        // Non-200 replies must carry a "msg" string; without it, the JSONException
                        // branch below shows the generic toast.
                        Toast.makeText(context, ""+object.getString("msg"), Toast.LENGTH_SHORT).show();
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
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<>();
                params.put("user_id",userid);
                params.put("transaction_id",transactionId);
                params.put("order_id",orderId);
                params.put("cat_id",courseid);
                params.put("price",paymentamount);
                params.put("status",paymentstatus);
                return params;
            }
        };
        // Clears every cached response in the shared queue, not just this request's, before
        // queuing the request.
        VolleySingleton.getInstance(context).getRequestQueue().getCache().clear();
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView coursenameText,priceText,prizeText;
        Button testButton;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coursenameText=itemView.findViewById(R.id.username);
            testButton=itemView.findViewById(R.id.locktest);
            priceText=itemView.findViewById(R.id.price);
            prizeText=itemView.findViewById(R.id.taketest);
        }
    }
    /**
     * Shows a purchase prompt. BUY NOW fills a JSON order with the merchant id and access token,
     * the user's name, email and phone, the course field, and the current time in milliseconds as
     * the order number, then hands the order to the payment SDK.
     */
    private void showInstructorDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("This mock test is piad first buy this test!");
        builder.setCancelable(true);
        builder.setIcon(R.drawable.atoozlogo);
        builder.setPositiveButton("BUY NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("merchant_id", PaymentGatewayData.MERCHENT_ID);
                    jsonObject.put("access_token",PaymentGatewayData.ACCESS_TOKEN);
                    jsonObject.put("customer_name", SharedPrefManager.getInstance(context).getUser().getName());
                    jsonObject.put("customer_email",SharedPrefManager.getInstance(context).getUser().getEmail());
                    jsonObject.put("customer_phone",SharedPrefManager.getInstance(context).getUser().getMobilenumber());
                    jsonObject.put("product_name", cource);
                    // Using currentTimeMillis gives distinct order numbers only for orders placed
                    // at least one millisecond apart.
                    jsonObject.put("order_no", System.currentTimeMillis());
                    jsonObject.put("amount", "10");
                    jsonObject.put("isLive", true);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong"+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The adapter's context must be an Activity, or the cast throws
                // ClassCastException. If a put fails, the partly filled object is still sent after
                // the toast.
                new PaykunApiCall.Builder((Activity) context).sendJsonObject(jsonObject);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
    /**
     * The subscription is sticky and runs on the main thread. A payment event posted before this
     * object registers with EventBus is delivered once it registers, and the toasts can be shown
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getResults(Events.PaymentMessage paymentMessage) {

        // Each known result string shows a toast and reports to the server, and any other result
        // is ignored. Success is reported only when a transaction id is present; the non-success
        // branches pass "Not Generated" as the order id.
        if (paymentMessage.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SUCCESS)) {
            if (!TextUtils.isEmpty(paymentMessage.getTransactionId())) {
                Toast.makeText(context, "Your Transaction is succeed with transaction id : " + paymentMessage.getTransactionId(), Toast.LENGTH_LONG).show();
                sendPaymentData(paymentMessage.getTransactionId(),paymentMessage.getTransactionDetail().order.orderId,courseid,userid,PaykunHelper.MESSAGE_SUCCESS);
            }
        } else if (paymentMessage.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_FAILED)) {
            Toast.makeText(context, "Your Transaction is failed", Toast.LENGTH_SHORT).show();
            sendPaymentData(paymentMessage.getTransactionId(),"Not Generated",courseid,userid,PaykunHelper.MESSAGE_FAILED);
        } else if (paymentMessage.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SERVER_ISSUE)) {
            Toast.makeText(context, PaykunHelper.MESSAGE_SERVER_ISSUE, Toast.LENGTH_SHORT).show();
            sendPaymentData(paymentMessage.getTransactionId(),"Not Generated",courseid,userid,PaykunHelper.MESSAGE_SERVER_ISSUE);
        } else if (paymentMessage.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_ACCESS_TOKEN_MISSING)) {
            Toast.makeText(context, "Access Token Missing", Toast.LENGTH_SHORT).show();
            sendPaymentData(paymentMessage.getTransactionId(),"Not Generated",courseid,userid,PaykunHelper.MESSAGE_ACCESS_TOKEN_MISSING);
        } else if (paymentMessage.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_MERCHANT_ID_MISSING)) {
            Toast.makeText(context, "Mervhant Id Missing", Toast.LENGTH_SHORT).show();
            sendPaymentData(paymentMessage.getTransactionId(),"Not Generated",courseid,userid,PaykunHelper.MESSAGE_SERVER_ISSUE);
        } else if (paymentMessage.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_INVALID_REQUEST)) {
            Toast.makeText(context, "Invalid Request", Toast.LENGTH_SHORT).show();
            sendPaymentData(paymentMessage.getTransactionId(),"Not Generated",courseid,userid,PaykunHelper.MESSAGE_INVALID_REQUEST);
        } else if (paymentMessage.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_NETWORK_NOT_AVAILABLE)) {
            Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();
            sendPaymentData(paymentMessage.getTransactionId(),"Not Generated",courseid,userid,PaykunHelper.MESSAGE_NETWORK_NOT_AVAILABLE);
        }

    }
}
