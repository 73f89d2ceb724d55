/*
 * Builds the home screen from one GET to the home endpoint. onCreate finds the views and gives
 * every RecyclerView a vertical LinearLayoutManager. It then attaches the keyword and paid-exam
 * adapters over still-empty lists, wires the search filter and calls gethome. The response fills
 * five lists in one pass, and only after all of them parse are the remaining adapters created and
 * the two early ones refreshed. The paid-exam adapter is registered with EventBus between onStart
 * and onStop. Keyword filtering reads the list the response fills, so typing before the response
 * arrives matches nothing.
 */
package com.teldevo.a2zlearning;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldevo.a2zlearning.adapter.BannerSliderAdapter;
import com.teldevo.a2zlearning.adapter.CourseAdapter;
import com.teldevo.a2zlearning.adapter.ExamnamtionAdapter;
import com.teldevo.a2zlearning.adapter.SearchAdapter;
import com.teldevo.a2zlearning.adapter.SellerAdapter;
import com.teldevo.a2zlearning.adapter.UpadidS;
import com.teldevo.a2zlearning.constant.Url;
import com.teldevo.a2zlearning.constant.VolleySingleton;
import com.teldevo.a2zlearning.model.BannerSliderModel;
import com.teldevo.a2zlearning.model.CategoryModel;
import com.teldevo.a2zlearning.model.ExamNation_Model;
import com.teldevo.a2zlearning.model.SearchModel;
import com.teldevo.a2zlearning.model.SellerModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: banners, categories, keyword search, seller courses, paid and free exams.
 */
public class MainActivity extends AppCompatActivity {
    private ViewPager bannerpager;
    private RecyclerView categoryrecycler, keywordrecycler, sellerrecycler, examrecycler, freeexamrecycler;
    private EditText searchbox;
    /**
     * Each list is filled by gethome and is never cleared, so a second gethome call would append
     * duplicates rather than replace the rows.
     */
    private List<BannerSliderModel> bannerlist = new ArrayList<>();
    private List<CategoryModel> categorylist = new ArrayList<>();
    private List<SearchModel> keywordlist = new ArrayList<>();
    private List<SellerModel> sellerlist = new ArrayList<>();
    /**
     * Exams are split by payment status: paidexamlist feeds examrecycler through
     * examnamtionAdapter, and freeexamlist feeds freeexamrecycler through UpadidS.
     */
    private ArrayList<ExamNation_Model> paidexamlist = new ArrayList<>(), freeexamlist = new ArrayList<>();
    /**
     * Kept as fields because the search watcher, the EventBus calls and the response handler all
     * reach these same two instances.
     */
    private SearchAdapter searchAdapter;
    private ExamnamtionAdapter examnamtionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerpager = findViewById(R.id.bannerpager);
        categoryrecycler = findViewById(R.id.categoryrecycler);
        searchbox = findViewById(R.id.searchbox);
        keywordrecycler = findViewById(R.id.keywordrecycler);
        sellerrecycler = findViewById(R.id.sellerrecycler);
        examrecycler = findViewById(R.id.examrecycler);
        freeexamrecycler = findViewById(R.id.freeexamrecycler);
        // All five lists scroll vertically; the banner pager takes no layout manager.
        for (RecyclerView recyclerView : new RecyclerView[]{categoryrecycler, keywordrecycler, sellerrecycler, examrecycler, freeexamrecycler}) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // Created before any data arrives, over the same keywordlist the response later fills, so
        // the search watcher always has an adapter to update.
        searchAdapter = new SearchAdapter(this, keywordlist);
        keywordrecycler.setAdapter(searchAdapter);
        // Built early for the same reason: onStart registers this adapter with EventBus, and
        // onStart runs before the network answer can arrive.
        examnamtionAdapter = new ExamnamtionAdapter(paidexamlist, this);
        examrecycler.setAdapter(examnamtionAdapter);

