/*
 * Verifies a one-time password and registers the user. onCreate reads name, father's name, email
 * and mobile from the intent, then starts a three-minute countdown that keeps the resend link
 * hidden until it ends. Next posts the typed OTP, the user details, the MAC id and the IMEI to the
 * add-user-details endpoint; resend posts the mobile number to the send-otp endpoint. Each Volley
 * response is parsed on a worker thread, which reports an integer code to one of two main-thread
 * handlers. Those handlers dismiss the shared progress dialog, then either show an error snackbar
 * or, on a registration success, save the user to preferences and move to the language chooser.
 * The error listeners write errorMessage before sending a code, and the handlers read it when
 * showing the snackbar.
 */
package in.nic.up.jansunwai.upjansunwai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;
import in.nic.up.jansunwai.upjansunwai.util.Utility;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTP_Varification extends AppCompatActivity {

    private EditText et_otp;
    private Button btn_next;
    private Context context;
    private String email, mobile, name, f_name,
            otpResponce, errorMessage, macId, imei,
            languageToLoad;
    private ProgressDialog pd;
    private Toolbar toolbar;
    private TextView tv_resend_otp,tv_otp_timer;
    private LinearLayout more_option;

    /**
     * Replaces null values with empty strings in place and returns the same map, so missing intent
     * extras are sent as empty fields. Only the values of existing keys change, so putting while
     * iterating leaves the HashMap's structure intact.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    private void layoutInitialization() {
        et_otp = findViewById(R.id.et_otp);
        btn_next = findViewById(R.id.btn_next);
        tv_resend_otp = findViewById(R.id.tv_resend_otp);
        tv_otp_timer = findViewById(R.id.tv_otp_timer);
        // The extra keys are case-sensitive ("NAME", "EMAIL", "Mobile", "FNAME"); a missing key
        // leaves the field null until checkParams blanks it.
        Intent intent = getIntent();
        name = intent.getStringExtra("NAME");
        email = intent.getStringExtra("EMAIL");
        mobile = intent.getStringExtra("Mobile");
        f_name = intent.getStringExtra("FNAME");

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String enteredotp = et_otp.getText().toString().trim();
                //Entered OTP goes with the user's details; the server checks it against the one it sent
                if (enteredotp.equals("")) {
                    Snackbar.make(v, "Please enter OTP", Snackbar.LENGTH_SHORT).show();

                } else {
                    // Stored in fields rather than passed along, because getParams reads them when
                    // the request is built and saveUserHandler persists them after a success.
                    macId = getMacId();
                    imei = getIMEIno(OTP_Varification.this);
                    saveUserData(enteredotp);
                }
            }
        });
        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resending uses the mobile number from the intent; a success restarts the
                // countdown through handler code 1.
                sendOtp(mobile, email);

            }
        });
    }

    /**
     * Shows a red snackbar only when there is no connection; a connected state shows nothing.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(et_otp, "Sorry! You are not connected to internet", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();

        }
    }

    /**
     * Once the text length equals exactly 5, the keyboard is hidden. For example, typing the fifth
     * digit closes it, but pasting six characters does not, because the check uses equality.
     */
    final int maxTextLength = 5;
    /**
     * Receives the resend-OTP results. 1 means success, 2 means an unexpected or unparseable body,
     * 3 means a network error or another HTTP status, 4 means HTTP 406 with a server message, and
     * 5 means HTTP 403. It is built while the activity is constructed, so messages run on the main
     * thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // The dialog is dismissed before any branch, so it also closes for unknown codes.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            if (msg.what == 1) {

                tv_resend_otp.setVisibility(View.GONE);
                tv_otp_timer.setVisibility(View.VISIBLE);
                // Hides the resend link and shows the timer again, so the user cannot resend until
                // the new countdown finishes.
                timer();
            }else if (msg.what == 2) {
                Snackbar snackbar = Snackbar.make(et_otp, "There may be some problem, please try again.", Snackbar.LENGTH_SHORT);
                snackbar.show();

            } else if (msg.what == 3) {
                Snackbar snackbar =
                        Snackbar.make(et_otp, "There may be some network issue, please try after some time.", Snackbar.LENGTH_SHORT);
                snackbar.show();

            } else if (msg.what == 4) {
                Snackbar snackbar = Snackbar
                        .make(et_otp, "Api Validation Failed - " + errorMessage, Snackbar.LENGTH_SHORT);
                snackbar.show();

            } else if (msg.what == 5) {
                Snackbar snackbar =
                        Snackbar.make(et_otp, "Api Validation Failed - Unauthorized User", Snackbar.LENGTH_SHORT);
                snackbar.show();

            }

            // Returning false lets the Handler's own handleMessage run as well; for a plain
            // Handler this adds nothing.
            return false;
        }
    });

    public String getIMEIno(Context context) {
        return Utility.getIMEIno(context);
    }

    public String getMacId() {
        return Utility.getMacId();
    }

    /**
     * Hides the toolbar title and the more-options view, leaving only the bar itself on this
     * screen.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);

    }

    /**
     * Receives the registration results. The codes differ from handler: 1 means saved, 2 means a
     * bad response, 3 means a status of zero or less (wrong OTP, and the field is cleared), 4
     * means a network error, 5 means HTTP 406 with a message, and 6 means HTTP 403.
     */
    private final Handler saveUserHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            if (msg.what == 1) {
                try {
                    PreferenceConnector.writeString(OTP_Varification.this, "name", name);
                    PreferenceConnector.writeString(OTP_Varification.this, "email", email);
                    // Only the mobile number is encrypted before storing. If encrypt throws, the
                    // later writes are skipped but navigation below still happens, because the
                    // catch comes before it.
                    PreferenceConnector.writeString(OTP_Varification.this, "mobile_no", EncDc.encrypt(mobile));
                    PreferenceConnector.writeString(OTP_Varification.this, "f_name", f_name);
                    PreferenceConnector.writeString(OTP_Varification.this, "updated", "done");
                    PreferenceConnector.writeString(OTP_Varification.this, "macid", macId);
                    PreferenceConnector.writeString(OTP_Varification.this, "imei", imei);
                    PreferenceConnector.writeString(OTP_Varification.this, "0", "1");
                }catch (Exception e){
                    System.out.println(e);
                }
                // Registration continues with language selection, and finish keeps this screen out
                // of the back stack.
                Intent intent = new Intent(OTP_Varification.this, Choose_Langauge_Activity.class);
                startActivity(intent);
                finish();
            } else if (msg.what == 2) {
                Snackbar snackbar = Snackbar.make(et_otp, "There may be some problem, please try again.", Snackbar.LENGTH_SHORT);
                snackbar.show();
            } else if (msg.what == 3) {
                Snackbar snackbar = Snackbar
                        .make(et_otp, "Something is wrong please enter OTP again", Snackbar.LENGTH_SHORT);
                snackbar.show();
                et_otp.setText("");
            } else if (msg.what == 4) {
                Snackbar snackbar =
                        Snackbar.make(et_otp, "There may be some network issue, please try after some time.", Snackbar.LENGTH_SHORT);
                snackbar.show();

            } else if (msg.what == 5) {
                Snackbar snackbar = Snackbar
                        .make(et_otp, "Api Validation Failed - " + errorMessage, Snackbar.LENGTH_SHORT);
                snackbar.show();
            } else if (msg.what == 6) {
                Snackbar snackbar =
                        Snackbar.make(et_otp, "Api Validation Failed - Unauthorized User", Snackbar.LENGTH_SHORT);
                snackbar.show();

            }

            return false;
        }
    });

    public void myAdapter() {
        pd = new ProgressDialog(OTP_Varification.this);
    }

    /**
     * setContentView must come first because addToolbar and layoutInitialization look up views.
     * The countdown starts right away, with resend hidden until onFinish shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_otp__varification);
        addToolbar();
        layoutInitialization();
        tv_resend_otp.setVisibility(View.GONE);
        et_otp.addTextChangedListener(mTextEditorWatcher);
        timer();

    }

    private final TextWatcher mTextEditorWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int textlength = s.length();

            if (maxTextLength == textlength) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_otp.getWindowToken(), 0);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated on every resume; showDialog replaces it again before any request.
        pd = new ProgressDialog(OTP_Varification.this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);

    }

    /**
     * Posts the OTP and the user details to AppLink.App_Url + "add-user-details". The result
     * reaches saveUserHandler either from the worker thread or from the error listener.
     */
    public void saveUserData(final String otp) {
        showDialog();
        tv_otp_timer.setVisibility(View.VISIBLE);
        String url = AppLink.App_Url + "add-user-details";

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String responce) {

                // Parsing runs off the main thread. The UI is only touched through
                // saveUserHandler, which runs on the main thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responce);
                            if (responce != null) {

                                // Expects a body like {"Result":[{"status":"1"}]}. A missing
                                // "Result", an empty array or a missing "status" throws
                                // JSONException, which becomes code 2.
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                JSONObject obj = jsonArray.getJSONObject(0);
                                String status = obj.getString("status");

                                int errorCode = Integer.parseInt(status);

                                // The status is parsed as an integer, and any positive value
                                // counts as success. For example, "1" gives 1 and sends code 1,
                                // while "0" or "-1" sends code 3.
                                if (errorCode > 0) {

                                    saveUserHandler.sendEmptyMessage(1);

                                } else {
                                    saveUserHandler.sendEmptyMessage(3);

                                }

                            } else {
                                saveUserHandler.sendEmptyMessage(2);
                            }

                        } catch (JSONException e) {
                            saveUserHandler.sendEmptyMessage(2);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            saveUserHandler.sendEmptyMessage(2);
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP response arrived (timeout or no
                // connection), which falls to code 4.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // A 406 body is read as UTF-8 JSON and its "message" goes into errorMessage
                    // for the snackbar. If that body is not JSON or has no "message", code 4 is
                    // used instead.
                    if (networkResponse.statusCode == 406) {
                        try {
                            String data = new String(networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject jsonObject = new JSONObject(data);
                            errorMessage = jsonObject.getString("message");
                            saveUserHandler.sendEmptyMessage(5);
                        } catch (Exception e) {
                            saveUserHandler.sendEmptyMessage(4);
                        }
                    } else if (networkResponse.statusCode == 403) {
                        saveUserHandler.sendEmptyMessage(6);
                    } else {
                        error.printStackTrace();
                        saveUserHandler.sendEmptyMessage(4);
                    }

                } else {
                    saveUserHandler.sendEmptyMessage(4);
                }

            }

        }) {
            // Volley calls this when it builds the POST body, so macId and imei must already be
            // set by the Next click.
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("bfy_name", name);
                params.put("mobileno", mobile);
                params.put("bfy_email", email);
                params.put("macId", macId);
                params.put("imei", imei);
                params.put("otp", otp);

                params = checkParams(params);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("api-key", "YOUR_API_KEY");

                return headers;
            }
        };

        // Uses the app-wide timeout with Volley's default retry count and backoff; each retry
        // sends the same POST again.
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        RequestQueue requestQueue = CommonUtility.requestQueue(this);

        requestQueue.add(request);

    }

    /**
     * Asks AppLink.Sms_Url + "send-otp/U" to send an OTP. Success is any "Result" string that
     * contains "Success" (case-sensitive); for example, "OTP Success" passes and "success" does
     * not.
     */
    public void sendOtp(final String number, final String email) {
        showDialog();
        String url = AppLink.Sms_Url + "send-otp/U";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String responce) {

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responce);

                            // Parse failures, a missing "Result" or a null both reach code 2
                            // through the catch blocks.
                            if (responce != null) {

                                otpResponce = jsonObject.getString("Result");
                                if (otpResponce.contains("Success")) {
                                    handler.sendEmptyMessage(1);

                                } else {
                                    handler.sendEmptyMessage(2);

                                }
                            } else {
                                handler.sendEmptyMessage(2);
                            }

                        } catch (JSONException e) {
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Mirrors the registration error handling, but with this handler's codes: 4
                    // for a 406 message, 3 for a bad 406 body or another failure, and 5 for 403.
                    if (networkResponse.statusCode == 406) {
                        try {
                            String data = new String(networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject jsonObject = new JSONObject(data);
                            errorMessage = jsonObject.getString("message");
                            handler.sendEmptyMessage(4);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(3);
                        }
                    } else if (networkResponse.statusCode == 403) {
                        handler.sendEmptyMessage(5);
                    } else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }

                } else {
                    handler.sendEmptyMessage(3);
                }

            }

        }) {
            @Override
            protected Map getParams() {
                Map params = new HashMap();
                // Only the number is sent. emailId is always empty and the language is always
                // "en", whatever the email argument or the stored choice is.
                params.put("mobileNumber", number);
                params.put("emailId", "");
                params.put("langauge", "en");
                params.put("templateId", "YOUR_TEMPLATE_ID");

                return params;
            }
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("api-key", "YOUR_API_KEY");

                return headers;
            }
        };

        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        RequestQueue requestQueue = CommonUtility.requestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Creates a fresh dialog on each call, so pd always refers to the newest one. A new dialog is
     * never already showing, so show always runs.
     */
    public void showDialog() {
        pd = new ProgressDialog(OTP_Varification.this);
        pd.setMessage("Please wait.....");
        pd.setCancelable(false);
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    public void timer(){
        // Counts 180000 ms (3 minutes) in ticks of 1000 ms. Each call starts a separate countdown.
        CountDownTimer cdt = new CountDownTimer(180000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows minutes:seconds without zero padding. For example, 125000 ms gives 2
                // minutes and 125 − 120 = 5 seconds, so the text reads "2:5".
                tv_otp_timer.setText(""+String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }
            // Reveals resend and hides the timer once the countdown reaches zero.
            public void onFinish() {
                tv_resend_otp.setVisibility(View.VISIBLE);
                tv_otp_timer.setVisibility(View.GONE);
            }
        };
        cdt.start();
    }
}
