/*
 * Shows the signed-in user's complaints ten at a time and lets them page forward and back.
 * onCreate reads the "cmdType" extra and calls initialization, which decrypts the stored mobile
 * number and requests page 1; the prev/next buttons change pageIndex and request again.
 * getAllComplaint shows a progress dialog and sends a Volley GET, parses the JSON on a worker
 * thread, and reports back through the main-thread handler with a message code. The handler
 * dismisses the dialog, then either hands the rows to bindData, which fills the list and sets the
 * paging footer, or shows the matching error. pageIndex, mobileNo and cmdType are shared by the
 * request code and both buttons, so they must be set before the first request.
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.app.Dialog;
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
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.adapter.AllComplaintAdapter;
import in.nic.up.jansunwai.upjansunwai.model.AllComplaintModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;
import in.nic.up.jansunwai.upjansunwai.util.Utility;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class All_Complaint_List_Activity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private TextView header;
    /**
     * cmdType comes from the launching intent and mobileNo from preferences; both are sent as
     * query parameters on every page request.
     */
    private String languageToLoad, mobileNo, cmdType;
    private ProgressDialog pd;
    private ArrayList<AllComplaintModel> complaintArrayList;
    private AllComplaintAdapter complaintAdapter;
    private ListView list;
    private TextView tv_back, tv_current, tv_next;
    private LinearLayout ll_next, ll_back, ll_list, ll_footer;
    private LinearLayout more_option;
    private String errorMessage;
    private Button buttonnext, buttonprev;
    /**
     * size is the total complaint count reported by the server, and totalRow is that count divided
     * by the page size of 10, so it can be fractional (25 gives 2.5).
     */
    private float size;
    private float totalRow;
    /**
     * One-based page number. It goes into the pageindex query parameter and decides which footer
     * buttons are enabled in bindData.
     */
    private int pageIndex = 1;
    private final String backValue = "0";
    private final String current_value = "1";
    private final String next_value = "2";
    private final String refreshValue = "0";

    /**
     * Hides the logo and the more_option view, and makes the navigation arrow finish the activity.
     * It must run before handler messages 2 and 3, which anchor their snackbars on more_option.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        header = findViewById(R.id.tv_header);
        header.setText(R.string.track);
        ImageView logo = findViewById(R.id.header_iv);
        logo.setVisibility(View.GONE);
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_all__complaint__list_);
        addToolbar();
        Intent intent = getIntent();
        // A missing extra leaves cmdType null, and it is still appended to the request URL as is.
        cmdType = intent.getStringExtra("cmdType");
        // Starts empty so bindData has a list even before the first response replaces it.
        complaintArrayList = new ArrayList<AllComplaintModel>();

        initialization();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = null;
    }

    public void showDialog() {
        // Each call builds a new, non-cancelable dialog that replaces the pd reference. Only a
        // handler message or onPause dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait.....");
        pd.setCancelable(false);
        if (!pd.isShowing()) {
            pd.show();
        }

    }

    /**
     * Looks up the list and footer views, loads the mobile number, requests the first page and
     * wires the paging buttons.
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

        // The number is stored encrypted under "mobile_no". If decrypting throws, the stack trace
        // is printed and mobileNo keeps its previous value, which is null on first entry.
        try {
            mobileNo =
                    EncDc.decrypt(PreferenceConnector.readString(context, "mobile_no", "mobile_no"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAllComplaint(mobileNo, "" + pageIndex);

        buttonnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index moves before the request is sent. bindData then decides from the
                // new index and the server's count whether next or prev stays enabled.
                pageIndex = pageIndex + 1;
                getAllComplaint(mobileNo, "" + pageIndex);

            }
        });

        buttonprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 1 bindData disables this button, so the index normally never drops below
                // 1.
                pageIndex = pageIndex - 1;
                getAllComplaint(mobileNo, "" + pageIndex);

            }
        });

    }

    /**
     * Runs on the main thread after message 1 has replaced complaintArrayList. An empty page shows
     * the "not registered" dialog. Otherwise it sets a new adapter and shows the footer only when
     * more than 10 complaints exist.
     */
    public void bindData() {
        if (complaintArrayList.size() > 0) {
            complaintAdapter = new AllComplaintAdapter(context, complaintArrayList);
            list.setAdapter(complaintAdapter);
            // Every row carries the overall count, so the first row is enough. Parsing fails if
            // the server sends a non-numeric value there.
            size = Float.parseFloat(complaintArrayList.get(0).getOverall_count());
            totalRow = (float) (size / 10.0);

            // Example: 25 complaints gives totalRow 2.5. On page 1 the footer shows 1 and 2, and
            // only next is enabled. On page 2, 2.5 > 2, so both buttons stay enabled. On page 3,
            // 2.5 > 3 is false, so next is disabled and tv_next is hidden.
            if (size > 10) {
                ll_footer.setVisibility(View.VISIBLE);
                // The 55dp bottom padding leaves room for the visible footer. The other branch
                // uses 8dp.
                list.setPadding(Utility.dpToPx(0, context),
                        Utility.dpToPx(0, context),
                        Utility.dpToPx(0, context),
                        Utility.dpToPx(55, context));
                if (pageIndex == 1) {
                    tv_back.setVisibility(View.GONE);
                    tv_current.setText(pageIndex + "");
                    tv_next.setText((pageIndex + 1) + "");
                    buttonnext.setEnabled(true);
                    buttonprev.setEnabled(false);
                    if (totalRow > pageIndex) {
                        tv_next.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (totalRow > pageIndex) {
                        tv_next.setVisibility(View.VISIBLE);
                        tv_next.setText((pageIndex + 1) + "");
                        buttonprev.setEnabled(true);
                        buttonnext.setEnabled(true);
                    } else {
                        tv_next.setVisibility(View.GONE);
                        buttonprev.setEnabled(true);
                        buttonnext.setEnabled(false);
                    }
                    tv_current.setText(pageIndex + "");
                    tv_back.setVisibility(View.VISIBLE);
                    tv_back.setText((pageIndex - 1) + "");

                }
            } else {
                // With 10 or fewer complaints everything fits on one page, so the footer stays
                // hidden.
                ll_footer.setVisibility(View.GONE);
                list.setPadding(Utility.dpToPx(0, context),
                        Utility.dpToPx(0, context),
                        Utility.dpToPx(0, context),
                        Utility.dpToPx(8, context));
            }
        } else {
            commonDialog(getString(R.string.not_register_from_this_mobile_number));
        }
    }

    /**
     * "No" closes the activity. "Yes" opens Track_Other_Number_Activity and closes this one.
     * Either choice leaves this screen.
     */
    public void commonDialog(String msg) {
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setMessage(msg);
        build.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, Track_Other_Number_Activity.class);
                startActivity(intent);
                finish();
            }
        });
        Dialog dialog = build.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The page size of 10 in the URL must match the divisor in bindData, or the footer will
     * misjudge how many pages exist. The success listener hands parsing to a new thread, and every
     * outcome reaches the handler as a numbered message.
     */
    public void getAllComplaint(final String mobileno, String pageid) {
        showDialog();
        System.out.println("user mobile no -- " + mobileno);
        String url = AppLink.App_Url + "get-all-complaint-with-paging?mobileno=" + mobileno
                + "&pageindex=" + pageid
                + "&pagesize=10&cmdtype=" + cmdType;
        Log.d("Final Url track = ", url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // JSON parsing runs off the main thread. The parsed rows return only through the
                // handler, so views are touched only on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The raw response goes through CommonUtility.fixEncodingUnicode
                            // before it is parsed as JSON.
                            String result = CommonUtility.fixEncodingUnicode(response);
                            JSONObject object = new JSONObject(result);
                            if (result != null) {
                                // A missing "Result" key, or a row missing any of the listed
                                // fields, throws JSONException. That becomes message 2, the retry
                                // snackbar.
                                JSONArray array = object.getJSONArray("Result");
                                // Each page is read into a list of its own, which replaces the
                                // previous one on the main thread (message 1).
                                ArrayList<AllComplaintModel> rows = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json_list = array.getJSONObject(i);
                                    AllComplaintModel model = new AllComplaintModel();
                                    model.setOverall_count(json_list.getString("r_overall_count"));
                                    model.setRowNumber(json_list.getString("r_rownumber"));
                                    model.setComplaintId(json_list.getString("r_complaintid"));
                                    model.setComplaintCode(json_list.getString("r_complaintcode"));
                                    model.setBfy_Name(json_list.getString("r_bfy_name"));
                                    model.setCreatedDate(json_list.getString("r_createddate"));
                                    model.setApp_ReliefDesired(json_list.getString("r_app_reliefdesired"));
                                    model.setComp_type(json_list.getString("r_comp_type"));
                                    model.setDocFlag(json_list.getString("r_docflag"));
                                    model.setComplaintStatus(json_list.getString("r_complaintstatus"));
                                    model.setMongo_key(json_list.getString("mongo_key"));
                                    model.setR_ref_type(json_list.getString("r_ref_type"));
                                    model.setR_forward_flag(json_list.getString("r_forward_flag"));
                                    model.setR_ref_type_id(json_list.getString("r_ref_type_id"));
                                    rows.add(model);
                                }
                                // The row list travels as the message object, and case 1 casts it
                                // back.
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


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // HTTP status decides the message: 406 with a readable JSON body becomes 5, 403
                // becomes 6, and everything else, including having no response at all, becomes 3.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    switch (response.statusCode) {
                        case 406:
                            try {
                                String responseBody = new String(response.data, StandardCharsets.UTF_8);
                                JSONObject object = new JSONObject(responseBody);
                                // errorMessage is written here before message 5 is queued, so case
                                // 5 reads the value for this response.
                                errorMessage = object.getString("message");
                                handler.sendEmptyMessage(5);
                            } catch (Exception ex) {
                                handler.sendEmptyMessage(3);
                            }
                            break;
                        case 403:
                            handler.sendEmptyMessage(6);
                            break;
                        default:
                            error.printStackTrace();
                            handler.sendEmptyMessage(3);
                            break;
                    }
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };

        // Uses the app-wide timeout with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CommonUtility.requestQueue(context).add(strReq);
    }

    /**
     * Built with only a callback, the handler uses the looper of the thread that constructs the
     * activity, so handleMessage runs there. Returning false lets the Handler's own handleMessage
     * run afterwards.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every outcome, success or error, first dismisses the progress dialog shown by
            // getAllComplaint.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            switch (msg.what) {
                case 1:
                    complaintArrayList = (ArrayList<AllComplaintModel>) msg.obj;
                    bindData();
                    break;
                case 2:
                    Snackbar.make(more_option, "There may be some problem, please try again.",
                            Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry asks again for the current pageIndex, which the failed attempt
                            // has already updated.
                            getAllComplaint(mobileNo, "" + pageIndex);
                        }
                    }).show();
                    break;
                case 3:
                    Snackbar.make(more_option,
                            "There may be some network issue, please try after some time.",
                            Snackbar.LENGTH_LONG).show();
                    break;
                case 4:
                    // Message 4 uses the same "not registered" prompt that bindData shows for an
                    // empty result.
                    commonDialog(getString(R.string.not_register_from_this_mobile_number));
                    break;
                case 5:
                    CommonUtility.CommonDialog(context, "Validation Failed!",
                            "Api Validation Failed - " + errorMessage, true);
                    break;
                case 6:
                    CommonUtility.CommonDialog(context, "Unauthorized User!",
                            "Api Validation Failed - Unauthorized User", true);
                    break;
            }
            return false;
        }
    });
}