        // The keyword rows narrow to those that contain what the user types.
        searchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fresh list is built from the full keywordlist on each change, so deleting
                // characters widens the result again instead of narrowing the previous result
                // further.
                List<SearchModel> filtered = new ArrayList<>();
                for (SearchModel searchModel : keywordlist) {
                    // Case-insensitive substring match: typing "JAV" keeps "Java Basics", and an
                    // empty box matches every keyword, so clearing it restores the full list.
                    if (searchModel.getKeywordname().toLowerCase().contains(s.toString().toLowerCase())) {
                        filtered.add(searchModel);
                    }
                }
                searchAdapter.updateList(filtered);
            }
        });
        gethome();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Paykun payment result reaches the paid exams' adapter while this screen is shown.
        EventBus.getDefault().register(examnamtionAdapter);
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs each onStart registration with one unregister; EventBus rejects
        // a subscriber that is already registered, so an unpaired onStart would fail.
        EventBus.getDefault().unregister(examnamtionAdapter);
        super.onStop();
    }

    private void gethome() {
        // Volley delivers both listeners on the main thread, so they can touch the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Url.HOME, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Android's getString coerces values, so both "200" and a numeric 200 pass;
                    // any other status shows the server's msg and attaches no new adapters.
                    if (jsonObject.getString("status").equals("200")) {
                        JSONArray banners = jsonObject.getJSONArray("banners");
                        for (int i = 0; i < banners.length(); i++) {
                            bannerlist.add(new BannerSliderModel(banners.getJSONObject(i).getString("image")));
                        }
                        JSONArray categories = jsonObject.getJSONArray("categories");
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject category = categories.getJSONObject(i);
                            categorylist.add(new CategoryModel(category.getString("id"), category.getString("name"),
                                    category.getString("icon"), R.color.colorPrimaryTrans));
                        }
                        JSONArray keywords = jsonObject.getJSONArray("keywords");
                        for (int i = 0; i < keywords.length(); i++) {
                            keywordlist.add(new SearchModel(keywords.getString(i)));
                        }
                        JSONArray sellers = jsonObject.getJSONArray("sellers");
                        for (int i = 0; i < sellers.length(); i++) {
                            JSONObject seller = sellers.getJSONObject(i);
                            // Each video stays the JSON text the backend sends; SellerAdapter reads its "url".
                            JSONArray videos = seller.getJSONArray("videos");
                            List<String> videolist = new ArrayList<>();
                            for (int j = 0; j < videos.length(); j++) {
                                videolist.add(videos.getJSONObject(j).toString());
                            }
                            sellerlist.add(new SellerModel(seller.getString("course_title"), seller.getString("price"),
                                    seller.getString("name"), seller.getString("rating"), videolist));
                        }
                        JSONArray exams = jsonObject.getJSONArray("exams");
                        for (int i = 0; i < exams.length(); i++) {
                            JSONObject exam = exams.getJSONObject(i);
                            ExamNation_Model examNation_model = new ExamNation_Model(exam.getString("id"), exam.getString("course"),
                                    exam.getString("wining_price"), exam.getString("price"), exam.getString("payment_status"),
                                    exam.getString("quiz_time"), exam.getString("quiz_time1"));
                            (examNation_model.getPaymnetstatus().equals("paid") ? paidexamlist : freeexamlist).add(examNation_model);
                        }
                        // Adapters are attached only after all five arrays parse; a missing key
                        // throws JSONException into the catch, which shows a toast instead of the
                        // sections.
                        bannerpager.setAdapter(new BannerSliderAdapter(bannerlist, MainActivity.this));
                        categoryrecycler.setAdapter(new CourseAdapter(MainActivity.this, categorylist, "2"));
                        // The keyword and paid-exam adapters were built over these same lists, so
                        // they are refreshed here instead of replaced.
                        searchAdapter.updateList(keywordlist);
                        sellerrecycler.setAdapter(new SellerAdapter(MainActivity.this, sellerlist));
                        examnamtionAdapter.notifyDataSetChanged();
                        freeexamrecycler.setAdapter(new UpadidS(freeexamlist, MainActivity.this));
                    } else {
                        Toast.makeText(MainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error codes arrive here rather than in onResponse.
                Toast.makeText(MainActivity.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
            }
        });
        // Queued on the single process-wide RequestQueue from VolleySingleton.
        VolleySingleton.getInstance(MainActivity.this).addToRequestQueue(stringRequest);
    }
}
