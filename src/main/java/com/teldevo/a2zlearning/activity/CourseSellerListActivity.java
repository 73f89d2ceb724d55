/*
 * Loads courses from the server, either one category's courses or those matching a search keyword,
 * and lists them in a RecyclerView. onCreate reads the mode from the intent extras, builds the
 * request URL and calls getCourses. getCourses shows a spinner, clears the shared Volley cache and
 * queues a GET. The response callback picks the JSON array by the same mode, turns each entry into
 * a UserCourcesModel in courselist, then attaches an adapter or shows the empty-state image.
 * Failures end in a toast.
 */
package com.teldevo.a2zlearning.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldevo.a2zlearning.R;
import com.teldevo.a2zlearning.adapter.WhishlistAdapter;
import com.teldevo.a2zlearning.constant.Url;
import com.teldevo.a2zlearning.constant.VolleySingleton;
import com.teldevo.a2zlearning.model.UserCourcesModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSellerListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Filled only by the response callback and never cleared. getCourses runs once per onCreate,
     * so rows are not added twice.
     */
    private List<UserCourcesModel> courselist=new ArrayList<>();
    private JSONArray coursearray;
    private Toolbar toolbar;
    /**
     * type is "cat" for a category listing, and any other value means a keyword search. The same
     * value later picks which JSON array to read.
     */
    private String type,cat_id,searchkeyword;
    private ProgressBar progressBar;
    private ImageView oopsimgg;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_seller_list);
        recyclerView=findViewById(R.id.recyclerview);
        toolbar=findViewById(R.id.toolbar);
        progressBar=findViewById(R.id.progressbar);
        oopsimgg=findViewById(R.id.oopsimg);

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            type=bundle.getString("type");

            if (type.equals("cat")){
                cat_id=bundle.getString("cat-id");
                 // The category id is appended as is, while the keyword goes through Uri.encode,
                 // so "java basics" becomes "java%20basics" in the query.
                 url=Url.GET_ALL_COURSE_VIA_CATID+"?cat_id="+cat_id;
            }else {
                searchkeyword=bundle.getString("keyword");
                url=Url.GET_COURSE_DATA_AFTER_SEARCH+"?&keyword="+Uri.encode(searchkeyword);
            }
        }

        setSupportActionBar(toolbar);
        // setSupportActionBar must come first so that getSupportActionBar returns the toolbar set
        // just above.
        getSupportActionBar().setTitle("All Courcess");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        getCourses();
    }
    private void getCourses() {
        // The spinner is hidden again in each handled outcome below: success, empty list, non-200
        // status, bad JSON, and each listed Volley error type.
        progressBar.setVisibility(View.VISIBLE);
        RequestQueue requestQueue= VolleySingleton.getInstance(this).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON object; a bare array or an HTML page throws
                    // JSONException and goes to the catch.
                    JSONObject jsonObject=new JSONObject(response);
                    // The status is compared as a string, so the body must carry "200", and a
                    // numeric 200 also reads back as "200" through getString. Any other status
                    // shows the server's msg field.
                    if (jsonObject.getString("status").equals("200")) {
                        if (type.equals("cat")) {
                            coursearray=jsonObject.getJSONArray("cat-course");
                        }else {
                            coursearray=jsonObject.getJSONArray("search-keywords");
                        }
                             // Each field is read with getString, which throws when a key is
                             // missing. That jumps to the catch block, so rows already added to
                             // courselist are never shown.
                             for (int i=0;i<coursearray.length();i++){
                                 JSONObject jsonObject1=coursearray.getJSONObject(i);
                                 String id=jsonObject1.getString("id");
                                 String title=jsonObject1.getString("course_title");
                                 String category=jsonObject1.getString("course_category");
                                 String description=jsonObject1.getString("course_description");
                                 String image=jsonObject1.getString("course_image");
                                 String price=jsonObject1.getString("price");
                                 // Rating comes as a string and is parsed to a float, e.g. "4.5"
                                 // becomes 4.5f; an unrated course ("" or null) gets 0.
                                 String rating=jsonObject1.getString("rating");
                                 String isLive=jsonObject1.getString("is_live");
                                 String SellerName=jsonObject1.getString("name");
                                 String seller_Email=jsonObject1.getString("email");
                                 UserCourcesModel userCourcesModel=new UserCourcesModel(title,category,description,price,isLive
                                 ,id,"10",image,(float) jsonObject1.optDouble("rating",0),SellerName,seller_Email);
                                 courselist.add(userCourcesModel);
                             }
                        // A zero-length array leaves courselist empty, so the empty-state image is
                        // shown and no adapter is attached.
                        if (courselist.size()==0){
                            oopsimgg.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }else {
                            // Category results and keyword results both use WhishlistAdapter with
                            // the "search" mode string.
                            WhishlistAdapter adapter=new WhishlistAdapter(CourseSellerListActivity.this,courselist,"search");
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(CourseSellerListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing field ends here, with a generic message, and
                    // the list stays as it was.
                    e.printStackTrace();
                    Toast.makeText(CourseSellerListActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested
            // first to get its own message. Each branch hides the spinner itself.
            @Override
            public void onErrorResponse(VolleyError error) {
                if(error instanceof TimeoutError){
                    Toast.makeText(CourseSellerListActivity.this,"Timeout !!!!Try Again",Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }else if(error instanceof NoConnectionError){
                    Toast.makeText(CourseSellerListActivity.this,"No Connection !!!Try Again",Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }else if(error instanceof AuthFailureError){
                    Toast.makeText(CourseSellerListActivity.this,"AuthFailure Error!!! Try Again",Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                } else if(error instanceof ServerError){
                    Toast.makeText(CourseSellerListActivity.this,"Server Error!!! Try Again",Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }else if(error instanceof NetworkError){
                    Toast.makeText(CourseSellerListActivity.this,"Network error !!!Try Again",Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }else if(error instanceof ParseError){
                    Toast.makeText(CourseSellerListActivity.this,"Server rror!!! Try Again",Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }){
        };
        // Clears the shared queue's cache so the list comes from the network, not a stored response.
        requestQueue.getCache().clear();
        // Volley delivers the listener callbacks on the main thread, so they can touch views
        // directly.
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and returning true marks the item as handled.
        if (item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
