/*
 * Shows the tracking details of one complaint, identified by the complaint number, mobile number,
 * complaint type and email that the launching intent supplies. onCreate reads those extras and
 * calls getComplaintDetails, which fetches the summary record; only after that record parses does
 * it chain getTraceableNew to fetch the action history. Both responses are parsed on a new
 * background thread and report back to handler through a message code: 1 success, 2 no record, 3
 * parse failure, 4 network failure, 5 server validation message, 6 forbidden. handler then fills
 * the views and switches the feedback, reminder and relief sections. Reminders are fetched only on
 * demand by getFeedbackAndReminder, which reports to reminderHandler and caches rows in
 * userReminderAl. errorMessage is shared: error listeners write it and both handlers read it for
 * code 5.
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.feedback.Feedback_Second_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.reminder.Reminder_First_Activity;
import in.nic.up.jansunwai.upjansunwai.adapter.TrackAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.UserReminderAdapter;
import in.nic.up.jansunwai.upjansunwai.model.TrackComplaintDetail;
import in.nic.up.jansunwai.upjansunwai.model.TrackModel;
import in.nic.up.jansunwai.upjansunwai.model.UserReminderModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every tracking request carries the same api-key header and the same retry policy, and maps a
 * failed response the same way: no response to 4, HTTP 406 to 5 with the server's "message", HTTP
 * 403 to 6.
 */
