/*
 * Lets a user send a reminder about a complaint. The user types a complaint number, or it is
 * prefilled when the screen is opened from tracking, and getReminder fetches the complaint's
 * status and registered mobile. When that mobile equals the saved, decrypted one, the reminder
 * button appears at once. Otherwise sendOtp has the server text an OTP, a five-minute countdown
 * runs, and the typed OTP later travels with the reminder. sendReminderDialog collects 30 to 2000
 * characters and sendReminder posts them. Volley callbacks and worker threads report through two
 * Handlers, whose integer codes choose the snackbar or dialog shown.
 */
package in.nic.up.jansunwai.upjansunwai.activity.reminder;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.ReminderModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reminder_First_Activity extends AppCompatActivity {
    private Context context;
    private Toolbar toolbar;
    private TextView header;
    private EditText et_comp_no, et_mobile_no, et_comp_no_if_exist, et_otp_mobile, et_otp_verify;
    private Button btn_submit, btn_reset, btn_submit_reminder, btn_otp, btn_verify_otp;
    private String complaintCode;
    /**
     * Holds at most one entry, the complaint from the last successful getReminder, because it is
     * cleared before each add. The submit, OTP, resend and verify listeners all read index 0, so
     * they rely on a fetch having filled it.
     */
    private ArrayList<ReminderModel> reminderArrayList;
    /**
     * The "Result" array of the last status response; only its first object is ever read.
     */
    private JSONArray reminder = null;
    private LinearLayout ll_button_layout, ll_comp_details, ll_comp_mob_details, ll_otp;
    private TextView tv_otp_timer, tv_resend_otp, tvCharCount;
    /**
     * mobileNo is the saved number decrypted in initialization, and stays null if decryption
     * throws. errorMessage is filled from a 406 body's "message" field and read later by whichever
     * Handler shows the validation dialog.
     */
    private String mobileNo, errorMessage;
    /**
     * Created in onResume and set to null in onPause, so it exists only while the activity is in
     * the foreground. Every method that calls pd.show() assumes that state.
     */
    private ProgressDialog pd;
    /**
     * The reminder-text dialog, kept in a field so its Save and Close listeners can cancel it.
     */
    private AlertDialog dialog;
    /**
     * Set in sendOtp from the language preference and read when Volley builds the OTP form fields.
     */
    String templateId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_reminder__first_);
        addToolbar();
        initialization();

        Intent intent = getIntent();
        // The caller must also supply a "From" extra, because equals is called on it without a
        // null check.
        complaintCode = intent.getStringExtra("ComplaintCode");
        String from = intent.getStringExtra("From");

        // Only a launch from the tracking screen prefills the number; any other origin leaves the
        // field for the user to type.
        if (from.equals("track")) {
            et_comp_no.setText(complaintCode);
        }
    }

    /**
     * Shows a long red snackbar only when isConnected is false; for true it does nothing.
     */
    private void showSnack(boolean isConnected) {
        String message;
        if (!isConnected) {
            message = "Sorry! You are not connected to internet";
            Snackbar snackbar = Snackbar.make(ll_button_layout, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
        }
    }

    /**
     * A non-null isSuccess, whether TRUE or FALSE, adds an OK button, and a null one leaves the
     * dialog without buttons. OK restores the first-step panels, clears the complaint number and
     * then finishes the activity, so each reminder outcome shown here ends the screen.
     */
    public void CommonDialog(String Title, String Message, Boolean isSuccess) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(Title);
        alertDialog.setMessage(Message);
        if (isSuccess != null) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ll_button_layout.setVisibility(View.VISIBLE);
                            ll_comp_details.setVisibility(View.VISIBLE);
                            ll_comp_mob_details.setVisibility(View.GONE);
                            btn_submit_reminder.setVisibility(View.GONE);
                            et_comp_no.setText("");
                            finish();
                        }
                    });
        }
        alertDialog.show();
    }

    /**
     * Hides the default title and shows the reminder string in the custom header view. It also
     * hides the header image and the more-options area, and makes the back arrow close the screen.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        header = findViewById(R.id.tv_header);
        header.setText(R.string.reminder);
        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);
        LinearLayout more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends a GET for the complaint's reminder status. On success it fills reminderArrayList and
     * switches panels, choosing between the direct-reminder path and the OTP path. Failures go to
     * handler as codes 3, 4 or 5.
     */
    public void getReminder(String complaintcode, String regmobile) {
        pd.show();
        String url = AppLink.App_Url + "check-remainder-status?complaintcode=" + complaintcode;
        Request<String> request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Null-checked because onPause may have cleared pd while the request was
                        // in flight.
                        if (pd != null)
                            pd.dismiss();
                        try {
                            String unicodeReceived = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(unicodeReceived);
                            // A missing "Result" key, an empty array or a missing field throws
                            // JSONException. The catch below then shows the wrong-complaint
                            // message.
                            reminder = jsonObject.getJSONArray("Result");

                            JSONObject obj = reminder.getJSONObject(0);
                            String bfy_mob = obj.getString("r_bfy_mob1");

                            // The r_bfy_mob1 field doubles as a status. The values "not30" and
                            // "not15" each show their own reminder-too-soon message, and any other
                            // value is taken as the registered mobile.
                            if (bfy_mob.equals("not30")) {
                                CommonUtility.CommonDialog(context, getString(R.string.error), getString(R.string.you_no_reminder_days), Boolean.TRUE);
                            } else if (bfy_mob.equals("not15")) {
                                CommonUtility.CommonDialog(context, getString(R.string.error), getString(R.string.you_no_reminder_days15), Boolean.TRUE);
                            } else {
                                String bfyMob = obj.getString("r_bfy_mob1");
                                ReminderModel reminderModel = new ReminderModel();
                                reminderModel.setComplaintId(obj.getString("r_complaintid"));
                                reminderModel.setComplaintCode(obj.getString("r_complaintcode"));
                                reminderModel.setLevelId(obj.getString("r_levelid"));
                                reminderModel.setApp_DateofReference(obj.getString("r_app_dateofreference"));
                                reminderModel.setBfy_Mob1(bfyMob);
                                reminderModel.setForwordFlag(obj.getString("r_forwordflag"));
                                // Clearing before adding keeps exactly one complaint, so later
                                // reads at index 0 see this response and not an older one.
                                reminderArrayList.clear();
                                reminderArrayList.add(reminderModel);

                                // There are three outcomes. An empty mobile shows an error. A
                                // mobile equal to regmobile shows the details with the
                                // submit-reminder button. Any other mobile shows the details with
                                // the OTP button.
                                if (bfyMob.equals("")) {
                                    CommonUtility.CommonDialog(context, getString(R.string.error), getString(R.string.mobile_not_exist), Boolean.TRUE);
                                } else if (regmobile.equals(bfyMob)) {
                                    ll_button_layout.setVisibility(View.GONE);
                                    ll_comp_details.setVisibility(View.GONE);
                                    ll_comp_mob_details.setVisibility(View.VISIBLE);
                                    btn_submit_reminder.setVisibility(View.VISIBLE);
                                    et_comp_no_if_exist.setText(complaintcode);
                                    et_mobile_no.setText(bfyMob);
                                } else {
                                    ll_button_layout.setVisibility(View.GONE);
                                    ll_comp_details.setVisibility(View.GONE);
                                    ll_comp_mob_details.setVisibility(View.VISIBLE);
                                    btn_otp.setVisibility(View.VISIBLE);
                                    et_comp_no_if_exist.setText(complaintcode);
                                    et_mobile_no.setText(bfyMob);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonUtility.CommonDialog(context, getString(R.string.error), getString(R.string.complaint_wrong_msg), Boolean.TRUE);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors map to handler codes. A 406 whose body parses gives code 4 with its
                // message. A 406 whose body does not parse gives code 3, a 403 gives code 5, and
                // any other status or a missing response also gives code 3.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    switch (response.statusCode) {
                        case 406:
                            try {
                                String jsonError = new String(response.data, StandardCharsets.UTF_8);
                                JSONObject object = new JSONObject(jsonError);
                                errorMessage = object.getString("message");
                                handler.sendEmptyMessage(4);
                            } catch (Exception e) {
                                handler.sendEmptyMessage(3);
                            }
                            break;

                        case 403:
                            handler.sendEmptyMessage(5);
                            break;

                        default:
                            error.printStackTrace();
                            handler.sendEmptyMessage(3);//error while connecting
                            break;
                    }

                } else
                    handler.sendEmptyMessage(3);//error while connecting
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                String headerString = "YOUR_API_KEY";
                params.put("api-key", headerString);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // Uses the app-wide timeout with Volley's default retry count and backoff multiplier; the
        // same policy is applied in sendOtp and sendReminder.
        request.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Binds the views, hides the timer and resend link until an OTP is sent, loads the saved
     * mobile and wires every button. It must run after setContentView, since each lookup searches
     * that layout.
     */
    public void initialization() {
        et_comp_no = findViewById(R.id.et_comp_no);
        et_comp_no_if_exist = findViewById(R.id.et_comp_no_if_exist);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_otp_mobile = findViewById(R.id.et_otp_mobile);
        et_otp_verify = findViewById(R.id.et_otp_verify);
        ll_button_layout = findViewById(R.id.ll_button_layout);
        ll_comp_details = findViewById(R.id.ll_comp_details);
        ll_comp_mob_details = findViewById(R.id.ll_comp_mob_details);
        ll_otp = findViewById(R.id.ll_otp);
        tv_otp_timer = findViewById(R.id.tv_otp_timer);
        tv_resend_otp = findViewById(R.id.tv_resend_otp);
        btn_submit = findViewById(R.id.btn_submit);
        btn_reset = findViewById(R.id.btn_reset);
        btn_submit_reminder = findViewById(R.id.btn_submit_reminder);
        btn_otp = findViewById(R.id.btn_otp);
        btn_verify_otp = findViewById(R.id.btn_verify_otp);
        tv_otp_timer.setVisibility(View.GONE);
        tv_resend_otp.setVisibility(View.GONE);

        reminderArrayList = new ArrayList<>();

        try {
            // Reads the "mobile_no" preference and passes it through EncDc.decrypt. If that
            // throws, mobileNo stays null.
            mobileNo = EncDc.decrypt(PreferenceConnector.readString(context, "mobile_no", "mobile_no"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String complaintNo = et_comp_no.getText().toString();
                if (complaintNo.isEmpty()) {
                    CommonUtility.CommonDialog(context, "", "Please Enter Complaint Number.",
                            Boolean.TRUE);
                } else {
                    getReminder(complaintNo, mobileNo);
                }
            }
        });

        btn_submit_reminder.setOnClickListener(new View.OnClickListener() {
            @TargetApi(24)
            @Override
            public void onClick(View view) {
                // This path takes the complaint code from the first-step field et_comp_no, whereas
                // the verify-OTP path uses the code stored in the model.
                ReminderModel reminderModel = reminderArrayList.get(0);
                String fFlag = reminderModel.getForwordFlag();
                String cCode = et_comp_no.getText().toString();
                String mNo = reminderModel.getBfy_Mob1();

                // A forward flag of "FA" sends the user to tracking instead of opening the
                // reminder dialog.
                if (fFlag.equals("FA")) {
                    CommonUtility.CommonDialog(context, "", getString(R.string.go_to_track_more_information), Boolean.TRUE);
                } else {
                    sendReminderDialog(cCode, mNo);
                }


            }
        });

        btn_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the details panel and sends the OTP to the complaint's mobile. The OTP
                // panel appears only once handler receives code 1.
                ll_comp_mob_details.setVisibility(View.GONE);
                String mNo = reminderArrayList.get(0).getBfy_Mob1().trim();
                et_otp_mobile.setText(mNo);
                sendOtp(mNo);
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the complaint number; panels and the fetched model are left as they
                // are.
                et_comp_no.setText("");
            }
        });

        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed OTP goes with the reminder (sendReminder); the server checks it.
                if (!et_otp_verify.getText().toString().trim().isEmpty()) {
                    ReminderModel reminderModel = reminderArrayList.get(0);
                    String fFlag = reminderModel.getForwordFlag();
                    String cCode = reminderModel.getComplaintCode();
                    String mNo = reminderModel.getBfy_Mob1();
                    matchingDate();

                    if (fFlag.equals("FA")) {
                        CommonUtility.CommonDialog(context, "", getString(R.string.go_to_track_more_information), Boolean.TRUE);
                    } else {
                        sendReminderDialog(cCode, mNo);
                    }

                } else {
                    et_otp_verify.setText("");
                    CommonUtility.CommonDialog(context, "", "Otp does not match try again", Boolean.TRUE);
                }
            }
        });

        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link stays hidden until the next countdown finishes, which blocks repeated
                // taps during a send.
                tv_resend_otp.setVisibility(View.GONE);
                String mNo = reminderArrayList.get(0).getBfy_Mob1().trim();
                et_otp_mobile.setText(mNo);
                sendOtp(mNo);
            }
        });

    }

    /**
     * Returns true while now is strictly before the reference date plus 30 calendar days. Both
     * instants go through format and parse with the same 12-hour pattern, so milliseconds are
     * dropped before comparing. For example, a reference of 10:00:00 AM on day D gives a limit of
     * 10:00:00 AM on day D+30. At that exact second the method returns false, and one second
     * earlier it returns true.
     */
    public boolean matchingDate() {
        boolean isDate = false;
        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a");
        String currentDateTime = dateFormat.format(time);

        String refDate = reminderArrayList.get(0).getApp_DateofReference();

        DateFormat format = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a");
        Calendar calendar = Calendar.getInstance();
        try {
            // If refDate does not parse, the calendar keeps the current time, so the limit becomes
            // now plus 30 days and the result is true.
            calendar.setTime(format.parse(refDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DATE rolls over month and year ends, so 30 days is counted as days, not as one
        // month.
        calendar.add(Calendar.DATE, 30);
        String newDate = dateFormat.format(calendar.getTime());

        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a");

        Date resultdate = null;
        try {
            resultdate = sdf.parse(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat sdfcurr = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a");

        Date resultdatecurr = null;
        try {
            resultdatecurr = sdfcurr.parse(currentDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Uses a strict greater-than, so a limit equal to the current second counts as expired.
        if (resultdate.compareTo(resultdatecurr) > 0) {
            isDate = true;
        } else {
            isDate = false;
        }
        return isDate;
    }


    /**
     * Created on the main thread during construction, so worker threads and Volley callbacks can
     * post codes for UI work here. It first dismisses pd if it is still showing. The codes are: 1
     * OTP sent (show the OTP panel, hide the send button, start the countdown), 2 unusable
     * response, 3 network or unparsable error, 4 server validation message, 5 unauthorized.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pd != null)
                if (pd.isShowing())
                    pd.dismiss();

            if (msg.what == 1) {
                ll_otp.setVisibility(View.VISIBLE);
                btn_verify_otp.setVisibility(View.VISIBLE);
                btn_otp.setVisibility(View.GONE);
                tv_otp_timer.setVisibility(View.VISIBLE);
                timer();
            } else if (msg.what == 2) {
                Snackbar.make(et_otp_mobile, "There may be some problem, please try again.",
                        Snackbar.LENGTH_LONG).show();
            } else if (msg.what == 3) {

                Snackbar.make(et_otp_mobile, "There may be some network issue, please try " +
                        "after some time.", Snackbar.LENGTH_LONG).show();

            } else if (msg.what == 4) {
                CommonUtility.CommonDialog(context, "Validation Failed!", "Api Validation Failed - " + errorMessage, Boolean.TRUE);
            } else if (msg.what == 5) {
                CommonUtility.CommonDialog(context, "Unauthorized User!", "Api Validation Failed - Unauthorized User", Boolean.TRUE);
            }

            return false;
        }
    });

    /**
     * Dismisses and drops the progress dialog while the activity is in the background; onResume
     * builds a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
        pd = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh, non-cancelable dialog on each resume; callers only show it, and the Handlers or
        // getReminder dismiss it.
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
    }

    /**
     * POSTs the OTP request as form fields. The response is parsed on a new thread and the outcome
     * goes to handler: code 1 on success, 2 on an unusable body, and 3, 4 or 5 on errors, as in
     * getReminder.
     */
    public void sendOtp(String mobileNo) {
        pd.show();
        String languageCode = null;
        try {
            // Reads the preference with an empty key and default; the result picks the template
            // and is sent as the language field.
            languageCode = PreferenceConnector.readString(context, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String language = languageCode;
        // The server makes the OTP and sends it in the template's language; it never comes back here.
        if (languageCode.equals("hi")) {
            templateId = "1107161008840531216";
        } else {
            templateId = "1107161008862000497";
        }
        String url = AppLink.Sms_Url + "send-otp/U";
        Request<String> request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Parsing runs off the main thread, so all UI changes go through handler
                        // messages.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (response != null) {
                                        String poutput = jsonObject.getString("Result");
                                        // This is a substring test, so any "Result" text
                                        // containing "Success" counts as sent.
                                        if (poutput.contains("Success")) {
                                            handler.sendEmptyMessage(1);
                                        } else {
                                            handler.sendEmptyMessage(2);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(2);
                                    }
                                } catch (final JSONException e) {
                                    handler.sendEmptyMessage(2);
                                    e.printStackTrace();
                                    return;
                                } catch (final NullPointerException npe) {
                                    handler.sendEmptyMessage(2);
                                    npe.printStackTrace();
                                }
                            }
                        });
                        thread.start();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    switch (response.statusCode) {
                        case 406:
                            try {
                                String jsonError = new String(response.data, StandardCharsets.UTF_8);
                                JSONObject object = new JSONObject(jsonError);
                                errorMessage = object.getString("message");
                                handler.sendEmptyMessage(4);
                            } catch (Exception e) {
                                handler.sendEmptyMessage(3);
                            }
                            break;

                        case 403:
                            handler.sendEmptyMessage(5);
                            break;

                        default:
                            error.printStackTrace();
                            handler.sendEmptyMessage(3);//error while connecting
                            break;
                    }

                } else
                    handler.sendEmptyMessage(3);//error while connecting

            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobileNumber", mobileNo);
                params.put("emailId", "");
                params.put("langauge", language);
                params.put("templateId", templateId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                String headerString = "YOUR_API_KEY";
                params.put("api-key", headerString);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(Reminder_First_Activity.this);
        requestQueue.add(request);
    }

    /**
     * Outcomes of sendReminder. Its codes differ from handler's: 1 saved (the dialog then closes
     * the screen), 2 unusable body, 3 any other server output (next-reminder-after message), 4
     * network error, 5 output "-300", 6 validation message, 7 unauthorized.
     */
    private final Handler reminderHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pd != null)
                if (pd.isShowing())
                    pd.dismiss();

            if (msg.what == 1) {
                CommonDialog("", getString(R.string.reminder_register), Boolean.TRUE);
            } else if (msg.what == 2) {
                Snackbar.make(et_otp_mobile, "There may be some problem, please try again.",
                        Snackbar.LENGTH_LONG).show();
            } else if (msg.what == 3) {
                CommonDialog(getString(R.string.error), getString(R.string.next_reminder_after), Boolean.TRUE);
            } else if (msg.what == 5) {
                // This fixed Hindi text is shown only for server output "-300".
                CommonDialog(getString(R.string.error), "हमे खेद है आप दूसरा या तीसरा रिमाइंडर अन्य कोई रिमाइंडर 15 दिन से पहले नहीं दे सकते है ", Boolean.TRUE);
            } else if (msg.what == 4) {
                Snackbar.make(et_otp_mobile, "There may be some network issue, please try " +
                        "after some time.", Snackbar.LENGTH_LONG).show();
            } else if (msg.what == 6) {
                CommonUtility.CommonDialog(context, "Validation Failed!", "Api Validation Failed - " + errorMessage, Boolean.TRUE);
            } else if (msg.what == 7) {
                CommonUtility.CommonDialog(context, "Unauthorized User!", "Api Validation Failed - Unauthorized User", Boolean.TRUE);
            }

            return false;
        }
    });

    /**
     * POSTs the complaint code, mobile, reminder text and OTP to save-reminder. The body is parsed
     * on a worker thread and reported through reminderHandler.
     */
    public void sendReminder(String cCode, String mNo, String remainder) {
        pd.show();
        // Read when the request is built. On the path that skips OTP the field was never filled,
        // so an empty string is sent unless the user typed something.
        final String otp = et_otp_verify.getText().toString().trim();
        String url = AppLink.App_Url + "save-reminder";
        Request<String> request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (response != null) {

                                        JSONArray array = jsonObject.getJSONArray("Result");

                                        JSONObject object = array.getJSONObject(0);
                                        String poutput = object.getString("poutput");

                                        // "200" maps to code 1 and "-300" to code 5. Any other
                                        // value, such as "-100", maps to code 3, the
                                        // next-reminder-after message.
                                        if (poutput.equals("200")) {
                                            reminderHandler.sendEmptyMessage(1);
                                        } else if (poutput.equals("-300")) {
                                            reminderHandler.sendEmptyMessage(5);
                                        } else {
                                            reminderHandler.sendEmptyMessage(3);
                                        }
                                    } else {
                                        reminderHandler.sendEmptyMessage(2);
                                    }
                                } catch (final JSONException e) {
                                    reminderHandler.sendEmptyMessage(2);
                                    e.printStackTrace();
                                    return;
                                } catch (final NullPointerException npe) {
                                    reminderHandler.sendEmptyMessage(2);
                                    npe.printStackTrace();
                                }
                            }
                        });
                        thread.start();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    switch (response.statusCode) {
                        case 406:
                            try {
                                String jsonError = new String(response.data, StandardCharsets.UTF_8);
                                JSONObject object = new JSONObject(jsonError);
                                errorMessage = object.getString("message");
                                reminderHandler.sendEmptyMessage(6);
                            } catch (Exception e) {
                                reminderHandler.sendEmptyMessage(4);
                            }
                            break;

                        case 403:
                            reminderHandler.sendEmptyMessage(7);
                            break;

                        default:
                            error.printStackTrace();
                            reminderHandler.sendEmptyMessage(4);//error while connecting
                            break;
                    }

                } else
                    reminderHandler.sendEmptyMessage(4);//error while connecting
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("complaintcode", cCode);
                params.put("mobileNumber", mNo);
                params.put("reminder", remainder);
                params.put("otp", otp);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                String headerString = "YOUR_API_KEY";
                params.put("api-key", headerString);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(Reminder_First_Activity.this);
        requestQueue.add(request);
    }

    /**
     * Opens a non-cancelable dialog for the reminder text; only Save with valid text or Close
     * dismisses it. tvCharCount is repointed to this dialog's counter each time, so the shared
     * watcher always updates the newest dialog.
     */
    public void sendReminderDialog(String cCode, String mNo) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.layout_send_reminder, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        final EditText reminderET = promptsView.findViewById(R.id.et_reminder);
        final Button btnSave = promptsView.findViewById(R.id.btn_save);
        final Button btnClose = promptsView.findViewById(R.id.btn_close);
        tvCharCount = promptsView.findViewById(R.id.tv_char_count);
        reminderET.addTextChangedListener(mTextEditorWatcher);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remainder = reminderET.getText().toString().trim();
                // Bounds apply to the trimmed text and are inclusive. 30 characters are accepted,
                // 29 show an error and leave the dialog open.
                if (remainder.length() >= 30 && remainder.length() <= 2000) {
                    sendReminder(cCode, mNo, remainder);
                    // Canceled only after the request is queued; the result arrives later through
                    // reminderHandler.
                    dialog.cancel();
                } else {
                    CommonUtility.CommonDialog(context, "", "Minimum 30 and maximum 2000 characters are allowed.",
                            Boolean.TRUE);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        // Stored before show, so the Save and Close listeners, which fire only after the dialog is
        // visible, always find it set.
        dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the characters left out of 2000, so 1950 typed characters show 50. It counts
            // untrimmed text, while Save checks the trimmed length.
            tvCharCount.setText(String.valueOf(2000 - s.length()));
        }

        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Runs for 300000 ms, five minutes, ticking each second. The text is minutes and leftover
     * seconds with no zero padding, so 125000 ms shows "2:5". When it finishes it swaps the timer
     * for the resend link.
     */
    public void timer() {
        new CountDownTimer(300000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                tv_otp_timer.setText("" + String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                tv_resend_otp.setVisibility(View.VISIBLE);
                tv_otp_timer.setVisibility(View.GONE);
            }
        }.start();
    }
}
