/*
 * Dashboard screen shown after sign-up: it offers menu tiles and, before opening the register,
 * feedback, reminder or track screens, asks the server by a GET request whether the user may go
 * on. Volley delivers the reply to a listener that parses it on a new worker thread and posts a
 * numeric message to the shared handler. The handler runs on the main thread, dismisses the
 * progress dialog and then opens the next screen or shows a dialog. onCreate reads the stored
 * mobile number (decrypted) and email, sends the user back to sign-up unless a stored flag is "1",
 * applies the stored language, prepares a storage folder and reads the app version sent with every
 * check. Language switching, rating and logout come from a toolbar popup menu.
 */
package in.nic.up.jansunwai.upjansunwai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.Signup_Activity;
import in.nic.up.jansunwai.upjansunwai.User_Profile_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.feedback.Feedback_First_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.reminder.Reminder_First_Activity;
import in.nic.up.jansunwai.upjansunwai.activity.track.TrackFirstActivity;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_First;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;
import in.nic.up.jansunwai.upjansunwai.yojanalist.YojanaList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard_Activity extends AppCompatActivity {
    /**
     * Shared with CommonUtility so that permission results requested there are recognised in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = CommonUtility.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS;

    private LinearLayout ll_register, ll_track, ll_feedback, ll_about_us, ll_contect_us, ll_h, ll_user_profile, more_option, ll_reminder, ll_update;
    private ImageView iv_aboutus, iv_register, iv_track, iv_send, iv_feedback, iv_user_profile, iv_contactus, iv_update;
    private Toolbar toolbar;
    /**
     * Holds "en" or "hi"; it must be set before loadLangauge, which builds the Locale from it.
     */
    private String languageToLoad;
    /**
     * The mobile number and email are filled in onCreate and sent as query parameters by every
     * checkComplaintRegistration call.
     */
    private String mobileNo = "";
    private String emailId = "";
    private ProgressDialog pd;
    private TextView tv_user_name;
    /**
     * Set by getCurrentVersion at the end of onCreate and sent as the appVersion parameter, which
     * the server can answer with "update" or "important".
     */
    private String currentVersion;
    /**
     * Written by the Volley error listener just before message 6 is sent, so the handler can put
     * the server's text in the dialog.
     */
    private String errorMessage;
    /**
     * Built during construction without an explicit Looper, so it binds to the main thread and
     * worker threads can post results to it safely. Codes 1, 11, 21 and 31 open the register,
     * feedback, reminder and track screens. Codes 2 and 3 both force an update. Code 4 shows the
     * server's refusal text, 5 a generic failure, 6 a 406 message and 7 a 403 rejection.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message first closes the wait dialog, so each outcome of a check also ends the
            // wait shown by showDialog.
            if ((pd != null) && (pd.isShowing())) pd.dismiss();
            if (msg.what == 1) {
                Intent intent = new Intent(Dashboard_Activity.this, Registration_First.class);
                startActivity(intent);
            } else if (msg.what == 2) {
                showForceUpdateDialog();
            } else if (msg.what == 3) {
                showForceUpdateDialog();
            } else if (msg.what == 11) {
                Intent intent = new Intent(Dashboard_Activity.this, Feedback_First_Activity.class);
                startActivity(intent);
            } else if (msg.what == 21) {
                Intent intent = new Intent(Dashboard_Activity.this, Reminder_First_Activity.class);
                intent.putExtra("ComplaintCode", "");
                intent.putExtra("From", "dashboard");
                startActivity(intent);
            } else if (msg.what == 31) {
                Intent intent = new Intent(Dashboard_Activity.this, TrackFirstActivity.class);
                startActivity(intent);
            } else if (msg.what == 4) {
                CommonUtility.CommonDialog(Dashboard_Activity.this,
                        "", getString(R.string.new_complaint_after), Boolean.TRUE);
            } else if (msg.what == 5) {
                CommonUtility.CommonDialog(Dashboard_Activity.this,
                        "", getString(R.string.there_may_be), Boolean.TRUE);
            } else if (msg.what == 6) {
                CommonUtility.CommonDialog(Dashboard_Activity.this,
                        "Validation Failed!", "Api Validation Failed - " + errorMessage, Boolean.TRUE);
            } else if (msg.what == 7) {
                CommonUtility.CommonDialog(Dashboard_Activity.this,
                        "Unauthorized User!", "Api Validation Failed - Unauthorized User", Boolean.TRUE);
            }
            // Returning false lets the Handler also run its own handleMessage, which adds nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Asks the user to rate the app in a two-button dialog. The positive button first tries the
     * store app through a market URI and records "rate done" under "rateus" only when that
     * succeeds. If no activity handles the URI, it opens the web store page instead and records
     * nothing.
     */
    private void AskForRating() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.rate));
        alertDialogBuilder
                .setMessage(getString(R.string.rate_us_string))
                .setPositiveButton(getString(R.string.rate_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "in.nic.up.jansunwai.upjansunwai")));
                            PreferenceConnector.writeString(Dashboard_Activity.this, "rateus", "rate done");
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + "in.nic.up.jansunwai.upjansunwai")));
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.notnow), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reads this package's versionName from the PackageManager so it can be reported to the server
     * as appVersion.
     */
    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = pInfo.versionName;
        System.out.println("Current version : " + currentVersion);
    }

    /**
     * Binds views from the layout currently set, so it has to run after every setContentView.
     * loadLangauge calls it again after re-inflating. It tints each dashboard icon with its own
     * colour and wires the tile clicks.
     */
    private void layoutInitialization() {
        ll_h = findViewById(R.id.ll_h);
        ll_about_us = findViewById(R.id.ll_about_us);
        ll_register = findViewById(R.id.ll_register);
        ll_reminder = findViewById(R.id.ll_reminder);
        ll_track = findViewById(R.id.ll_track);
        ll_feedback = findViewById(R.id.ll_feedback);
        ll_contect_us = findViewById(R.id.ll_contect_us);
        ll_user_profile = findViewById(R.id.ll_user_profile);

        iv_aboutus = findViewById(R.id.iv_aboutus);
        iv_register = findViewById(R.id.iv_register);
        iv_track = findViewById(R.id.iv_track);
        iv_send = findViewById(R.id.iv_send);
        iv_feedback = findViewById(R.id.iv_feedback);
        iv_user_profile = findViewById(R.id.iv_user_profile);
        iv_contactus = findViewById(R.id.iv_contactus);
        iv_update = findViewById(R.id.iv_update);
        tv_user_name = findViewById(R.id.tv_user_name);
        ll_update = findViewById(R.id.ll_update);

        // After logout or reset the stored name is the literal "name", so the heading then reads
        // "Welcome name".
        String userName = PreferenceConnector.readString(this, "name", "name");
        tv_user_name.setText("Welcome " + userName);

        int iv_register_icon = ContextCompat.getColor(this, R.color.dash_icon1);
        int iv_track_icon = ContextCompat.getColor(this, R.color.dash_icon2);
        int iv_send_icon = ContextCompat.getColor(this, R.color.dash_icon3);
        int iv_feedback_icon = ContextCompat.getColor(this, R.color.dash_icon4);
        int iv_update_icon = ContextCompat.getColor(this, R.color.dash_icon5);
        int iv_contactus_icon = ContextCompat.getColor(this, R.color.dash_icon6);
        int iv_aboutus_icon = ContextCompat.getColor(this, R.color.dash_icon7);
        int iv_user_profile_icon = ContextCompat.getColor(this, R.color.dash_icon8);

        iv_register.setColorFilter(iv_register_icon, PorterDuff.Mode.SRC_ATOP);
        iv_track.setColorFilter(iv_track_icon, PorterDuff.Mode.SRC_ATOP);
        iv_send.setColorFilter(iv_send_icon, PorterDuff.Mode.SRC_ATOP);
        iv_feedback.setColorFilter(iv_feedback_icon, PorterDuff.Mode.SRC_ATOP);
        iv_update.setColorFilter(iv_update_icon, PorterDuff.Mode.SRC_ATOP);
        iv_contactus.setColorFilter(iv_contactus_icon, PorterDuff.Mode.SRC_ATOP);
        iv_aboutus.setColorFilter(iv_aboutus_icon, PorterDuff.Mode.SRC_ATOP);
        iv_user_profile.setColorFilter(iv_user_profile_icon, PorterDuff.Mode.SRC_ATOP);

        // The four gated tiles send a request type: register 1, feedback 2, reminder 3 and track
        // 4. On a "true" reply the worker maps these to handler codes 1, 11, 21 and 31. For
        // example, tapping the reminder tile sends 3, which becomes 21 and opens
        // Reminder_First_Activity.
        ll_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkComplaintRegistration(1);
            }
        });
        ll_track.setOnClickListener(view -> {
            checkComplaintRegistration(4);
        });
        ll_reminder.setOnClickListener(view -> {
            checkComplaintRegistration(3);
        });
        ll_feedback.setOnClickListener(view -> {
            checkComplaintRegistration(2);
        });
        // About us, contact us, profile and the scheme list open directly, with no server check.
        ll_about_us.setOnClickListener(view -> {
            Intent about_us_intent = new Intent(Dashboard_Activity.this, About_Us_Activity.class);
            startActivity(about_us_intent);
        });
        ll_contect_us.setOnClickListener(view -> {
            Intent contact_us_intent = new Intent(Dashboard_Activity.this, Contact_Us_Activity.class);
            startActivity(contact_us_intent);
        });
        ll_user_profile.setOnClickListener(view -> {
            Intent user_profile = new Intent(Dashboard_Activity.this, User_Profile_Activity.class);
            startActivity(user_profile);
        });
        ll_update.setOnClickListener(view -> {
            Intent yojana_list = new Intent(Dashboard_Activity.this, YojanaList.class);
            startActivity(yojana_list);
        });
    }

    /**
     * Applies the chosen locale to the default Locale and the resource configuration, then
     * re-inflates the layout so every string is reloaded in that language. Because the new views
     * replace the old ones, the toolbar and all click listeners must be bound again, which is why
     * addToolbar and layoutInitialization follow.
     */
    private void loadLangauge() {
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setContentView(R.layout.dashboard_new);
        addToolbar();
        layoutInitialization();
    }

    /**
     * Creates a new non-cancelable progress dialog each time and keeps it in pd. The user cannot
     * close it, and only the handler dismisses it once a result message arrives.
     */
    private void showDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        if (!pd.isShowing()) pd.show();
    }

    /**
     * Both buttons share one listener, so the listener must check the button code to tell OK from
     * Cancel.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(Dashboard_Activity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Binds the toolbar from the current layout and hides the title. It attaches a popup menu to
     * the more-options view that handles language, rating and logout.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        more_option = findViewById(R.id.more_option);
        more_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Dashboard_Activity.this, more_option);
                popup.getMenuInflater().inflate(R.menu.langauge, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.english:
                                // The language code is saved before reloading so that onCreate
                                // applies the same language the next time the screen opens.
                                languageToLoad = "en";
                                PreferenceConnector.writeString(Dashboard_Activity.this,
                                        "", languageToLoad);
                                loadLangauge();
                                break;
                            case R.id.hindi:
                                languageToLoad = "hi";
                                PreferenceConnector.writeString(Dashboard_Activity.this,
                                        "", languageToLoad);
                                loadLangauge();
                                break;
                            case R.id.rate:
                                AskForRating();
                                break;
                            // Logout overwrites each stored value with its own key name and resets
                            // the "0" flag to "0". onCreate treats anything other than "1" as
                            // signed out. finish() takes the dashboard off the back stack so Back
                            // cannot return to it.
                            case R.id.logout:
                                PreferenceConnector.writeString(Dashboard_Activity.this, "name", "name");
                                PreferenceConnector.writeString(Dashboard_Activity.this, "email", "email");
                                PreferenceConnector.writeString(Dashboard_Activity.this, "f_name", "f_name");
                                PreferenceConnector.writeString(Dashboard_Activity.this, "mobile_no", "mobile_no");
                                PreferenceConnector.writeString(Dashboard_Activity.this, "otp", "otp");
                                PreferenceConnector.writeString(Dashboard_Activity.this, "macid", "macid");
                                PreferenceConnector.writeString(Dashboard_Activity.this, "imei", "imei");
                                PreferenceConnector.writeString(Dashboard_Activity.this, "0", "0");

                                Intent intent = new Intent(Dashboard_Activity.this, Signup_Activity.class);
                                startActivity(intent);
                                finish();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Shows the wait dialog and sends a GET with the mobile number, the URI-encoded email and the
     * app version. It routes the reply to the handler through the request type described at the
     * tile listeners. Each path through the success and error listeners ends in one handler
     * message, which also closes the dialog.
     */
    public void checkComplaintRegistration(int requestType) {
        showDialog();
        String url = "";
        try {
            url = AppLink.App_Url + "check-complaint-registration?mobile=" + mobileNo + "&emailId=" + Uri.encode(emailId) + "&appVersion=" + currentVersion;
        } catch (Exception e) {
            System.out.println("Exception in check complaint " + e);
        }
        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Volley calls the listener on the main thread. Parsing runs on a new thread and
                // reports back only through handler messages.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (response == null) {
                                handler.sendEmptyMessage(5);
                                return;
                            }
                            // The reply is expected as {"Result":[{"r_complaintstatus":...}]}, and
                            // only the first element is read. An empty array makes
                            // getJSONObject(0) throw JSONException, which ends in message 5.
                            JSONArray array_activity = obj.getJSONArray("Result");
                            JSONObject json = array_activity.getJSONObject(0);
                            String status = json.getString("r_complaintstatus");
                            // "true" opens the screen for the request type. "update" and
                            // "important" both lead to the forced update dialog. Any other status
                            // shows message 4.
                            if (status.equals("true")) {
                                if (requestType == 1) handler.sendEmptyMessage(1);
                                else if (requestType == 2) handler.sendEmptyMessage(11);
                                else if (requestType == 3) handler.sendEmptyMessage(21);
                                else if (requestType == 4) handler.sendEmptyMessage(31);
                            } else if (status.equals("update")) {
                                handler.sendEmptyMessage(2);
                            } else if (status.equals("important")) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(4);
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(5);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            handler.sendEmptyMessage(5);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP reply arrived, for example on a timeout or
                // with no connection, and that case falls through to message 5.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    switch (response.statusCode) {
                        case 406:
                            try {
                                // For a 406 the body is decoded as UTF-8 JSON and its "message"
                                // field is kept. A body that is not JSON or lacks the field gives
                                // message 5 instead.
                                String responseBody = new String(response.data, StandardCharsets.UTF_8);
                                JSONObject data = new JSONObject(responseBody);
                                errorMessage = data.getString("message");
                                handler.sendEmptyMessage(6);
                            } catch (Exception e) {
                                handler.sendEmptyMessage(5);
                            }
                            break;
                        case 403: // UnAuthorized user
                            handler.sendEmptyMessage(7);
                            break;
                        default:
                            error.printStackTrace();
                            handler.sendEmptyMessage(5);
                    }
                } else {
                    handler.sendEmptyMessage(5);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        // The timeout is 90000 ms with 1 retry and a backoff multiplier of 1, so the retry waits
        // 180 s. One tap can therefore keep the progress dialog up for about 270 s before
        // message 5.
        sr.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the queue returned by CommonUtility, and the listeners above run
        // when it completes.
        CommonUtility.requestQueue(this).add(sr);
    }

    /**
     * Below Android Q it creates a "Jansunwai" directory at the external storage root and ignores
     * the result of mkdirs. On Q and later the body does nothing.
     */
    public void createFolder() {
        String newFolder = "";
        String extStorageDirectory;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            newFolder = "/" + "Jansunwai";
            File myNewFolder = new File(extStorageDirectory + newFolder);
            myNewFolder.mkdirs();
        }
    }

    /**
     * Order matters here. The toolbar and views must exist before the language reload and the
     * listeners, the stored identity is read before any tile can be tapped, and the version is
     * read last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_new);
        addToolbar();
        try {
            // The stored mobile number is kept encrypted. If decryption throws, mobileNo keeps its
            // initial value and checks are sent with it.
            mobileNo = EncDc.decrypt(PreferenceConnector.readString(this, "mobile_no", "mobile_no"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        emailId = PreferenceConnector.readString(this, "email", "email");
        // Unless the sign-in flag is "1", every stored value is reset and sign-up is opened.
        // finish() does not stop this method, so the rest of onCreate still runs.
        if (!PreferenceConnector.readString(this, "0", "0").equals("1")) {
            PreferenceConnector.writeString(this, "name", "name");
            PreferenceConnector.writeString(this, "email", "email");
            PreferenceConnector.writeString(this, "f_name", "f_name");
            PreferenceConnector.writeString(this, "mobile_no", "mobile_no");
            PreferenceConnector.writeString(this, "otp", "otp");
            PreferenceConnector.writeString(this, "macid", "macid");
            PreferenceConnector.writeString(this, "imei", "imei");
            PreferenceConnector.writeString(this, "0", "0");

            Intent intent = new Intent(this, Signup_Activity.class);
            startActivity(intent);
            finish();
        }
        layoutInitialization();
        // The local variable shadows the field. Any stored value other than "en", including an
        // unset one, selects Hindi.
        String languageToLoad = PreferenceConnector.readString(this, "", "");
        if (languageToLoad.equals("en")) {
            this.languageToLoad = "en";
            loadLangauge();
        } else {
            this.languageToLoad = "hi";
            loadLangauge();
        }
        // Below Q the folder is created now only if CommonUtility.checkPermission returns true.
        // Otherwise it is created in onRequestPermissionsResult once both storage permissions come
        // back granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (CommonUtility.checkPermission(Dashboard_Activity.this)) {
                createFolder();
            }
        } else {
            createFolder();
        }
        getCurrentVersion();
    }

    /**
     * The superclass method is not called, hence the lint suppression. Only results carrying
     * REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS are handled.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // The map is seeded with PERMISSION_GRANTED, so a storage
                // permission absent from the result counts as granted. An empty grantResults
                // array, as when the request is interrupted, does nothing.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    // Each returned result overwrites its seeded entry. For example, a denied
                    // WRITE_EXTERNAL_STORAGE replaces the seed and leads to the rationale branch.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        createFolder();
                    } else {
                        // The explanation dialog appears if the system advises a rationale for
                        // read storage, write storage or camera. Its OK button runs the permission
                        // check again, and Cancel does nothing.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    CommonUtility.checkPermission(Dashboard_Activity.this);
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            // When no rationale is advised, the user can only grant the
                            // permissions from system settings, so a toast says so.
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Used for both the "update" and "important" replies. The dialog cannot be cancelled, and its
     * only button opens this package's store page through a market URI and then cancels the
     * dialog. Unlike AskForRating, there is no web fallback here.
     */
    public void showForceUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, null));
        builder.setTitle(getString(R.string.youAreNotUpdatedTitle))
                .setMessage(getString(R.string.youAreNotUpdatedMessage) + " " +
                        getString(R.string.youAreNotUpdatedMessage1)
                );
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update,
                (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    dialog.cancel();
                });
        builder.show();
    }
}
