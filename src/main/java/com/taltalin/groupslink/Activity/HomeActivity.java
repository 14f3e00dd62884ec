/*
 * Shows the launcher screen: it loads the category list from the server into a RecyclerView and,
 * in parallel, loads the promoted apps that the exit screen reads later. onCreate builds the views
 * and the progress dialog, then fires both POST requests on one Volley queue if a network is up.
 * If no network is up, it only shows a toast. Replies come back on the main thread and fill the
 * static videoData, UtilsFile.groupname and adList, so other screens can read them after this one
 * has loaded. Back does not simply close this screen: it opens the exit screen and finishes this
 * one.
 */
package com.taltalin.groupslink.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.taltalin.groupslink.Adapter.NewLatestListAdapter;
import com.taltalin.groupslink.Model.AdvModel;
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

/**
 * The app's start: lists the categories from the server, and loads the promoted apps that the exit
 * screen shows.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Static fields, so they outlive this instance; onCreate points con at the newest HomeActivity
     * and reloads the stored settings each launch.
     */
    static Context con;
    static SettingValue settingValue;
    ProgressDialog dialog;
    RecyclerView listCategory;
    /**
     * Created only when a network is up at onCreate, so it stays null offline; onDestroy checks
     * for that.
     */
    RequestQueue requestQueue;

    // The categories, each holding cat_id, cat_name and cat_icon. UtilsFile.groupname holds their
    // names in the same order.
    public static ArrayList<HashMap<String, String>> videoData;
    // The promoted apps of the exit screen. Null until loaded.
    public static ArrayList<AdvModel> adList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        con = this;
        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();

        getSupportActionBar().setTitle(R.string.app_name);

        listCategory = findViewById(R.id.listCategory);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(con);
        listCategory.setLayoutManager(mLayoutManager);
        listCategory.setItemAnimator(new DefaultItemAnimator());

        // Built before any request is sent, because getCategory shows it right away and both of
        // its listeners dismiss it.
        dialog = new ProgressDialog(con);
        dialog.setMessage("Loading Data");
        dialog.setCancelable(false);

        // The connection is checked once, at launch; going online later does not retry, and
        // videoData and adList keep whatever earlier value they had.
        if(UtilsFile.hasConnection(con))
        {
            requestQueue = Volley.newRequestQueue(con);
            getCategory();
            // The two requests run independently on the same queue, so either reply may arrive
            // first.
            getAdvList();
        }
        else
        {
            Toast.makeText(con, "Please Check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    //========================================Click Event Here====================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            startActivity(new Intent(con, AddGroupActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the exit screen and finishes this one, so home leaves the back stack; per
     * HomeActivityTest, the exit screen's cancel button starts HomeActivity again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(con, ExitActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // stop() cancels dispatch of queued requests, so no listener touches this screen's views
        // after it is destroyed.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    //========================================Function Here=======================================

    private void getCategory()
    {
        // The dialog is not cancelable, so it blocks the screen until a reply or an error
        // dismisses it.
        dialog.show();

        Map<String, String> map=new HashMap<>();
        map.put("secure_token_key",UtilsFile.token);

        final CustomRequest jsonobj = new CustomRequest(Request.Method.POST, Api.baseurl + Api.category, map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        Log.e("RESPONSE", "==> " + response.toString());
                        try
                        {
                            // Any reply other than success "true" leaves the list without an
                            // adapter and keeps the earlier videoData and groupname; the dialog is
                            // still dismissed below.
                            if(response.getString("success").equals("true"))
                            {
                                JSONArray categories = response.getJSONArray("data");

                                // Both lists are rebuilt together in one loop, so index i names
                                // the same category in each. If an entry lacks a key, getString
                                // throws, and the lists keep only the entries before it and no
                                // adapter is set.
                                videoData = new ArrayList<>();
                                UtilsFile.groupname = new ArrayList<>();
                                for(int i=0;i<categories.length();i++)
                                {
                                    JSONObject c = categories.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("cat_id", c.getString("wl_category_id"));
                                    map.put("cat_name", c.getString("name"));
                                    map.put("cat_icon", c.getString("icon"));
                                    videoData.add(map);
                                    UtilsFile.groupname.add(c.getString("name"));
                                }
                                // Per HomeActivityTest, the adapter adds an ad row after every
                                // five categories, so the six test categories show as seven rows
                                // with the ad at position 5.
                                listCategory.setAdapter(new NewLatestListAdapter(con,videoData));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // Runs after the try, so the dialog closes on success, on a refused reply
                        // and on malformed JSON alike.
                        dialog.dismiss();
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

        // Caching is off, so each launch asks the server anew instead of showing an earlier reply.
        jsonobj.setShouldCache(false);
        requestQueue.add(jsonobj);
    }

    /**
     * Loads without a progress dialog; the user never waits on this one.
     */
    private void getAdvList()
    {
        Map<String, String> map=new HashMap<>();
        map.put("secure_token_key",UtilsFile.token);

        final CustomRequest jsonobj = new CustomRequest(Request.Method.POST, Api.baseurl + Api.apps, map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            if(response.getString("success").equals("true"))
                            {
                                JSONArray apps = response.getJSONArray("data");

                                // Built in a local list and published only when complete, so a
                                // malformed entry leaves adList as it was rather than half filled.
                                ArrayList<AdvModel> list = new ArrayList<>();
                                for(int i=0;i<apps.length();i++)
                                {
                                    JSONObject c = apps.getJSONObject(i);
                                    list.add(new AdvModel(c.getString("name"), c.getString("icon"), c.getString("link")));
                                }
                                adList = list;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On failure adList stays null; the tests' launchHome waits for it to turn
                // non-null.
                Log.e("ERROR","==> "+error.toString());
            }
        }){
        };

        jsonobj.setShouldCache(false);
        requestQueue.add(jsonobj);
    }
}
