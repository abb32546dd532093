/*
 * Shows a paged list of COVID-19 complaints for the phone number stored in preferences. onCreate
 * builds the toolbar, then initialization decrypts the stored number and calls getAllComplaint for
 * page 1. The prev and next buttons change pageIndex and call it again. getAllComplaint shows a
 * progress dialog, sends a Volley GET and parses the JSON on a new background thread. Results and
 * failures come back to the main thread as Handler messages: 1 carries rows, 2 a parse failure, 3
 * a network error and 4 a null response. An empty page or message 4 opens commonDialog, which
 * either closes the screen or moves on to Track_Other_Number_Activity.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.track.Track_Other_Number_Activity;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Covid19TrackActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView header;
    private ListView list;
    private ProgressDialog pd;
    private Context context;
    private LinearLayout ll_list, ll_footer, more_option;
    private LinearLayout ll_back, ll_next;
    private TextView tv_back, tv_current, tv_next;
    private String mobileNo;
    /**
     * Assigned nowhere in this class; paging is driven by pageIndex alone.
     */
    private float totalRow;
    private float size;
    private String next_value, backValue, current_value, refreshValue;
    private Button buttonnext, buttonprev;
    /**
     * Page number sent as param2. It starts at 1, and each next or prev tap changes it by one
     * before reloading.
     */
    private int pageIndex;
    private ArrayList<CovidModel> covidModelList;
    private CovidAdapter complaintAdapter;
    /**
     * Bridges the parse thread back to the UI. The handler's callback is the only place the list,
     * snackbars and dialogs are touched after a load.
     */
    private Handler handler;

    public Covid19TrackActivity() {
        this.backValue = "0";
        this.current_value = "1";
        this.next_value = "2";
        this.refreshValue = "0";
        this.pageIndex = 1;
        // The handler is built in the constructor, which runs on the main thread, so it binds to
        // the main looper. Its callback can therefore touch views even though messages are sent
        // from the parse thread.
        this.handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Every message ends a load, so the progress dialog is dismissed before
                // dispatching. pd is null after onPause, hence the null check.
                if (pd != null && pd.isShowing())
                    pd.dismiss();

                switch (msg.what) {
                    case 1: {
                        // The rows of this load, read off the main thread into their own list.
                        covidModelList = (ArrayList<CovidModel>) msg.obj;
                        // An empty Result array is treated like an unregistered number and raises
                        // the dialog instead of showing an empty list.
                        if (covidModelList.size() > 0) {
                            complaintAdapter = new CovidAdapter(context, covidModelList);
                            list.setAdapter(complaintAdapter);


                        } else {
                            commonDialog(getString(R.string.not_register_from_this_mobile_number));
                        }
                        break;
                    }
                    case 2: {
                        Snackbar snackbar = Snackbar
                                .make(more_option, "There may be some problem, please try again.", Snackbar.LENGTH_LONG)
                                .setAction("Retry", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Retry reloads the same page, because a failed load
                                        // leaves pageIndex unchanged.
                                        getAllComplaint(mobileNo, pageIndex + "");
                                    }
                                });

                        snackbar.show();
                        break;
                    }
                    // Unlike message 2, this snackbar offers no retry action, so the user must
                    // navigate again.
                    case 3: {
                        Snackbar snackbar = Snackbar
                                .make(more_option, "There may be some network issue, please try after some time.", Snackbar.LENGTH_LONG);

                        snackbar.show();
                        break;
                    }
                    case 4: {
                        commonDialog(getString(R.string.not_register_from_this_mobile_number));
                        break;
                    }
                }
                // Returning false lets Handler.handleMessage run as well; the base version does
                // nothing.
                return false;
            }
        });
    }

    public void addToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        header = findViewById(R.id.tv_header);
        header.setText(R.string.track);
        ImageView headerImage = findViewById(R.id.header_iv);
        headerImage.setVisibility(View.GONE);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
    }


    /**
     * Offers a choice with two buttons. No closes this screen, and Yes opens
     * Track_Other_Number_Activity and then closes this screen. Either way, the user leaves this
     * activity.
     */
    public void commonDialog(String text) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(text);
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, Track_Other_Number_Activity.class);
                startActivity(i);
                finish();
            }
        });
        AlertDialog alert_dialog = alert.create();
        alert_dialog.show();
        // This is applied after show, and from then on taps outside the dialog no longer dismiss
        // it, so the user has to pick a button or press back.
        alert_dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Loads one page for mobile. page is the page number as text, so pageIndex 2 ends the URL with
     * "&param2=2". Both values are appended to the URL as they are.
     */
    public void getAllComplaint(String mobile, String page) {

        showDialog();
        String final_url = "" + AppLink.App_Url + "get-covid19-track?param1=" + mobile + "&param2=" + page;

        Log.e("Final Url for otp", final_url);


        StringRequest request = new StringRequest(Request.Method.GET, final_url, new com.android.volley.Response.Listener<String>() {



            @Override
            public void onResponse(final String response) {
                // Parsing runs on a new thread so that a large response does not block the main
                // thread. Views cannot be touched from here, so every outcome goes through
                // handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            Log.e("Response", response);


                            if (response != null) {

                                // getJSONArray throws JSONException if "Result" is missing or is
                                // not an array, and that ends in message 2.
                                JSONArray array = jobj.getJSONArray("Result");
                                ArrayList<CovidModel> rows = new ArrayList<>();

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    CovidModel complaintModel = new CovidModel();


                                    // Every key is required: getLong and getString throw on a
                                    // missing key, so one incomplete row fails the whole page with
                                    // message 2 and shows none of it.
                                    complaintModel.setComplaintcode(obj.getLong("complaintcode"));
                                    complaintModel.setBfy_name(obj.getString("bfy_name"));
                                    complaintModel.setBfy_fname(obj.getString("bfy_fname"));
                                    complaintModel.setBfy_mob1(obj.getString("bfy_mob1"));
                                    complaintModel.setGrvis_address(obj.getString("grvis_address"));
                                    complaintModel.setCreateddate(obj.getString("createddate"));
                                    complaintModel.setCat(obj.getString("cat"));
                                    complaintModel.setDis(obj.getString("dis"));
                                    complaintModel.setForword_flag(obj.getString("forword_flag"));
                                    complaintModel.setActreport(obj.getString("actreport"));
                                    complaintModel.setActdate(obj.getString("actdate"));
                                    complaintModel.setActstatus(obj.getString("actstatus"));
                                    complaintModel.setApp_details(obj.getString("app_details"));
                                    complaintModel.setF_flag(obj.getString("f_flag"));

                                    rows.add(complaintModel);
                                }


                                // The list travels as msg.obj, and the handler casts it back to
                                // ArrayList<CovidModel>.
                                handler.obtainMessage(1, rows).sendToTarget();


                            } else {
                                handler.sendEmptyMessage(4);
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Any Volley failure maps to message 3, including timeouts and HTTP error
                // statuses. The status code is only logged when the server actually answered.
                handler.sendEmptyMessage(3);
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                params.put("api-key", "YOUR_API_KEY");
                // only the header names are logged, never the key itself
                Log.e("headers ", params.keySet() + "");
                return params;
            }


        };
        // Zero retries means a timeout after AppLink.TIMEOUT_IN_MS goes straight to the error
        // listener instead of resending the GET.
        request.setRetryPolicy(new DefaultRetryPolicy(
                AppLink.TIMEOUT_IN_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(context);
        requestQueue.add(request);
    }



    /**
     * Must run after setContentView and after context is set, because it both looks up views and
     * starts the first load.
     */
    public void initialization() {
        list = findViewById(R.id.list);
        tv_back = findViewById(R.id.tv_back);
        tv_current = findViewById(R.id.tv_current);
        tv_next = findViewById(R.id.tv_next);
        ll_back = findViewById(R.id.ll_back);
        ll_next = findViewById(R.id.ll_next);
        ll_footer = findViewById(R.id.ll_footer);
        buttonnext = findViewById(R.id.buttonnext);
        buttonprev = findViewById(R.id.buttonprev);


        try {
            // The number is stored encrypted under the key "mobile_no". If decryption throws,
            // mobileNo stays null and the load below still runs with it.
            mobileNo = EncDc.decrypt(PreferenceConnector.readString(context, "mobile_no", "mobile_no"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        getAllComplaint(mobileNo, pageIndex + "");

        buttonnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is incremented before loading, so a failed load still leaves the new
                // page number in place for Retry.
                pageIndex = pageIndex + 1;
                getAllComplaint(mobileNo, pageIndex + "");

            }
        });

        buttonprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is decremented and then reloaded, and the resulting value is sent to
                // the server as it is.
                pageIndex = pageIndex - 1;
                getAllComplaint(mobileNo, pageIndex + "");
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first because addToolbar, initialization, the dialogs and the adapter all
        // rely on it.
        context = this;

        setContentView(R.layout.activity_covid19_track);

        addToolbar();
        // This gives covidModelList a non-null value until the first message 1 replaces it.
        covidModelList = new ArrayList<>();
        initialization();
    }


    /**
     * Dropping pd here stops a load that finishes later from touching a dialog of a paused screen,
     * which is why the handler checks pd for null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = null;
    }


    //show dialog for loading
    public void showDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait.....");
        pd.setCancelable(false);
        if (!pd.isShowing()) {
            pd.show();
        }
    }


}
