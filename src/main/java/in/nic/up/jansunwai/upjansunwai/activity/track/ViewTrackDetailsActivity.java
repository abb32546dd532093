/*
 * Shows the tracking history of one complaint and lets the user view or send feedback and
 * reminders for it. onCreate wires the views and starts a status request for the complaint and
 * mobile number taken from the launching Intent. That request fills trackModelArrayList, and its
 * last row drives the header, the status colours, the relief block and which toolbar icons appear.
 * The feedback and reminder menus read that same last row, use the cached feedbackAl and
 * userReminderAl when they hold data, and otherwise fetch them on a worker thread. Results come
 * back as numbered messages to a Handler that dismisses the shared spinner pd and opens the
 * matching dialog or error.
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.feedback.Feedback_Second_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.reminder.Reminder_First_Activity;
import in.nic.up.jansunwai.upjansunwai.adapter.TrackAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.UserReminderAdapter;
import in.nic.up.jansunwai.upjansunwai.model.FeedbackModel;
import in.nic.up.jansunwai.upjansunwai.model.TrackModel;
import in.nic.up.jansunwai.upjansunwai.model.UserReminderModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen: the status list must load before the reminder, feedback and view-more actions are
 * used, since each of them reads the last element of trackModelArrayList.
 */
public class ViewTrackDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView header, tv_complaint_no, tv_user_name, target_date, comp_status, app_relief_desired, view_more_txt, tv_feedback_status,
            relief_amount, view_amount_details;
    private LinearLayout ll_feedback_status, ll_relief_amount;
    /**
     * Taken from the COMP_NO and MOBILE_NO extras in initialization and reused as query values in
     * both requests and as extras for the feedback and reminder screens.
     */
    String complaintNo, mobileNo;
    private Context context;
    private ListView list_track;
    /**
     * Filled only by the status response, in server order; the last element is treated as the
     * current state of the complaint everywhere in this class.
     */
    private ArrayList<TrackModel> trackModelArrayList;
    private TrackAdapter trackAdapter;
    private JSONArray traceable = null, trackDetails = null;
    private ProgressDialog pd;
    private String compType;
    private ImageView iv_reminder, iv_feedback;
    /**
     * Caches for the two lookups. Each is filled by getFeedbackAndReminder and never cleared, so a
     * second tap shows the stored data without a new request.
     */
    private ArrayList<FeedbackModel> feedbackAl;
    private ArrayList<UserReminderModel> userReminderAl;
    /**
     * The last row's feedback flag, copied when the status response arrives; null until then.
     */
    private String feedback_value;
    ProgressDialog waitDialog;
    /**
     * Computed once when the activity object is constructed and sent as the password parameter of
     * the feedback and reminder request.
     */
    private String password = AppLink.md5();
    /**
     * Full relief text of the last row, kept so the view-more click can show all of it after the
     * on-screen text view.
     */
    String reliefDesired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: context must be set before initialization builds pd from it, and
        // addToolbar must look up iv_reminder and iv_feedback before the click listeners below are
        // attached to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_track_details);
        context = ViewTrackDetailsActivity.this;
        addToolbar();
        initialization();

        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("please wait");

        iv_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReminder();
            }
        });

        iv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFeedback();
            }
        });

        // Opens the relief amount details as a full-screen dialog fragment for this complaint
        // code.
        view_amount_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Relif_AmountDetails relif_amountDetails = new Relif_AmountDetails();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Create args bundle
                Bundle args = new Bundle();
                args.putBoolean("fullScreen", true);
                args.putString("ComplaintCode",complaintNo);
                args.putBoolean("notAlertDialog", true);
                relif_amountDetails.setArguments(args);
                // Show  dialog fragment
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                relif_amountDetails.show(ft, "dialog");
            }
        });

    }

    /**
     * Binds the header and list views, reads the Intent extras, builds pd and the empty lists,
     * then starts the status request. The request must come after pd and trackModelArrayList
     * exist, because it shows pd and appends to the list.
     */
    private void initialization() {
        tv_complaint_no = findViewById(R.id.tv_complaint_no);
        tv_user_name = findViewById(R.id.tv_user_name);
        target_date = findViewById(R.id.target_date);
        comp_status = findViewById(R.id.comp_status);
        app_relief_desired = findViewById(R.id.app_relief_desired);
        view_more_txt = findViewById(R.id.view_more_txt);
        tv_feedback_status = findViewById(R.id.tv_feedback_status);
        relief_amount = findViewById(R.id.relief_amount);
        view_amount_details = findViewById(R.id.view_amount_details);
        ll_feedback_status = findViewById(R.id.ll_feedback_status);
        ll_relief_amount = findViewById(R.id.ll_relief_amount);
        list_track = findViewById(R.id.list_track);
        Intent intent = getIntent();
        complaintNo = intent.getStringExtra("COMP_NO");
        mobileNo = intent.getStringExtra("MOBILE_NO");
        compType = intent.getStringExtra("compType");
        pd = new ProgressDialog(context);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        trackModelArrayList = new ArrayList<>();
        feedbackAl = new ArrayList<>();
        userReminderAl = new ArrayList<>();
        getTraceableNew(complaintNo, mobileNo);

        view_more_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the complete relief text with a fixed heading, since the text view on
                // screen may show only part of it.
                dialog_viewMore(reliefDesired, "विषय");
            }
        });

    }

    /**
     * Builds a two-option menu from the last row's feedback status. Viewing uses the first cached
     * FeedbackModel, or requests type "Fd" when nothing is cached; the Handler then opens the same
     * dialog.
     */
    private void selectFeedback() {
        final CharSequence[] items;

        // This assumes the status request loaded at least one row, since get throws on an empty
        // list. The last row, as for the rest of the screen: an empty status string offers
        // sending, anything else offers viewing.
        if (trackModelArrayList.get(trackModelArrayList.size() - 1).getFeedBackstatus().equals("")) {
            items = new CharSequence[]
                    {"Send Feedback", "Cancel"};
        } else {
            items = new CharSequence[]
                    {"View Feedback", "Cancel"};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Feedback!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("View Feedback")) {
                    dialog.dismiss();
                    if (feedbackAl.size() > 0) {
                        FeedbackModel feedbackModel = feedbackAl.get(0);
                        feedbackDialog(feedbackModel.getFdDate(), feedbackModel.getFeedback(), feedbackModel.getStatus());
                    } else {
                        getFeedbackAndReminder("Fd");
                    }
                } else if (items[which].equals("Send Feedback")) {
                    dialog.dismiss();
                    // Sending is allowed only when the last row's feedback flag is "0"; any other
                    // value shows the feedback_error string instead of opening the feedback
                    // screen.
                    if (feedback_value.equals("0")) {
                        Intent intent = new Intent(ViewTrackDetailsActivity.this, Feedback_Second_Activity.class);
                        intent.putExtra("ComplaintCode", complaintNo);
                        intent.putExtra("Mobile", mobileNo);
                        intent.putExtra("From", "track");
                        // FdBkType "0" and From "track" tell the feedback screen how it was
                        // opened; compType is passed on from this screen's own Intent.
                        intent.putExtra("FdBkType","0");
                        intent.putExtra("compType", compType);
                        startActivity(intent);
                    } else {
                        CommonUtility.CommonDialog(ViewTrackDetailsActivity.this, "", getString(R.string.feedback_error), true);
                    }
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }  // select feedback method

    /**
     * Same pattern as selectFeedback for reminders. Viewing opens the list dialog from cache or
     * requests type "Rd"; sending opens the reminder screen with the complaint code and From
     * "track".
     */
    private void selectReminder() {

        final CharSequence[] items;

        // A reminder flag of "1" on the last row adds the view option. Sending is always offered.
        if (trackModelArrayList.get(trackModelArrayList.size() - 1).getReminder().equals("1")) {
            items = new CharSequence[]
                    {"View Reminder", "Send Reminder", "Cancel"};
        } else {
            items = new CharSequence[]
                    {"Send Reminder", "Cancel"};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Reminder!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("View Reminder")) {
                    // An empty cache means no lookup has returned data yet, so the server is
                    // asked; a lookup that returned no rows leaves the cache empty and will be
                    // repeated on the next tap.
                    if (userReminderAl.size() > 0) {
                        reminderDialog();
                    } else {
                        getFeedbackAndReminder("Rd");
                    }
                } else if (items[which].equals("Send Reminder")) {
                    Intent intent = new Intent(ViewTrackDetailsActivity.this, Reminder_First_Activity.class);
                    intent.putExtra("ComplaintCode", complaintNo);
                    intent.putExtra("From", "track");
                    startActivity(intent);
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();


    }  // select reminder method

    /**
     * Sets the toolbar as the action bar without its own title and puts the track string in the
     * custom header. It also looks up the reminder and feedback icons that onCreate and the status
     * response use.
     */
    public void addToolbar() {

        //  ToolBar

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        header = findViewById(R.id.tv_header);
        header.setText(R.string.track);
        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);
        iv_reminder = findViewById(R.id.iv_reminder);
        iv_feedback = findViewById(R.id.iv_feedback);
        // The back arrow finishes the activity rather than going through the back stack.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackDetailsActivity.this.finish();
            }
        });

    }

    //   Common Dialog Method
    public void commonDialog(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(msg);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ViewTrackDetailsActivity.this.finish();
            }
        });
        final Dialog cdialog = alertDialog.create();
        cdialog.show();
        // Touching outside does not close it, which keeps Ok as the path that finishes the
        // activity.
        cdialog.setCanceledOnTouchOutside(false);
    }


    /**
     * txt fills the body and head the heading. The feedback block appears only when the last row's
     * feedback flag is "1".
     */
    public void dialog_viewMore(String txt, String head) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_more_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        TextView msg_more = dialogView.findViewById(R.id.text);
        TextView headMsg = dialogView.findViewById(R.id.hed);
        LinearLayout fd_sh = dialogView.findViewById(R.id.fd_sh);
        TextView fd_status = dialogView.findViewById(R.id.fd_status);
        TextView fd_feedback = dialogView.findViewById(R.id.fd_feedback);
        // Reads the last row, so this dialog also throws if called before the status list holds a
        // row.
        TrackModel model = trackModelArrayList.get(trackModelArrayList.size() - 1);
        if (model.getFeedback().equals("1")) {
            fd_sh.setVisibility(View.VISIBLE);
            fd_status.setText(model.getFeedBackstatus());
            fd_feedback.setText(model.getFeedbackTxt());
        }
        headMsg.setText(head);
        msg_more.setText(txt);

        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // Full width, height fitted to content; the window layout is set on the created dialog so
        // the builder's defaults are overridden.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.show();

    } // view more dailog End

    /**
     * Fills the feedback layout with a date, text and status, the values stored in a
     * FeedbackModel, and shows it across the whole screen until the exit icon is tapped.
     */
    public void feedbackDialog(String fd_date, String feedback, String status) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.feedback_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        TextView tv_date = dialogView.findViewById(R.id.fd_date);
        TextView fd_status = dialogView.findViewById(R.id.fd_status);
        TextView fd_feedback = dialogView.findViewById(R.id.fd_feedback);
        tv_date.setText(fd_date);
        fd_status.setText(status);
        fd_feedback.setText(feedback);

        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.show();

    } // feedback dailog End

    // Get Feedback And Reminder Method

    public void getFeedbackAndReminder(final String type) {
        pd.show();
        final String url = AppLink.App_Url + "get/get-feedback-and-reminder?complaintcode=" + complaintNo + "&cmdType=" + type;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Parsing happens on a new thread, so no view is touched here; the outcome is
                // passed to the Handler as a message code. Example: "Rd" always ends with 1, while
                // "Fd" ends with 2 when Result has rows or 5 when it is empty.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackModel model;
                        UserReminderModel remind_model;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("Response", response);
                            // JSONObject has already parsed response on the line above, so a null
                            // response fails there; both catch blocks turn any parse failure into
                            // message 3.
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                if (type.equals("Rd")) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jsonObject = jsonArray.getJSONObject(i);
                                        remind_model = new UserReminderModel();
                                        remind_model.setRdDate(jsonObject.getString("r_date"));
                                        remind_model.setReminder(jsonObject.getString("r_feedback_reminder"));
                                        // Rows are appended, so a list that already holds data
                                        // would gain duplicates; the callers avoid this by
                                        // requesting only when the list is empty.
                                        userReminderAl.add(remind_model);
                                    }
                                    // Sent even when Result is empty; the Handler then only hides
                                    // the spinner, with no dialog or message.
                                    handler.sendEmptyMessage(1);
                                } else {
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            jsonObject = jsonArray.getJSONObject(i);
                                            model = new FeedbackModel();
                                            model.setFdDate(jsonObject.getString("r_date"));
                                            model.setFeedback(jsonObject.getString("r_feedback_reminder"));
                                            model.setStatus(jsonObject.getString("r_feedbackstatus"));
                                            feedbackAl.add(model);
                                        }
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                }
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(3);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            handler.sendEmptyMessage(3);
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A failed or timed-out request sends code 4, which dismisses the spinner and
                // shows the network message.
                handler.sendEmptyMessage(4);
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("complaintcode", complaintNo);
                params.put("type", type);
                params.put("password", password);
                return params;
            }
        };
        // Zero retries: one attempt that fails after AppLink.TIMEOUT_IN_MS, so the spinner is
        // never held across repeated attempts.
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        CommonUtility.requestQueue(this).add(stringRequest);

    } // Get Feedback And Reminder Method End

    // Handler
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            switch (msg.what) {
                // 1 is reminders loaded, 2 is feedback loaded, 3 is a parse or data problem, 4 is
                // a network error, and 5 is a feedback lookup with no rows; other codes only
                // dismiss the spinner.
                case 1:
                    if (userReminderAl.size() > 0) {
                        reminderDialog();
                    }
                    break;
                case 2:
                    if (feedbackAl.size() > 0) {
                        // Only the first feedback entry is shown, here as in selectFeedback.
                        FeedbackModel model = feedbackAl.get(0);
                        feedbackDialog(model.getFdDate(), model.getFeedback(), model.getStatus());
                    }
                    break;
                case 3:
                    CommonUtility.CommonDialog(ViewTrackDetailsActivity.this, "", "There may be some problem, please try again.", true);
                    break;
                case 4:
                    CommonUtility.CommonDialog(ViewTrackDetailsActivity.this, "", "There may be some network issue, please try after some time.", true);
                    break;
                case 5:
                    CommonUtility.CommonDialog(ViewTrackDetailsActivity.this, "", getString(R.string.not_feedback), true);
                    break;
            }
            // Returning false is harmless here because the Handler has no handleMessage override
            // to fall back to.
            return false;
        }
    }); // Handler end

    // Complaint status request

    public void getTraceableNew(final String complaintNo, String mobileNo) {
        String url = AppLink.App_Url + "get-complaint-status?complaintcode=" + complaintNo + "&mobileNumber=" + mobileNo;
        Log.e("Traceable url", url);
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed before parsing (unless a pause already did), and a
                    // JSONException below shows message 3.
                    if (pd != null)
                        pd.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String showcomplainbox = null;
                    // A missing Result array or any missing key in a row throws JSONException,
                    // which ends the whole parse with message 3, even for rows added before the
                    // failure.
                    trackDetails = jsonObject.getJSONArray("Result");
                    for (int i = 0; i < trackDetails.length(); i++) {
                        jsonObject = trackDetails.getJSONObject(i);
                        TrackModel model = new TrackModel();
                        model.setShowcomplainbox(jsonObject.getString("r_showcomplainbox"));
                        model.setComplaintCode(jsonObject.getString("r_complaintcode"));
                        model.setBfy_Mob1(jsonObject.getString("r_bfymob1"));
                        model.setBfy_Name(jsonObject.getString("r_bfy_name"));
                        model.setApp_ReliefDesired(jsonObject.getString("r_app_reliefdesired"));
                        model.setForwardId(jsonObject.getString("r_forwardid"));
                        model.setOrderByCD(jsonObject.getString("r_orderbycd"));
                        model.setPostName_U(jsonObject.getString("r_posname_u"));
                        model.setLevelName_U(jsonObject.getString("r_levelname_u"));
                        model.setDepartmentName_U(jsonObject.getString("r_departmentname_u"));
                        model.setStateOrderMessage(jsonObject.getString("r_stateordermessage"));
                        model.setActionId(jsonObject.getString("r_actionid"));
                        model.setOrderDate(jsonObject.getString("r_orderdate"));
                        model.setTargetDate(jsonObject.getString("r_targetdate"));
                        model.setCompStatus(jsonObject.getString("r_compstatus"));
                        model.setFeedBackstatus(jsonObject.getString("r_feedbackstatus"));
                        model.setFeedbackTxt(jsonObject.getString("r_feedback_txt"));
                        model.setForwarder(jsonObject.getString("r_forwarder"));
                        model.setName(jsonObject.getString("r_name"));
                        model.setAstatus(jsonObject.getString("r_astaus"));
                        model.setAct_Report(jsonObject.getString("r_act_report"));
                        model.setApp_Status(jsonObject.getString("r_app_status"));
                        model.setApp_Remark(jsonObject.getString("r_app_remark"));
                        model.setDocFlag(jsonObject.getString("r_docflag"));
                        model.setReminder(jsonObject.getString("r_reminder"));
                        model.setFeedback(jsonObject.getString("r_feedback"));
                        model.setOrderTypeCD(jsonObject.getString("ordertypecd"));
                        model.setReminderTxt(jsonObject.getString("r_reminder_txt"));
                        model.setMangoKey(jsonObject.getString("mongo_key"));
                        trackModelArrayList.add(model);

                    }
                    // No rows means the complaint code and mobile number did not match, so the
                    // user gets that message and the activity closes.
                    if (trackModelArrayList.size() == 0) {
                        commonDialog(getString(R.string.complaint_and_mobile_no_wrong));
                    } else {
                        // The last row supplies the header values; the full list, including this
                        // row, goes to TrackAdapter for the history.
                        TrackModel model = trackModelArrayList.get(trackModelArrayList.size() - 1);
                        tv_complaint_no.setText(model.getComplaintCode());
                        tv_user_name.setText(model.getBfy_Name());
                        target_date.setText(model.getTargetDate());
                        showcomplainbox = model.getShowcomplainbox();
                        String feedback_status = model.getFeedBackstatus();

                        feedback_value = model.getFeedback();
                        // Show-box values "FA" and "FD" both count as disposed and set the first
                        // status text; any other value, including empty, sets the pending text.
                        if (showcomplainbox.equals("FA") || showcomplainbox.equals("FD")) {

                            comp_status.setText("निस्तारित");
                            comp_status.setTextColor(Color.parseColor("#228B22"));
                        } else {
                            comp_status.setText("लंबित");
                            comp_status.setTextColor(Color.parseColor("#CD853F"));
                        }

                        // An empty feedback status hides its label; any other value is shown as it
                        // came.
                        if (feedback_status.equals("")) {
                            tv_feedback_status.setVisibility(View.GONE);
                        } else {
                            tv_feedback_status.setVisibility(View.VISIBLE);
                            tv_feedback_status.setText(feedback_status);
                            tv_feedback_status.setTextColor(Color.parseColor("#FF0000"));
                        }

                        // The relief block applies only when compType is "14". There, reminder
                        // text "FD" shows the accepted label plus the details link, "FA" shows the
                        // rejected label without the link, and anything else hides both.
                        if (compType.equals("14")) {
                            if (model.getReminderTxt().equals("FD")) {
                                relief_amount.setText("स्वीकृत");
                                relief_amount.setTextColor(Color.parseColor("#228B22"));
                                ll_relief_amount.setVisibility(View.VISIBLE);
                                view_amount_details.setVisibility(View.VISIBLE);
                            } else if (model.getReminderTxt().equals("FA")) {
                                relief_amount.setText("अस्वीकृत");
                                relief_amount.setTextColor(Color.parseColor("#ff0000"));
                                ll_relief_amount.setVisibility(View.VISIBLE);
                                view_amount_details.setVisibility(View.GONE);
                            } else {
                                ll_relief_amount.setVisibility(View.GONE);
                                view_amount_details.setVisibility(View.GONE);
                            }
                        } else {
                            ll_relief_amount.setVisibility(View.GONE);
                            view_amount_details.setVisibility(View.GONE);
                        }

                        // Each toolbar icon appears only when its flag on the last row is exactly
                        // "1".
                        if (model.getFeedback().equals("1")) {
                            iv_feedback.setVisibility(View.VISIBLE);
                        } else {
                            iv_feedback.setVisibility(View.GONE);
                        }

                        if (model.getReminder().equals("1")) {
                            iv_reminder.setVisibility(View.VISIBLE);
                        } else {
                            iv_reminder.setVisibility(View.GONE);
                        }

                        reliefDesired = model.getApp_ReliefDesired();
                        app_relief_desired.setText(reliefDesired);
                        // The view-more link appears only past 100 characters: a 101-character
                        // text shows it and a 100-character text hides it.
                        if (reliefDesired.length() > 100) {
                            view_more_txt.setVisibility(View.VISIBLE);
                        } else {
                            view_more_txt.setVisibility(View.GONE);
                        }
                        // A new adapter is set on every successful response over the whole
                        // accumulated list.
                        trackAdapter = new TrackAdapter(context, trackModelArrayList, compType);
                        list_track.setAdapter(trackAdapter);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes through the Handler, which also dismisses pd if it is
                    // still showing.
                    handler.sendEmptyMessage(3);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Errors hide the spinner and show the network message (4).
                handler.sendEmptyMessage(4);
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        // One attempt only, with the same timeout as the feedback and reminder request.
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        CommonUtility.requestQueue(context).add(stringRequest);

    } // Complaint status request end


    @Override
    public void onPause() {
        super.onPause();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // Cleared after dismissal so no stale dialog is reused; onResume makes a new one. Code that
        // dismisses pd must expect null while paused.
        pd = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
        }
    }

    /**
     * Shows userReminderAl in a full-screen list dialog through UserReminderAdapter. It reads the
     * cache as it is when opened, so the caller checks that it holds entries first.
     */
    public void reminderDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.reminder_dialog, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        ListView list = dialogView.findViewById(R.id.list);

        final UserReminderAdapter userReminderAdapter = new UserReminderAdapter(this, userReminderAl);
        list.setAdapter(userReminderAdapter);


        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // Both dimensions match the parent, so the list fills the screen until the exit icon
        // cancels it.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.show();

    } // reminder Dialog method
}
