/*
 * Collects a name, father or husband name, ten-character mobile number and email, checks them when
 * the sign-up button is tapped, and posts an OTP request for the mobile number through a Volley
 * queue. Every outcome of that request becomes a numeric code (1 to 5) posted to a main-thread
 * Handler. The Handler dismisses the progress dialog and then either opens OTP_Varification with
 * the four entered values or shows a snackbar. On each resume the views are bound again. When
 * CommonUtility.checkPermissionAccount returns true, or the permission callback reports all three
 * permissions granted, the email field is prefilled with the first Google account name.
 */
package in.nic.up.jansunwai.upjansunwai;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Signup_Activity extends AppCompatActivity {

    private EditText et_name, et_email_id, et_mobile_no, et_fatherName;
    private Button btn_sign_up;
    /**
     * The four inputs are copied here at click time because the Handler reads them later, after
     * the request finishes, to fill the intent extras; otpResponce keeps the server's "Result"
     * string.
     */
    private String name, email, mobile, f_name, otpResponce;
    public static final int REQUEST_CODE_ASK_MULTIPLE_ACCOUNT_PERMISSIONS = CommonUtility.REQUEST_CODE_ASK_MULTIPLE_ACCOUNT_PERMISSIONS;
    private ProgressDialog pd;
    /**
     * Set by the error listener from a 406 body's "message" just before code 4 is posted; the
     * Handler reads it to build the snackbar text.
     */
    private String errorMessage;

    //layout initialization
    private void layoutInitialization() {

        btn_sign_up = findViewById(R.id.btn_sign_up);
        et_name = findViewById(R.id.et_name);
        et_email_id = findViewById(R.id.et_email_id);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_fatherName = findViewById(R.id.et_fatherName);

        btn_sign_up.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        name = et_name.getText().toString().trim();
                        email = et_email_id.getText().toString().trim();
                        mobile = et_mobile_no.getText().toString().trim();
                        f_name = et_fatherName.getText().toString().trim();

                        // Computed up front but only consulted after the name, father name and
                        // mobile checks pass, so those errors are reported first.
                        boolean email_check = CommonUtility.isValidEmail(email);

                        // Check if the name field is empty
                        if (name.equals("")) {
                            Toast.makeText(Signup_Activity.this, "Please Enter your name", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Check if the father's name field is empty
                        if (f_name.equals("")) {
                            Toast.makeText(Signup_Activity.this, "Please Enter your father or husband name", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Check if the mobile number is not empty and is of the correct length (10 digits)
                        if (mobile.isEmpty() || mobile.length() < 10 || mobile.length() > 10) {
                            Toast.makeText(Signup_Activity.this, "Please Enter your valid mobile number", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Check if the email is valid
                        if (!email_check) {
                            Toast.makeText(Signup_Activity.this, "Please Enter your valid email id", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // If all validations pass, proceed with sending OTP to the entered mobile number and email
                        sendOtp(mobile, email);
                    }
                });
    }

    // function to get email address ...
    private Account getAccount(AccountManager accountManager) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
        // Only accounts of type "com.google" are considered and the first one returned is used;
        // with none, null flows back through getEmail to the caller.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        if (accounts.length > 0)
            return accounts[0];
        else
            return null;
    }

    /**
     * Returns that account's name, which the callers put straight into the email field, or null
     * when no Google account exists.
     */
    public String getEmail(Context context) {

        AccountManager accountManager = AccountManager.get(context);
        Account account = getAccount(accountManager);
        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are not bound here; et_email_id stays null until onResume runs
        // layoutInitialization.
        setContentView(R.layout.activity_signup_);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_ACCOUNT_PERMISSIONS:
                // Each permission is preset to granted so that one absent from the callback's
                // arrays can't make perms.get return null and fail the unboxing comparison below;
                // only permissions actually reported overwrite these defaults.
                HashMap<String, Integer> perms = new HashMap<>();
                // Initialize the map with all three permissions
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                // An empty grantResults, as when the request is interrupted, skips all handling.
                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays, so the same index pairs a
                    // permission with its result.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for all three permissions
                    if (perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        String email = getEmail(Signup_Activity.this);
                        et_email_id.setText(email);

                    } else {
                        // If the system would still show a rationale for any of the three, the
                        // user is asked again through the dialog; after a permanent denial all
                        // three return false and only the toast appears.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                            showDialogOK("CONTACTS and ACCOUNTS Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The same listener is given to both buttons, so this
                                            // switch makes only OK re-run the permission request
                                            // while Cancel just closes the dialog.
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    CommonUtility.checkPermissionAccount(Signup_Activity.this);
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
        }
    }

    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Does nothing when connected; otherwise shows a long snackbar with red text anchored to
     * et_name, which must already be bound.
     */
    private void showSnack(boolean is_connected) {
        if (!is_connected) {
            String message = "Sorry! You are not connected to internet";
            int color = Color.RED;
            Snackbar snackbar = Snackbar.make(et_name, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        layoutInitialization();

        // Only a true result triggers the prefill here; otherwise the prefill waits for
        // onRequestPermissionsResult.
        boolean result = CommonUtility.checkPermissionAccount(Signup_Activity.this);
        // showing the dialog box permission allow / deny
        if (result) {
            String email = getEmail(Signup_Activity.this);
            et_email_id.setText(email);
        }

    }

    /**
     * The non-cancelable progress dialog is shown before queuing and only the Handler dismisses
     * it, so every success and error path below must post one of codes 1 to 5.
     */
    public void sendOtp(String mobileNumber, String emailId) {
        showDialog();
        String url = AppLink.Sms_Url + "send-otp/U";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST
                , url, response -> new Thread(new Runnable() {
            public void run() {
                try {
                    JSONObject object = new JSONObject(response);
                    if (response != null) {
                        otpResponce = object.getString("Result");
                        if (otpResponce.contains("Success"))
                            handler.sendEmptyMessage(1);
                        else
                            handler.sendEmptyMessage(2);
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
        }).start(), error -> {
            // networkResponse is null when no HTTP reply arrived, such as on a timeout or with no
            // connection, and that case maps to code 3.
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                int statusCode = response.statusCode;
                // A 406 body is read as UTF-8 JSON for its "message" (code 4), falling back to 3
                // if that fails; 403 gives 5 and any other status gives 3.
                if (statusCode == 406) {
                    try {
                        String responceString = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject obj = new JSONObject(responceString);
                        errorMessage = obj.getString("message");
                        handler.sendEmptyMessage(4);
                    } catch (Exception ex) {
                        handler.sendEmptyMessage(3);
                    }
                } else if (statusCode == 403) {
                    handler.sendEmptyMessage(5);
                } else {
                    error.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            } else {
                handler.sendEmptyMessage(3);
            }
        }){

            @Override
            protected Map getParams() {
                Map params = new HashMap();
                params.put("mobileNumber", mobileNumber);
                params.put("emailId", "");
                params.put("langauge", "en");
                params.put("templateId", "1107161008868192565");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        // The per-attempt timeout comes from AppLink.TIMEOUT_IN_MS, combined with Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        CommonUtility.requestQueue(this).add(stringRequest);
    }

    public void showDialog() {

        // A fresh dialog is made on each call and stored in pd, which the Handler later dismisses.
        pd = new ProgressDialog(this);
        pd.setMessage("Please wait.....");
        // Non-cancelable, so Back cannot close it while the request is pending.
        pd.setCancelable(false);
        if (!pd.isShowing())
            pd.show();
    }

    /**
     * Created during activity construction on the main thread, so its messages are handled there;
     * this lets the worker thread and the Volley listeners post results that update the UI.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed first so that the wait ends whatever code arrives.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // Code 1 passes the click-time values as extras NAME, EMAIL, Mobile and FNAME, then
            // finishes so Back does not return to the form; any exception is shown in a dialog.
            if (msg.what == 1) {
                try {
                    Intent in = new Intent(Signup_Activity.this, OTP_Varification.class);
                    in.putExtra("NAME", name);
                    in.putExtra("EMAIL", email);
                    in.putExtra("Mobile", mobile);
                    in.putExtra("FNAME", f_name);
                    startActivity(in);
                    finish();
                }catch (Exception ex){
                    CommonUtility.CommonDialog(Signup_Activity.this, "", ex.getMessage(),Boolean.TRUE);
                }
            } else if (msg.what == 2) {
                Snackbar.make(et_name, "There may be some problem, please try again.", Snackbar.LENGTH_LONG).show();
            }else if (msg.what == 3) {
                Snackbar.make(et_name, "There may be some network issue, please try after some time.", Snackbar.LENGTH_LONG).show();
            } else if (msg.what == 4) {
                Snackbar.make(et_name, "Api Validation Failed - "+ errorMessage, Snackbar.LENGTH_LONG).show();
            } else if (msg.what == 5) {
                Snackbar.make(et_name, "Api Validation Failed - Unauthorized User", Snackbar.LENGTH_LONG).show();
            }


            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // by default.
            return false;
        }
    });
}
