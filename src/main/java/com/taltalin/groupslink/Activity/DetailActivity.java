/*
 * Shows the links of one category. The category name from the starting Intent is posted with the
 * stored token to the server's link endpoint. The returned data array becomes a list of maps that
 * LinkListAdapter shows in a vertical RecyclerView. onCreate sets up the list and a blocking
 * progress dialog and then calls getList once; the response and error callbacks each dismiss the
 * dialog. onDestroy stops the Volley queue.
 */
package com.taltalin.groupslink.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.taltalin.groupslink.Adapter.LinkListAdapter;
import com.taltalin.groupslink.R;
import com.taltalin.groupslink.Utils.Api;
import com.taltalin.groupslink.Utils.CustomRequest;
import com.taltalin.groupslink.Utils.SettingValue;
import com.taltalin.groupslink.Utils.UtilsFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {
    /**
     * Static, so each onCreate overwrites it; the adapter is built with this value.
     */
    static Context con;
    static SettingValue settingValue;
    int category_id;
    String category_name;
    ProgressDialog dialog;
    RecyclerView listCategory;

    /**
     * Rebuilt from scratch on each successful reply; each map holds link_id, link_name and link.
     */
    ArrayList<HashMap<String, String>> videoData;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        con = this;
        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();
        UtilsFile.ShowAdvertisment(con);

        // Falls back to 0 when the extra is absent; the request itself sends only the name.
        category_id=getIntent().getIntExtra("CategoryId",0);
        // Serves as both the toolbar title and the category_name posted to the server, so it must
        // match a name the server knows.
        category_name=getIntent().getStringExtra("CategoryName");

        getSupportActionBar().setTitle(category_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listCategory = findViewById(R.id.listCategory);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(con);
        listCategory.setLayoutManager(mLayoutManager);
        listCategory.setItemAnimator(new DefaultItemAnimator());

        // Not cancelable, so the list screen stays blocked until a callback dismisses it.
        dialog = new ProgressDialog(con);
        dialog.setMessage("Loading Data");
        dialog.setCancelable(false);

        getList();
    }

    //========================================Click Event Here====================================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's threads, which would otherwise outlive this screen.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    //========================================Function Here=======================================

    private void getList()
    {
        // Without a connection nothing is requested and no dialog or message appears, so the list
        // stays empty.
        if(UtilsFile.hasConnection(con))
        {
            dialog.show();

            String url = Api.baseurl + Api.link;

            Map<String, String> map=new HashMap<>();
            map.put("category_name",category_name);
            map.put("secure_token_key",UtilsFile.token);

            final CustomRequest jsonobj = new CustomRequest(Request.Method.POST, url, map,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            Log.e("RESPONSE", "==> " + response.toString());
                            try
                            {
                                // Success is compared as the string "true"; a missing key throws
                                // and lands in the catch.
                                if(response.getString("success").equals("true"))
                                {
                                    JSONArray links = response.getJSONArray("data");

                                    videoData = new ArrayList<>();
                                    // The adapter is attached and the dialog closed while the last
                                    // element is handled, after it was added; with 3 links that
                                    // happens at i = 2, once videoData holds all three.
                                    for(int i=0;i<links.length();i++)
                                    {
                                        JSONObject c = links.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        Log.e("Link Id",c.getString("wl_link_id"));
                                        map.put("link_id", c.getString("wl_link_id"));
                                        map.put("link_name", c.getString("name"));
                                        map.put("link", c.getString("link"));
                                        videoData.add(map);

                                        if(i==links.length()-1){
                                            listCategory.setAdapter(new LinkListAdapter(con,videoData));
                                            dialog.dismiss();
                                        }
                                    }
                                    // An empty list never reaches the last-item branch above
                                    if(links.length()==0){
                                        dialog.dismiss();
                                    }
                                }
                                else
                                {
                                    // Any success value other than "true" is shown to the user as
                                    // no data.
                                    Toast.makeText(con, "No Data Found", Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                }

                            }
                            catch (JSONException e)
                            {
                                // A missing field in any element stops the loop; if that happens
                                // before the last element, no adapter is set and only the dialog
                                // closes.
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Log.e("ERROR","==> "+error.toString());
                    dialog.dismiss();
                }
            }){
            };

            // Caching is off, so each visit fetches the list from the server.
            jsonobj.setShouldCache(false);

            // Created once per onCreate and kept in the field so onDestroy can stop it.
            requestQueue = Volley.newRequestQueue(con);
            requestQueue.add(jsonobj);
        }
    }
}
