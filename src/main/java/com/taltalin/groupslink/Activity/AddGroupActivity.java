/*
 * Lets the user submit a new group: a name and a link typed into two fields and a category picked
 * from a spinner are posted with the stored token to the server's add-group endpoint. The spinner
 * listener keeps categoryId in step with the chosen row. The Add button checks both fields before
 * calling addGroup, which shows a blocking progress dialog that each response and error callback
 * dismisses. A Facebook Audience Network banner is loaded below the form, and a Google AdMob
 * banner replaces it if it fails. onDestroy frees the banner and stops the Volley queue shared by
 * all submits.
 */
package com.taltalin.groupslink.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.taltalin.groupslink.R;
import com.taltalin.groupslink.Utils.Api;
import com.taltalin.groupslink.Utils.CustomRequest;
import com.taltalin.groupslink.Utils.SettingValue;
import com.taltalin.groupslink.Utils.UtilsFile;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupActivity extends AppCompatActivity
{
    Context con;
    ProgressDialog dialog;
    SettingValue settingValue;

    Spinner spinnercat;
    TextView txtAdd;
    EditText txtName,txtLink;
    /**
     * Set by the spinner listener from HomeActivity.videoData and sent as wl_category_id; it stays
     * null until onItemSelected first runs.
     */
    String categoryId;

    RelativeLayout layoutAdv;
    AdView adView;
    /**
     * Created on the first submit and reused afterwards, so it is still null if nothing was ever
     * sent, which onDestroy checks.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);

        con=AddGroupActivity.this;
        settingValue = SettingValue.getInstance(con);
        settingValue.loadSettingValue();
        UtilsFile.ShowAdvertisment(con);

        getSupportActionBar().setTitle("Add Group");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtAdd = findViewById(R.id.txtAdd);
        txtName = findViewById(R.id.txtName);
        txtLink = findViewById(R.id.txtLink);
        spinnercat = findViewById(R.id.spinnercat);

        // Not cancelable, so the screen stays blocked until a response or error callback dismisses
        // the dialog.
        dialog = new ProgressDialog(con);
        dialog.setMessage("Loading Data");
        dialog.setCancelable(false);

        // Rows come from UtilsFile.groupname, but the listener reads the id at the same index of
        // HomeActivity.videoData, so both lists must be in the same order and videoData at least
        // as long; for example, picking row 2 sends the cat_id of videoData entry 2.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,UtilsFile.groupname);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // If attaching the adapter throws, the user sees a toast and the screen closes instead of
        // showing a broken picker.
        try
        {
            spinnercat.setAdapter(spinnerArrayAdapter);
        }
        catch (Exception e)
        {
            Toast.makeText(con, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        spinnercat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id)
            {
                categoryId=HomeActivity.videoData.get(position).get("cat_id");
                Log.e("POS","==> "+categoryId);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is tested, and the name is tested first, so when both fields are
                // empty only the name field shows an error until it is filled.
                if (txtName.getText().length()==0)
                {
                    txtName.setError("Please Enter Group Name");
                }
                else if (txtLink.getText().length()==0)
                {
                    txtLink.setError("Please Enter Group Link");
                }
                else
                {
                    addGroup();
                }
            }
        });

        //========================================Advertisment========================================

        layoutAdv = findViewById(R.id.layoutAdv);

        // The banner area is shown only with a connection; offline it is set to GONE so it takes
        // no space.
        if(UtilsFile.hasConnection(this))
        {
            layoutAdv.setVisibility(View.VISIBLE);
            // Clearing first makes the new banner the container's only child.
            layoutAdv.removeAllViews();

            adView = new AdView(this, UtilsFile.FbBanner, AdSize.BANNER_HEIGHT_50);
            layoutAdv.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // On a Facebook load error, the failed banner is removed and a Google
                    // SMART_BANNER built here takes its place, using the unit id in
                    // UtilsFile.GoogleBanner.
                    layoutAdv.removeAllViews();
                    com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(AddGroupActivity.this);
                    mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    mAdView.setAdUnitId(UtilsFile.GoogleBanner);
                    layoutAdv.addView(mAdView);
                    AdRequest mAdRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(mAdRequest);
                }

                @Override
                public void onAdClicked(Ad ad)
                {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Loading starts after the listener is attached, so a failure reaches the fallback in
            // onError.
            adView.loadAd();

        }
        else
        {
            layoutAdv.setVisibility(View.GONE);
        }
    }

    //=======================================Click Event Here=====================================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        // Each null check covers a case where the object was never made: no banner after an
        // offline start, and no queue if nothing was submitted.
        if (adView != null) adView.destroy();
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    //========================================Function List=======================================

    private void addGroup()
    {
        // Offline, no request is built and a toast is the only feedback.
        if(UtilsFile.hasConnection(con))
        {
            dialog.show();

            String url = Api.baseurl + Api.addgroup;
            // categoryId goes in as-is and may be null if no spinner row was selected yet.
            Map<String, String> map=new HashMap<>();
            map.put("wl_category_id",categoryId);
            map.put("name",txtName.getText().toString());
            map.put("link",txtLink.getText().toString());
            map.put("secure_token_key", UtilsFile.token);

            final CustomRequest jsonobj = new CustomRequest(Request.Method.POST, url, map,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            Log.e("RESPONSE", "==> " + response.toString());
                            try
                            {
                                // Success is read as the string "true"; a reply without a success
                                // key throws JSONException, and the catch only closes the dialog.
                                if(response.getString("success").equals("true"))
                                {
                                    dialog.dismiss();

                                    AlertDialog.Builder builder = new AlertDialog.Builder(AddGroupActivity.this);
                                    builder.setMessage("Your Group Added Successfully.");
                                    builder.setTitle(getResources().getString(R.string.app_name));
                                    builder.setIcon(R.drawable.logo);
                                    builder.setPositiveButton("Ok",new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // The fields are cleared only when the user taps Ok,
                                            // so the next submission starts from empty fields.
                                            txtName.setText("");
                                            txtLink.setText("");
                                        }
                                    });
                                    builder.show();
                                }
                                else
                                {
                                    // Any other success value closes the dialog without telling
                                    // the user.
                                    dialog.dismiss();
                                }

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Log.e("ERROR","==> "+error.toString());
                    error.printStackTrace();
                    dialog.dismiss();
                }
            }){
            };

            // Caching is turned off for this request, so no stored reply is used or saved.
            jsonobj.setShouldCache(false);

            // One request queue serves every submit; onDestroy stops it.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(con);
            requestQueue.add(jsonobj);
        }
        else
        {
            Toast.makeText(con, "Please Check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }
}