public class TrackDetailsActivity extends AppCompatActivity {

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and stay null until then,
     * so no code may touch them before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_main_layout)
    RelativeLayout rlMainLayout;
    @BindView(R.id.tv_bfy_name)
    TextView tvBfyName;
    @BindView(R.id.tv_mobile_no)
    TextView tvMobileNo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_f_name)
    TextView tvFName;
    @BindView(R.id.tv_complaint_no)
    TextView tvComplaintNo;
    @BindView(R.id.tv_complaint_type)
    TextView tvComplaintType;
    @BindView(R.id.tv_complaint_date)
    TextView tvComplaintDate;
    @BindView(R.id.tv_complaint_status)
    TextView tvComplaintStatus;
    @BindView(R.id.app_relief_desired)
    TextView appReliefDesired;
    @BindView(R.id.view_more_txt)
    TextView viewMoreTxt;
    @BindView(R.id.ll_send_reminder)
    CardView llSendReminder;
    @BindView(R.id.ll_view_reminder)
    CardView llViewReminder;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.tv_feedback_date)
    TextView tvFeedbackDate;
    @BindView(R.id.tv_feedback_status)
    TextView tvFeedbackStatus;
    @BindView(R.id.app_feedback)
    TextView appFeedback;
    @BindView(R.id.view_more_feedback)
    TextView viewMoreFeedback;
    @BindView(R.id.ll_view_amount_details)
    CardView llViewAmountDetails;
    @BindView(R.id.ll_aakhya)
    LinearLayout llAakhya;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_send_feedback)
    CardView llSendFeedback;
    @BindView(R.id.ll_feedback_note)
    LinearLayout llFeedbackNote;
    @BindView(R.id.ll_pb)
    LinearLayout llPb;
    @BindView(R.id.ll_amount_relif)
    LinearLayout llAmountRelif;
    @BindView(R.id.tv_tree)
    TextView tvTree;

    /**
     * Complaint number from the "COMP_NO" extra. It goes into each request URL and is passed on to
     * the reminder screen, the feedback screen and the relief amount dialog.
     */
    private String compNo;
    private Context ctx;
    private ProgressDialog pd;
    /**
     * Mobile number from the "MOBILE_NO" extra. It is used by both status requests and passed to
     * the feedback screen.
     */
    private String mobile;
    private TrackAdapter trackAdapter;
    /**
     * getComplaintDetails appends one summary per successful call, and handler reads only index 0.
     */
    private ArrayList<TrackComplaintDetail> trackComplaintAl = new ArrayList<>();
    /**
     * History rows appended by getTraceableNew. The whole list is passed to AakhyaDetailsActivity
     * through the Serializable overload of putExtra, which requires TrackModel to be serializable.
     */
    private ArrayList<TrackModel> trackModelArrayList = new ArrayList<>();
    /**
     * Cache for the reminder list. Once it holds a row, the view-reminder click reopens the dialog
     * without another request.
     */
    private ArrayList<UserReminderModel> userReminderAl = new ArrayList<>();
    /**
     * errorMessage holds the server's 406 "message" until a handler shows it. compType comes from
     * the "compType" extra; the value "14" hides the feedback and reminder cards and enables the
     * relief amount section.
     */
    private String errorMessage, compType;
    /**
     * app_ReliefDesired and feedback keep the full texts so the view-more dialogs can show them.
     * getStringExtra returns null for an absent extra, which replaces the "" default of emailid.
     */
    private String app_ReliefDesired = "", feedback = "", emailid = "";

    /**
     * Must run after setContentView, since it looks up views in the inflated layout. The toolbar's
     * own title is turned off and tv_header shows the track title instead.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) findViewById(R.id.tv_header)).setText(R.string.track);
        ImageView iv = findViewById(R.id.header_iv);
        iv.setVisibility(View.GONE);

        // Passing null as the theme loads the drawable without theme attributes.
        Drawable myDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null);
        toolbar.setNavigationIcon(myDrawable);

        // The back arrow closes this screen rather than navigating up through a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Used for code 2, when no matching complaint or history is found. Pressing Ok also finishes
     * the activity, so a wrong complaint number or mobile number sends the user back to the
     * previous screen.
     */
    public void commonDialog(final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(msg);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        Dialog d = builder.create();
        d.show();
        // Touching outside the dialog no longer dismisses it, so the Ok button that finishes the
        // screen has to be pressed.
        d.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the full text of a long field together with a heading, for the view-more links that
     * appear when a text exceeds 150 characters.
     */
    public void dialog_viewMore(String txt, String head) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.view_more_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        TextView tvInfo = dialogView.findViewById(R.id.text);
        TextView tvHead = dialogView.findViewById(R.id.hed);
        tvHead.setText(head);
        tvInfo.setText(txt);

        ImageView iv = dialogView.findViewById(R.id.iv_exit);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        // The window exists once create() has run, so it can be sized before show: full screen
        // width and only as tall as the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * The spinner stays visible and the main layout hidden until handler gets a message. handler
     * hides llPb first for every code, so each outcome ends the loading state.
     */
    public void getComplaintDetails() {
        llPb.setVisibility(View.VISIBLE);
        rlMainLayout.setVisibility(View.GONE);

        String url = AppLink.App_Url + "get-track-complaint-detail" + "?complaintCode=" + compNo + "&mobileno=" + mobile + "&emailid=" + Uri.encode(emailid);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Volley delivers responses on the main thread, so the JSON parsing runs on a new
                // thread. Results reach the UI only through handler messages.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response != null) {
                                String fixedResponse = CommonUtility.fixEncodingUnicode(response);
                                JSONObject jsonObject = new JSONObject(fixedResponse);
                                // getJSONArray throws JSONException when "Result" is missing or is
                                // not an array; that lands in the catch below and sends code 3. An
                                // empty array means no matching complaint and sends code 2.
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // Only the first element is read, since one complaint code
                                    // identifies a single summary.
                                    JSONObject obj = jsonArray.getJSONObject(0);
                                    TrackComplaintDetail model = new TrackComplaintDetail();

                                    model.setForwordflag(obj.getString("r_forwordflag"));
                                    // getLong and getInt also accept numeric strings, but they
                                    // throw JSONException for a missing or non-numeric value,
                                    // which is reported as code 3.
                                    model.setComplaintcode(obj.getLong("r_complaintcode"));
                                    model.setBfymob1(obj.getString("r_bfymob1"));
                                    model.setBfy_name(obj.getString("r_bfy_name"));
                                    model.setBfy_fname(obj.getString("r_bfy_fname"));

                                    // Removes CRLF and LF line breaks, so "Line1\r\nLine2" becomes
                                    // "Line1Line2". A lone "\r" is left as it is.
                                    String bfyad = obj.getString("r_bfy_address").replaceAll("(\\r\\n|\\n)", "");

                                    model.setBfy_address(bfyad);
                                    model.setApp_reliefdesired(obj.getString("r_app_reliefdesired"));
                                    model.setCreateDate(obj.getString("r_created"));
                                    model.setFeedbackstatus(obj.getString("r_feedbackstatus"));
                                    model.setFeedbackstatus_public(obj.getString("r_feedbackstatus_public"));

                                    String fd = obj.getString("r_feedback").replaceAll("(\\r\\n|\\n)", "");

                                    model.setFeedback(fd);
                                    model.setFeedback_date(obj.getString("r_feedback_date"));
                                    model.setReminder_flag(obj.getString("r_reminder_flag"));
                                    model.setIs_feedback(obj.getString("r_is_feedback"));
                                    // A value such as "1" parses. Text that is not a number, or a
                                    // number outside -32768 to 32767, throws
                                    // NumberFormatException, which is caught below and sends code
                                    // 3.
                                    model.setDoc_flag(Short.parseShort(obj.getString("r_doc_flag")));
                                    model.setMongo_ref_key(obj.getString("r_mongo_ref_key"));
                                    model.setComp_type(obj.getString("r_comp_type"));
                                    model.setComp_status(obj.getString("r_comp_status"));
                                    model.setRef_type(obj.getString("r_ref_type"));
                                    model.setRef_type_id(obj.getInt("r_ref_type_id"));
                                    model.setTree(obj.getString("r_tree"));

                                    // The summary is stored before the history is requested.
                                    // Success code 1 is sent only by getTraceableNew, so the
                                    // screen is filled only when both calls succeed.
                                    trackComplaintAl.add(model);
                                    // The history request is queued from this background thread.
                                    // Its listeners still run on the main thread.
                                    getTraceableNew(compNo, mobile);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(3);
                            e.printStackTrace();
                        } catch (NullPointerException | NumberFormatException e) {
                            handler.sendEmptyMessage(3);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP response arrived, for example on a timeout
                // or with no connection; that case falls to code 4.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    // For 406 the server sends a JSON body with a "message" field. It is stored in
                    // errorMessage before code 5 is sent, so the handler reads the new text. An
                    // unreadable body falls back to the network dialog, code 4.
                    if (response.statusCode == 406) {
                        try {
                            String body = new String(response.data, StandardCharsets.UTF_8);
                            JSONObject jsonObject = new JSONObject(body);
                            errorMessage = jsonObject.getString("message");
                            handler.sendEmptyMessage(5);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(4);

                        }
                    } else if (response.statusCode == 403) {
                        handler.sendEmptyMessage(6);
                    } else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(4);
                    }
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        }) {
            // Volley calls getHeaders when it sends the request, so every attempt, including
            // retries, carries the api-key header.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };

        // The timeout is 90000 ms, i.e. 90 s, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the list behind "view reminder". Results go to reminderHandler, which dismisses the
     * blocking progress dialog pd. pd must therefore exist before this runs.
     */
    public void getFeedbackAndReminder(final String cmdType) {
        pd.show();

        // The parameter is named complaintcode here, while getComplaintDetails uses complaintCode.
        // Each endpoint receives the spelling it is given here.
        String url = AppLink.App_Url + "get-feedback-and-reminder" + "?complaintcode=" + compNo + "&cmdType=" + cmdType;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response != null) {
                                String fixedResponse = CommonUtility.fixEncodingUnicode(response);
                                JSONObject jsonObject = new JSONObject(fixedResponse);
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                // Only cmdType "Rd", which the view-reminder click passes, fills
                                // userReminderAl and sends code 1.
                                if (cmdType.equals("Rd")) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        UserReminderModel model = new UserReminderModel();
                                        model.setRdDate(obj.getString("r_date"));
                                        model.setReminder(obj.getString("r_feedback_reminder"));
                                        // Rows are appended, so the list grows with each
                                        // successful call. onClick makes this call only while the
                                        // list is empty.
                                        userReminderAl.add(model);
                                    }
                                    // Code 1 is sent even when the array has no rows.
                                    // reminderHandler then only dismisses the progress dialog and
                                    // shows nothing.
                                    reminderHandler.sendEmptyMessage(1);
                                }
                            } else {
                                reminderHandler.sendEmptyMessage(3);
                            }
                        } catch (JSONException e) {
                            reminderHandler.sendEmptyMessage(3);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            reminderHandler.sendEmptyMessage(3);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same mapping as the summary request, but the codes go to reminderHandler, which
                // also dismisses pd.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    if (response.statusCode == 406) {
                        try {
                            String body = new String(response.data, StandardCharsets.UTF_8);
                            JSONObject jsonObject = new JSONObject(body);
                            errorMessage = jsonObject.getString("message");
                            reminderHandler.sendEmptyMessage(5);
                        } catch (Exception e) {
                            reminderHandler.sendEmptyMessage(4);

                        }
                    } else if (response.statusCode == 403) {
                        reminderHandler.sendEmptyMessage(6);
                    } else {
                        error.printStackTrace();
                        reminderHandler.sendEmptyMessage(4);
                    }
                } else {
                    reminderHandler.sendEmptyMessage(4);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Called only from the summary parser thread, after the summary model has been stored. Here,
     * unlike in getComplaintDetails, emailid is appended without encoding.
     */
    public void getTraceableNew(final String complaintCode, final String mobileno) {
        String url = AppLink.App_Url + "get-complaint-status" + "?complaintcode=" + complaintCode + "&mobileNumber=" + mobileno + "&emailid=" + emailid;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response != null) {
                                String fixedResponse = CommonUtility.fixEncodingUnicode(response);
                                JSONObject jsonObject = new JSONObject(fixedResponse);
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                // Each field is read with getString, which turns numbers into
                                // text. A missing key throws JSONException, which sends code 3 and
                                // stops the whole list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    TrackModel model = new TrackModel();

                                    model.setComplaintCode(obj.getString("r_complaintcode"));
                                    model.setForwardId(obj.getString("r_forwardid"));
                                    model.setOrderByCD(obj.getString("r_orderbycd"));
                                    model.setPostName_U(obj.getString("r_posname_u"));
                                    model.setLevelName_U(obj.getString("r_levelname_u"));
                                    model.setDepartmentName_U(obj.getString("r_departmentname_u"));
                                    model.setStateOrderMessage(obj.getString("r_stateordermessage"));
                                    model.setActionId(obj.getString("r_actionid"));
                                    model.setOrderDate(obj.getString("r_orderdate"));
                                    model.setTargetDate(obj.getString("r_targetdate"));
                                    model.setCompStatus(obj.getString("r_compstatus"));
                                    model.setForwarder(obj.getString("r_forwarder"));
                                    model.setName(obj.getString("r_name"));
                                    model.setAstatus(obj.getString("r_astaus"));
                                    model.setAct_Report(obj.getString("r_act_report"));
                                    model.setApp_Status(obj.getString("r_app_status"));
                                    model.setApp_Remark(obj.getString("r_app_remark"));
                                    model.setDocFlag(obj.getString("r_docflag"));
                                    model.setOrderTypeCD(obj.getString("ordertypecd"));
                                    model.setMangoKey(obj.getString("mongo_key"));

                                    trackModelArrayList.add(model);
                                }
                                // An empty history sends code 2, which closes the screen through
                                // commonDialog even though a summary was found.
                                if (trackModelArrayList.size() == 0) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(3);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            handler.sendEmptyMessage(3);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    if (response.statusCode == 406) {
                        try {
                            String body = new String(response.data, StandardCharsets.UTF_8);
                            JSONObject jsonObject = new JSONObject(body);
                            errorMessage = jsonObject.getString("message");
                            handler.sendEmptyMessage(5);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(4);

                        }
                    } else if (response.statusCode == 403) {
                        handler.sendEmptyMessage(6);
                    } else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(4);
                    }
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so its
     * callback runs there and may touch views. Parser threads and Volley listeners talk to it only
     * through message codes.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            llPb.setVisibility(View.GONE);
            if (msg.what == 1) {
                rlMainLayout.setVisibility(View.VISIBLE);
                // Reads the summary stored by getComplaintDetails. History rows are not shown
                // here; they are only handed to AakhyaDetailsActivity.
                if (trackComplaintAl != null && trackComplaintAl.size() > 0) {
                    TrackComplaintDetail model = trackComplaintAl.get(0);
                    tvBfyName.setText(model.getBfy_name());
                    tvMobileNo.setText(model.getBfymob1());
                    tvAddress.setText(model.getBfy_address());
                    tvFName.setText(model.getBfy_fname());
                    tvComplaintNo.setText(model.getComplaintcode() + "");
                    tvComplaintType.setText(model.getRef_type());
                    tvComplaintDate.setText(model.getCreateDate());
                    // Status and tree come as HTML fragments and are rendered as styled text in
                    // compact mode.
                    tvComplaintStatus.setText(HtmlCompat.fromHtml(model.getComp_status(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    app_ReliefDesired = model.getApp_reliefdesired();
                    appReliefDesired.setText(app_ReliefDesired);

                    // Texts longer than 150 characters get a view-more link. A 200-character
                    // relief text shows the link, and the full text opens in dialog_viewMore.
                    if (app_ReliefDesired.length() > 150) {
                        viewMoreTxt.setVisibility(View.VISIBLE);
                    } else {
                        viewMoreTxt.setVisibility(View.GONE);
                    }
                    String forwFlag = model.getForwordflag();
                    int ref_type_id = model.getRef_type_id();

                    // compType "14" hides all four feedback and reminder cards. The later checks
                    // only reveal the reminder cards when compType is not "14", so they stay
                    // hidden for this type.
                    if (compType.equals("14")) {
                        llFeedback.setVisibility(View.GONE);
                        llSendFeedback.setVisibility(View.GONE);
                        llViewReminder.setVisibility(View.GONE);
                        llSendReminder.setVisibility(View.GONE);
                        // Forward flag "FD" on type 14 shows the relief amount section with its
                        // tree text; any other flag hides it.
                        if (forwFlag.equals("FD")) {
                            llAmountRelif.setVisibility(View.VISIBLE);
                            tvTree.setText(HtmlCompat.fromHtml(model.getTree(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        } else {
                            llAmountRelif.setVisibility(View.GONE);
                        }
                    } else {
                        llAmountRelif.setVisibility(View.GONE);

                        // For reference types other than 1, feedback cannot be viewed or sent. A
                        // note is shown instead once the flag is "FA" or "FD".
                        if (ref_type_id != 1) {
                            llFeedback.setVisibility(View.GONE);
                            llSendFeedback.setVisibility(View.GONE);
                            if (forwFlag.equals("FA") || forwFlag.equals("FD")) {
                                llFeedbackNote.setVisibility(View.VISIBLE);
                            } else {
                                llFeedbackNote.setVisibility(View.GONE);
                            }
                        } else {
                            llFeedbackNote.setVisibility(View.GONE);
                            // For reference type 1, an is_feedback of "1" shows the stored
                            // feedback and hides the send card. Otherwise sending is offered only
                            // when the flag is "FA".
                            if (model.getIs_feedback().equals("1")) {
                                llFeedback.setVisibility(View.VISIBLE);
                                llSendFeedback.setVisibility(View.GONE);
                                tvFeedbackDate.setText(model.getFeedback_date());
                                tvFeedbackStatus.setText(HtmlCompat.fromHtml(model.getFeedbackstatus_public(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                feedback = model.getFeedback();
                                appFeedback.setText(feedback);

                                if (feedback.length() > 150) {
                                    viewMoreFeedback.setVisibility(View.VISIBLE);
                                } else {
                                    viewMoreFeedback.setVisibility(View.GONE);
                                }
                            } else {
                                llFeedback.setVisibility(View.GONE);
                                if (forwFlag.equals("FA")) {
                                    llSendFeedback.setVisibility(View.VISIBLE);
                                } else {
                                    llSendFeedback.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // Worked case: compType "5", ref_type_id 1, flag "FA", is_feedback "0" and
                    // reminder flag "Y" give a visible send-feedback card, a hidden send-reminder
                    // card and a visible view-reminder card.
                    if (forwFlag.equals("FA") || forwFlag.equals("FD")) {
                        llSendReminder.setVisibility(View.GONE);
                    } else {
                        if (!compType.equals("14")) {
                            llSendReminder.setVisibility(View.VISIBLE);
                        }
                    }

                    if (model.getReminder_flag().equals("Y")) {
                        if (!compType.equals("14")) {
                            llViewReminder.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llViewReminder.setVisibility(View.GONE);
                    }
                }
            } else if (msg.what == 2) {
                // Wrong or unmatched input, code 2, uses commonDialog, which also finishes the
                // activity. Codes 3 to 6 use CommonUtility's dialog, and rlMainLayout stays
                // hidden.
                commonDialog(getString(R.string.complaint_and_mobile_no_wrong));
            } else if (msg.what == 3) {
                CommonUtility.CommonDialog(ctx, "", "There may be some problem, please try again.", true);
            } else if (msg.what == 4) {
                CommonUtility.CommonDialog(ctx, "", "There may be some network issue, please try after some time.", true);
            } else if (msg.what == 5) {
                CommonUtility.CommonDialog(ctx, "Validation Failed!", "Api Validation Failed - " + errorMessage, true);
            } else if (msg.what == 6) {
                CommonUtility.CommonDialog(ctx, "Unauthorized User!", "Api Validation Failed - Unauthorized User", true);
            }
            // Returning false passes the message on to Handler.handleMessage, which the base class
            // leaves empty.
            return false;
        }
    });
    /**
     * Serves only the reminder fetch. Code 2 is never sent to it, and it leaves llPb and the main
     * layout untouched.
     */
    private final Handler reminderHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // pd is dismissed before any dialog is shown, so the non-cancelable progress dialog
            // cannot cover the result.
            if (pd != null && pd.isShowing())
                pd.dismiss();

            if (msg.what == 1) {
                // An empty result shows no dialog, and the next click on view reminder fetches the
                // list again.
                if (userReminderAl.size() > 0)
                    reminderDialog();
            } else if (msg.what == 3) {
                CommonUtility.CommonDialog(ctx, "", "There may be some problem, please try again.", true);
            } else if (msg.what == 4) {
                CommonUtility.CommonDialog(ctx, "", "There may be some network issue, please try after some time.", true);
            } else if (msg.what == 5) {
                CommonUtility.CommonDialog(ctx, "Validation Failed!", "Api Validation Failed - " + errorMessage, true);
            } else if (msg.what == 6) {
                CommonUtility.CommonDialog(ctx, "Unauthorized User!", "Api Validation Failed - Unauthorized User", true);
            }
            return false;
        }
    });

    /**
     * ButterKnife routes clicks on these seven views here, and the switch tells them apart by view
     * id.
     */
    @OnClick({R.id.view_more_txt, R.id.view_more_feedback, R.id.ll_send_reminder, R.id.ll_aakhya, R.id.ll_view_reminder, R.id.ll_send_feedback, R.id.ll_view_amount_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_more_txt:
                dialog_viewMore(app_ReliefDesired, getString(R.string.complaint_details));
                break;
            case R.id.view_more_feedback:
                dialog_viewMore(feedback, getString(R.string.fd_back));
                break;
            case R.id.ll_send_reminder:
                Intent intent = new Intent(ctx, Reminder_First_Activity.class);
                intent.putExtra("ComplaintCode", compNo);
                intent.putExtra("From", "track");
                startActivity(intent);
                break;
            case R.id.ll_view_reminder:
                // Reuses the cached list when it is non-empty, so the reminder dialog opens again
                // without a new request.
                if (userReminderAl.size() > 0) {
                    reminderDialog();
                } else {
                    getFeedbackAndReminder("Rd");
                }
                break;
            case R.id.ll_send_feedback:
                Intent feedbackIntent = new Intent(ctx, Feedback_Second_Activity.class);
                feedbackIntent.putExtra("ComplaintCode", compNo);
                feedbackIntent.putExtra("Mobile", mobile);
                feedbackIntent.putExtra("From", "track");
                feedbackIntent.putExtra("FdBkType", "0");
                feedbackIntent.putExtra("compType", compType);
                startActivity(feedbackIntent);
                break;
            case R.id.ll_aakhya:
                // The history screen opens only after getTraceableNew has filled the list. Before
                // that, clicks on this card do nothing.
                if (trackModelArrayList != null && trackModelArrayList.size() > 0) {
                    Intent aakhyaIntent = new Intent(ctx, AakhyaDetailsActivity.class);
                    aakhyaIntent.putExtra("compType", compType);
                    aakhyaIntent.putExtra("trackModelArrayList", trackModelArrayList);
                    startActivity(aakhyaIntent);
                }
                break;
            case R.id.ll_view_amount_details:
                // The relief amount view is a fragment dialog. It receives the complaint number
                // and two boolean flags, and its own code decides how they are used.
                Relif_AmountDetails amountDetails = new Relif_AmountDetails();
                Bundle args = new Bundle();
                args.putBoolean("fullScreen", true);
                args.putString("ComplaintCode", compNo);
                args.putBoolean("notAlertDialog", true);
                amountDetails.setArguments(args);
                amountDetails.show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    /**
     * The order matters: ctx must be set before anything uses it, setContentView must come before
     * binding and addToolbar, and the extras must be read before getComplaintDetails builds its
     * URL. compType must be present, because handler calls compType.equals on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_track_details);
        ButterKnife.bind(this);
        addToolbar();

        Intent intent = getIntent();
        compNo = intent.getStringExtra("COMP_NO");
        mobile = intent.getStringExtra("MOBILE_NO");
        compType = intent.getStringExtra("compType");
        emailid = intent.getStringExtra("emailid");
        // pd is built here and shown only by getFeedbackAndReminder. It is not cancelable, so only
        // reminderHandler can dismiss it.
        pd = new ProgressDialog(ctx);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);

        // Starts the chain: summary, then history, then one handler message that decides what the
        // screen shows.
        getComplaintDetails();
    }

    /**
     * Lists the cached reminders in a dialog that fills the screen. A new adapter is built over
     * the same userReminderAl list each time the dialog opens.
     */
    public void reminderDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.reminder_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        ListView listView = dialogView.findViewById(R.id.list);
        UserReminderAdapter adapter = new UserReminderAdapter(ctx, userReminderAl);
        listView.setAdapter(adapter);

        ImageView iv = dialogView.findViewById(R.id.iv_exit);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        // The window exists after create(), so the size can be set before show; both dimensions
        // match the parent so the list has the whole screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
