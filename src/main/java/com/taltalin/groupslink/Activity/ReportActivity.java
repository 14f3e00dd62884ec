/*
 * Lets the user report one group link: the link_id extra names it, and a typed reason must be
 * present before anything is sent. A tap on the report button checks the reason, then report()
 * checks the network and posts link_id, reason and token. The progress dialog closes on any reply
 * or error, and only a success reply shows a dialog whose Ok closes the screen. The Volley queue
 * is made on the first send and stopped in onDestroy.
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
import android.widget.EditText;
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
import com.taltalin.groupslink.Utils.UtilsFile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a reason for reporting the group link whose id comes in the link_id extra.
 */
public class ReportActivity extends AppCompatActivity
{
    Context con;
    ProgressDialog dialog;

    TextView txtReport;
    EditText txtReason;
    /**
     * Read once in onCreate and sent as is; without the extra it is null.
     */
    String link_id;
    /**
     * Created lazily in report(), so it stays null if nothing is ever sent.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        con=ReportActivity.this;

        getSupportActionBar().setTitle("Report Group Link");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        link_id=getIntent().getStringExtra("link_id");

        txtReport = findViewById(R.id.txtReport);
        txtReason = findViewById(R.id.txtReason);

        dialog = new ProgressDialog(con);
        dialog.setMessage("Loading Data");
        dialog.setCancelable(false);

        txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a length of zero is refused; a reason of spaces passes and is sent.
                if (txtReason.getText().length()==0)
                {
                    txtReason.setError("Please Enter Reason");
                }
                else
                {
                    report();
                }
            }
        });
    }

    //=======================================Click Event Here=====================================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {
            // The up arrow acts as back, closing this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    //========================================Function List=======================================

    private void report()
    {
        // The network is checked at each tap rather than once at start, so a later tap succeeds
        // once the device is back online.
        if(UtilsFile.hasConnection(con))
        {
            dialog.show();

            Map<String, String> map=new HashMap<>();
            map.put("link_id",link_id);
            // Read at send time, so the text as it stands when tapped is what the server records.
            map.put("reason",txtReason.getText().toString());
            map.put("secure_token_key", UtilsFile.token);

            final CustomRequest jsonobj = new CustomRequest(Request.Method.POST, Api.baseurl + Api.report, map,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            Log.e("RESPONSE", "==> " + response.toString());
                            // Dismissed before parsing, so the progress dialog closes even when
                            // the reply says success is not "true" or is malformed.
                            dialog.dismiss();
                            try
                            {
                                // A reply that is not success "true" shows nothing more and leaves
                                // the screen open for another try.
                                if(response.getString("success").equals("true"))
                                {
                                    // Uses ReportActivity.this because inside the listener "this"
                                    // is the listener; the onClick parameter named dialog hides
                                    // the progress dialog field.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
                                    builder.setMessage("Group Link Reported Successfully.");
                                    builder.setTitle(getResources().getString(R.string.app_name));
                                    builder.setIcon(R.drawable.logo);
                                    // Not cancelable, so the only way out is Ok, which finishes
                                    // the activity.
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok",new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            finish();
                                        }
                                    });
                                    builder.show();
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
                    Log.e("ERROR","==> "+error.toString());
                    dialog.dismiss();
                }
            }){
            };

            jsonobj.setShouldCache(false);

            // Made on the first send and reused by later taps; each tap adds its own request.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(con);
            requestQueue.add(jsonobj);
        }
        else
        {
            Toast.makeText(con, "Please Check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }
}
