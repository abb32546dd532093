/*
 * Shows a read-only summary of a complaint that arrives through the launching intent, attaches the
 * device's location to it, and submits it to the complaint service. onCreate binds the views and
 * fills them from the "Bundle" extra through setDataToView. onResume checks the GPS provider,
 * obtains the location permissions, builds a GoogleApiClient and starts location updates, whose
 * callbacks keep latitude and longitude current through updateUI. Tapping save runs saveComplaint,
 * which posts a JSON body with Volley, parses the reply on a worker thread and reports the outcome
 * to a main-thread Handler as a message code. On success the Handler shows the registration number
 * and calls sendOtp to post an SMS text to the first mobile number.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.Utility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the client's connection callbacks, its failure listener and its
 * location listener, so onConnected, onConnectionFailed and onLocationChanged below are all driven
 * by the GoogleApiClient that buildGoogleApiClient creates.
 */
public class CoronaSaveComplaintActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    Context context;

    ProgressDialog progressDialog;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * Interval in milliseconds, used for both the normal and the fastest update interval in
     * getMyLocation, and for the normal interval in onConnected.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000;
    /**
     * Request code handed to startResolutionForResult when the location settings check asks the
     * user to change settings.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    /**
     * Request code shared by the first permission request in onResume and the repeat request from
     * the rationale dialog, so both results land in the same case of onRequestPermissionsResult.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    LocationManager locationManager;
    /**
     * Set by GPSStatus from the GPS provider alone; a device with only network location enabled
     * counts as disabled here.
     */
    boolean gpsEnabled;
    /**
     * Holds the permissions from the last request so that onRequestPermissionsResult can check
     * each of them again.
     */
    ArrayList<String> unaskedPermissions;
    /**
     * onResume adds both location permissions on every call on API 23 and up, so the list can hold
     * the same entries more than once; findUnAskedPermissions then returns any still-missing
     * permission once per entry.
     */
    ArrayList<String> requiredPermissions = new ArrayList<>();
    ArrayList<String> deniedPermissions = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;

    /**
     * Empty until a location fix arrives; updateUI sets both fields to "0.0" when it is handed a
     * null location, and saveComplaint sends whatever they hold when save is tapped.
     */
    String latitude = "";
    String longitude = "";

    private Location mLastLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;

    /**
     * Filled from the server reply's status field; the value "0" means the complaint was not
     * saved, and any other value is shown as the registration number and used in the SMS text.
     */
    String complaintId = "0";

    /**
     * These defaults are replaced by setDataToView with the bundle values, and Bundle.getString
     * gives null for an absent key, so each key must be present in the extra for the string
     * comparisons below to work.
     */
    private String referenceId = "1";
    private String bfy_name = "";
    private String bfy_fName = "";
    private String genderId = "0";
    private String bfy_mobile1 = "";
    private String bfy_mobile2 = "0";
    private String bfy_email = "";
    private String bfy_adhar_no = "0";
    private String category_id = "0";
    private String category_name = "";
    private String levelId = "";

    private String area_Id = "0";
    private String district_id = "0";
    private String tehshil_id = "0";
    private String thana_id = "0";
    private String block_id = "0";
    private String panchayat_id = "0";
    private String village_id = "0";
    private String town_id = "0";
    private String ward_id = "0";


    private String areaName = "";
    private String districtName = "";
    private String tehshilName = "";
    private String thanaName = "";
    private String blockName = "";
    private String panchayatName = "";
    private String villageName = "";
    private String townName = "";
    private String wardName = "";
    private String application_details = "";

    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fname)
    TextView tvFname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_mobile1)
    TextView tvMobile1;
    @BindView(R.id.tv_mobile2)
    TextView tvMobile2;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_adhar)
    TextView tvAdhar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_application_details)
    TextView tvApplicationDetails;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.more_option)
    LinearLayout moreOption;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    /**
     * Holds the extra named "Bundle" from the launching intent; it must be present, because
     * setDataToView reads from it without a null check.
     */
    public Bundle bundle;


    /**
     * Acts only when the client exists, is already connected and fine location is granted.
     * connect() completes asynchronously, so right after onResume builds a new client this call
     * usually does nothing, and location then arrives through onConnected's update request
     * instead.
     */
    private void getMyLocation() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    // Reads the last known location from the fused client; the listener is tied to
                    // this activity, so it is dropped if the activity stops first. A null result,
                    // which is common when no fix has been cached yet, is only logged.
                    mFusedLocationClient.getLastLocation()
                            .addOnCompleteListener(
                                    this,
                                    new OnCompleteListener<Location>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Location> task) {
                                            if (task.isSuccessful() && task.getResult() != null) {
                                                mLastLocation = task.getResult();
                                                updateUI(mLastLocation);
                                            } else {
                                                Log.w("GPS", "getLastLocation:exception", task.getException());
                                            }
                                        }
                                    }
                            );
                    // This local request is separate from the mLocationRequest field that
                    // onConnected fills; it asks for high-accuracy updates every 1000 ms.
                    LocationRequest mLocationRequest = new LocationRequest();
                    mLocationRequest.setInterval(MIN_TIME_BW_UPDATES);
                    mLocationRequest.setFastestInterval(MIN_TIME_BW_UPDATES);

                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(mLocationRequest);
                    // Makes the settings dialog appear even when the user has turned it down
                    // before.
                    builder.setAlwaysShow(true);

                    // Registers this activity for updates on the connected client; onPause removes
                    // them again.
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

                    // Handles the outcome of the settings check; status codes other than SUCCESS
                    // and RESOLUTION_REQUIRED are ignored.
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // If permission is missing, mLastLocation keeps its earlier
                                    // value, which may be null; updateUI then stores "0.0" for
                                    // both coordinates.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                                    }
                                    updateUI(mLastLocation);

                                    break;
                                // Shows the system dialog that lets the user turn on the required
                                // location settings, reporting back under
                                // REQUEST_CHECK_SETTINGS_GPS; a failure to send the intent is
                                // ignored.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(CoronaSaveComplaintActivity.this, REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {

                                    }
                                    break;
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Returns true without checking on API 22 and below, where permissions are granted at install
     * time; on API 23 and up it asks the system whether the permission is granted.
     */
    private boolean hasPermission(String permission) {
        if (canAskPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return true;
    }

    /**
     * True from API 23 (Marshmallow) on, the first level with runtime permission prompts.
     */
    private boolean canAskPermission() {
        return(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }
    /**
     * Keeps the permissions that hasPermission reports as not granted, in input order and
     * including duplicates; an empty input or all-granted input gives an empty list.
     */
    private ArrayList findUnAskedPermissions(ArrayList<String> permissionsList) {
        ArrayList result = new ArrayList();
        for (String perm : permissionsList) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(CoronaSaveComplaintActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Checks the granted state again through hasPermission for each permission in
     * unaskedPermissions instead of reading grantResults.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                Log.d("GPS", "onRequestPermissionsResult");
                // deniedPermissions is never cleared here, so entries from earlier results stay in
                // it and are asked for again by the rationale dialog.
                for (String perms : unaskedPermissions) {
                    if (!hasPermission(perms)) {
                        deniedPermissions.add(perms);
                    }
                }
                // With any denial, the rationale dialog appears only if the system says a
                // rationale should be shown for the first denied permission; if not, for example
                // after the user chose never to be asked again, no client is built and nothing
                // else happens.
                if (deniedPermissions.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(deniedPermissions.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @TargetApi(Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // The repeat request uses the same request code, so
                                                // its result returns to this method.
                                                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                                                        ALL_PERMISSIONS_RESULT);
                                            }


                                        }
                                    });
                        }

                    }
                } else {
                    // All permissions are granted, so the client is built and connected; location
                    // then arrives through onConnected.
                    Log.d("GPS", "No rejected permissions.");
                    buildGoogleApiClient();

                }
                break;
        }

    }

    /**
     * Runs on first start and every time the user returns, including after the system settings
     * screen opened by gpsEnableDialog, so GPS and permissions are checked again on each return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Must run before the gpsEnabled check, because the flag only holds a value after this
        // call.
        GPSStatus();
        if (gpsEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

                // The raw list from findUnAskedPermissions is assigned to the typed field.
                unaskedPermissions = findUnAskedPermissions(requiredPermissions);

                if (unaskedPermissions.size() > 0) {
                    // The answer arrives later in onRequestPermissionsResult, which builds the
                    // client if nothing was denied.
                    requestPermissions(unaskedPermissions.toArray(new String[unaskedPermissions.size()]),
                            ALL_PERMISSIONS_RESULT);

                    Log.d("GPS", "Permission requests");
                } else {
                    // all permissions granted
                    buildGoogleApiClient();
                }
            } else {
                // Android version < M == all permissions granted when application installed
                buildGoogleApiClient();
            }

            // Runs right after the client is built or the permissions are requested, and runs even
            // when permissions are still pending, so it relies on its own connection and
            // permission checks.
            getMyLocation();
        } else {
            // notify user
            gpsEnableDialog();
        }
    }

    /**
     * Stops the location updates and lets go of the client that onResume built; onResume builds
     * a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Reads only the GPS provider's state into gpsEnabled; onResume checks that flag next.
     */
    public void GPSStatus() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Converts the location into decimal-degree strings; a null location raises an exception that
     * is caught, leaving "0.0" in both fields, so a save without a fix sends "0.0" rather than an
     * empty value.
     */
    private void updateUI(Location location) {
        try {
            Log.d("GPS", "updateUI");
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            Log.d("GPS", latitude + " , " + longitude);
        } catch (Exception exception) {
            latitude = "0.0";
            longitude = "0.0";
            Log.d("GPS", latitude + " , " + longitude);
        }
    }

    /**
     * Reuses the shared header layout: hides its image and overflow option, shows the register
     * string as the title, and makes the back arrow finish the activity.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView imageView = findViewById(R.id.header_iv);
        imageView.setVisibility(View.GONE);
        TextView tv = findViewById(R.id.tv_header);
        tv.setText(R.string.register);
        LinearLayout linearLayout = findViewById(R.id.more_option);
        linearLayout.setVisibility(View.GONE);
        // Resources.getDrawable(int) without a theme is deprecated on newer API levels but still
        // returns the drawable.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds a new client on each call and starts connecting; the previous client is replaced, not
     * reused, and onPause disconnects whichever client the field holds.
     */
    protected synchronized void buildGoogleApiClient() {

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * NO closes the activity, so the summary cannot be submitted without GPS; YES opens the system
     * location settings, and onResume runs the GPS check again when the user comes back.
     */
    public void gpsEnableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Use Location?");
        builder.setMessage("This app wants to use gps, wifi and mobile networks for location.");
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // This screen is where the user can turn on the GPS provider that GPSStatus
                // checks.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // A tap outside the dialog does not dismiss it, so the user has to choose YES or NO.
        alert.setCanceledOnTouchOutside(false);
    }

    /**
     * Called once the client connects; requests balanced-power updates with this activity as the
     * listener, and only when fine location is granted, so without it no updates start.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(MIN_TIME_BW_UPDATES);
            // Accepts updates as often as every 10 ms when other apps request location more often.
            mLocationRequest.setFastestInterval(10);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            int permissionLocation = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A suspended connection is not handled; updates simply stop until the client reconnects.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failed connection is not handled, so latitude and longitude keep their last values, or
     * stay empty if no fix arrived.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Each update overwrites the stored coordinates, so a save sends the most recent fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        updateUI(mLastLocation);
    }

    /**
     * Views must be bound before setDataToView runs, because it writes into the bound TextViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_corona_save_complaint);
        ButterKnife.bind(this);
        addToolbar();

        bundle = new Bundle();
        // Replaces the empty Bundle created on the line above; a missing extra leaves the field
        // null.
        bundle = getIntent().getBundleExtra("Bundle");
        setDataToView();

        // Created here so that getMyLocation can read the last known location once the client has
        // connected.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

    }

    /**
     * Bound by ButterKnife to both buttons; back closes the activity without saving.
     */
    @OnClick({R.id.btn_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                saveComplaint();
                break;
        }
    }

    /**
     * Each tap sends a new request and opens a new progress dialog; the Handler closes the dialog
     * when any result code arrives.
     */
    public void saveComplaint() {
        showDialog();
        // An empty second mobile number or Aadhaar number is sent as "0". A null value would throw
        // here, so the bundle must supply both keys.
        if (bfy_mobile2.equals("")) {
            bfy_mobile2 = "0";
        }

        if (bfy_adhar_no.equals("")) {
            bfy_adhar_no = "0";
        }
        // Passes the complaint text through Utility.removeSplChar before it goes into the JSON;
        // the shown summary keeps the unfiltered text.
        application_details = Utility.removeSplChar(application_details);
        JSONObject params = new JSONObject();
        try {
            // A put failure is only logged, and the request is still sent with the fields added so
            // far.
            params.put("refetypeid", "5");
            params.put("app_gerievancecategory", category_id);
            params.put("bfy_name", bfy_name);
            params.put("bfname", bfy_fName);
            params.put("bfy_gender", genderId);
            params.put("bfy_mobile1", bfy_mobile1);
            params.put("bfy_mobile2", bfy_mobile2);
            params.put("bfy_email", bfy_email);
            params.put("bfy_aadhar", bfy_adhar_no);
            // Sends the address text that setDataToView composed, not the separate ids.
            params.put("bfy_adress", tvAddress.getText());
            params.put("p_grvis_area", area_Id);
            params.put("grvis_district", district_id);
            params.put("grvis_tehsil", tehshil_id);
            params.put("grvis_block", block_id);
            // The same two keys carry different ids by area: with area_Id "0" they hold
            // panchayat_id and village_id, otherwise town_id and ward_id. For example, area "1",
            // town "7", ward "3" sends 7 and 3.
            params.put("grvis_villagepanchayat", area_Id.equals("0") ? panchayat_id : town_id);
            params.put("grvis_village", area_Id.equals("0") ? village_id : ward_id);
            params.put("grvis_thana", thana_id);
            params.put("app_detail", application_details);
            // Empty strings if no location has arrived yet, "0.0" if updateUI received a null
            // location.
            params.put("latitude", latitude);
            params.put("longitude", longitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = params.toString();
        Log.e("Json", data);

        String url = AppLink.App_Url + "save-complaint-covid-mobile";
        Log.e("Url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is parsed on a new thread, and the result reaches the UI only
                        // through handler messages, which run on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    Log.e("Response", response);
                                    // The JSONObject constructor has already run on the line
                                    // above, so a null or non-JSON response leads to the catch
                                    // blocks and code 2 rather than to code 4.
                                    if (response != null) {

                                        // Expects a reply like {"Result":[{"status":"..."}]}; a
                                        // missing key or an empty array throws JSONException and
                                        // is reported as code 2.
                                        JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                        JSONObject finalResult = jsonArray.getJSONObject(0);
                                        complaintId = finalResult.getString("status");
                                        Log.e("Complaint Id", complaintId);
                                        // For example, a status of "0" gives code 2 (not saved),
                                        // while a status such as "123" gives code 1, and the
                                        // success dialog then shows 123.
                                        if (complaintId.equals("0")) {
                                            handler.sendEmptyMessage(2);
                                        } else {
                                            handler.sendEmptyMessage(1);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(4);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(2);
                                    e.printStackTrace();
                                }catch (NullPointerException e){
                                    handler.sendEmptyMessage(2);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }, new Response.ErrorListener() {
            // Timeouts, connection failures and non-2xx responses all give code 7; the HTTP status
            // code is logged when a response was received.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                handler.sendEmptyMessage(7);
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
            }
        }
        ) {
            // Sends the prepared JSON string as UTF-8 bytes instead of form parameters, matching
            // the content type below.
            @Override
            public byte[] getBody() {
                try {
                    return data == null ? null : data.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", data, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            // Adds the api-key header to this request.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                Log.e("headers ", "" + headers.keySet());
                return headers;
            }
        };

        // Zero retries, so a request that times out after AppLink.TIMEOUT_IN_MS is not sent a
        // second time and goes straight to the error listener.
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = CommonUtility.requestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper
     * and may touch views. Codes: 1 saved, 2 not saved, 4 not registered, 7 network error; code 11
     * from sendOtp has no case and only dismisses the dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismisses the dialog for every code, so each outcome, including an unknown code,
            // ends the wait state.
            if (null != progressDialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            switch (msg.what) {
                case 1:
                    successfullDailog(complaintId);
                    // Sent after the success dialog opens, with the server's complaint number and
                    // the first mobile number; its result does not change what the user sees.
                    sendOtp(complaintId,bfy_mobile1);
                    break;
                case 2:
                    showErrorMessage(getString(R.string.comp_not_save));
                    break;
                case 4:
                    showErrorMessage(getString(R.string.complaint_not_register));
                    break;

                case 7:
                    showErrorMessage(getString(R.string.comp_there_may_be));
                    break;

            }
            return false;
        }
    });

    /**
     * Posts a fixed Hindi message that contains the registration number. Every outcome except a
     * reply whose Result lacks "Success" sends code 11, which the handler only uses to dismiss the
     * dialog.
     */
    public void sendOtp(String referenceId,String number){
        final String message = "महोदय/महोदया\n" +
                "आपका ऑनलाइन आवेदन पत्र जो COVID-19 लॉकडाउन से सम्बंधित है,jansunwai.up.nic.in पोर्टल पर दर्ज हो गया है जिसका पंजीकरण क्रमांक "+referenceId+" है अधिक जानकारी के लिए जनसुनवाई पोर्टल या मोबाइल ऐप देखें.";
        // The SMS request goes to AppLink.Sms_Url, a separate base address from the complaint
        // request.
        String url = AppLink.Sms_Url+"send-sms-only";
        Log.e("Url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        // Result is read as a string; a reply whose Result does
                                        // not contain "Success" sends no message at all.
                                        if (jsonObject.getString("Result").contains("Success")) {
                                            handler.sendEmptyMessage(11);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(11);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(11);
                                    e.printStackTrace();
                                }catch (NullPointerException e){
                                    handler.sendEmptyMessage(11);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                handler.sendEmptyMessage(11);

                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
            }
        }
        ) {
            // Unlike saveComplaint, this request sends form parameters through getParams, so
            // Volley encodes the mobile number and the message as form fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("mobileNumber", number);
                map.put("message", message);
                return map;
            }


        };

        // Zero retries, as in saveComplaint, so the SMS request is sent only once.
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = CommonUtility.requestQueue(CoronaSaveComplaintActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Copies every bundle value into the fields, then fills the summary views; district_id must
     * parse as an integer and genderId must be non-null, or this throws during onCreate.
     */
    public void setDataToView() {
        referenceId = bundle.getString("referenceId");
        bfy_name = bundle.getString("bfy_name");
        bfy_fName = bundle.getString("bfy_fName");
        genderId = bundle.getString("genderId");
        bfy_mobile1 = bundle.getString("bfy_mobile1");
        bfy_mobile2 = bundle.getString("bfy_mobile2");
        bfy_email = bundle.getString("bfy_email");
        bfy_adhar_no = bundle.getString("bfy_adhar_no");
        category_id = bundle.getString("category_id");
        category_name = bundle.getString("category_name");
        levelId = bundle.getString("levelId");

        area_Id = bundle.getString("area_Id");
        areaName = bundle.getString("areaName");
        district_id = bundle.getString("district_id");
        districtName = bundle.getString("districtName");
        tehshil_id = bundle.getString("tehshil_id");
        tehshilName = bundle.getString("tehshilName");
        thana_id = bundle.getString("thana_id");
        thanaName = bundle.getString("thanaName");
        block_id = bundle.getString("block_id");
        blockName = bundle.getString("blockName");
        panchayat_id = bundle.getString("panchayat_id");
        panchayatName = bundle.getString("panchayatName");
        village_id = bundle.getString("village_id");
        villageName = bundle.getString("villageName");
        town_id = bundle.getString("town_id");
        townName = bundle.getString("townName");
        ward_id = bundle.getString("ward_id");
        wardName = bundle.getString("wardName");
        application_details = bundle.getString("application_details");

        tvName.setText(bfy_name);
        tvFname.setText(bfy_fName);
        // Codes 1, 2 and 3 map to male, female and other; any other code leaves the gender text as
        // set in the layout.
        if (genderId.equals("1")) {
            tvGender.setText(R.string.male);
        } else if (genderId.equals("2")) {
            tvGender.setText(R.string.female);
        } else if (genderId.equals("3")) {
            tvGender.setText(R.string.other_g);
        }
        tvMobile1.setText(bfy_mobile1);
        tvMobile2.setText(bfy_mobile2);
        tvEmail.setText(bfy_email);
        tvAdhar.setText(bfy_adhar_no);
        tvCategory.setText(category_name);
        tvArea.setText(areaName);
        tvApplicationDetails.setText(application_details);

        // The address blocks below run in order, and each later block that matches clears and
        // rewrites the text, so the last matching block decides the result. A district_id of "0"
        // leaves the address empty.
        if (Integer.parseInt(district_id) != 0) {
            tvAddress.setText(getString(R.string.District) + " - " + districtName);
        }

        // Each deeper level needs all the levels above it to be non-zero: with district 5, tehsil
        // 12 and block 0, this block wins and gives "Tehsil - name,District - name" using the
        // localized labels.
        if (!tehshil_id.equals("0") && Integer.parseInt(district_id) != 0) {
            tvAddress.setText("");
            tvAddress.setText(getString(R.string.tehsil) + " - " + tehshilName);
            tvAddress.append("," + getString(R.string.District) + " - " + districtName);

        }

        if (!block_id.equals("0") && !tehshil_id.equals("0") && Integer.parseInt(district_id) != 0) {
            tvAddress.setText("");
            tvAddress.setText(getString(R.string.block) + " - " + blockName);
            tvAddress.append("," + getString(R.string.tehsil) + " - " + tehshilName);
            tvAddress.append("," + getString(R.string.District) + " - " + districtName);

        }

        if (!panchayat_id.equals("0") && !block_id.equals("0") && !tehshil_id.equals("0") && Integer.parseInt(district_id) != 0) {
            tvAddress.setText("");
            tvAddress.setText(getString(R.string.village_panchayat) + " - " + panchayatName);
            tvAddress.append("," + getString(R.string.block) + " - " + blockName);
            tvAddress.append("," + getString(R.string.tehsil) + " - " + tehshilName);
            tvAddress.append("," + getString(R.string.District) + " - " + districtName);

        }

        if (!village_id.equals("0") && !panchayat_id.equals("0") && !block_id.equals("0") && !tehshil_id.equals("0") && Integer.parseInt(district_id) != 0) {
            tvAddress.setText("");
            tvAddress.setText(getString(R.string.village) + " - " + villageName);
            tvAddress.append("," + getString(R.string.village_panchayat) + " - " + panchayatName);
            tvAddress.append("," + getString(R.string.block) + " - " + blockName);
            tvAddress.append("," + getString(R.string.tehsil) + " - " + tehshilName);
            tvAddress.append("," + getString(R.string.District) + " - " + districtName);

        }

        // The town chain comes after the village chain, so if the bundle holds both a village and
        // a town, the town address overwrites the village one; panchayat and block are left out
        // here.
        if (!town_id.equals("0") && !tehshil_id.equals("0") && Integer.parseInt(district_id) != 0) {
            tvAddress.setText("");
            tvAddress.setText(getString(R.string.town_area) + " - " + townName);
            tvAddress.append("," + getString(R.string.tehsil) + " - " + tehshilName);
            tvAddress.append("," + getString(R.string.District) + " - " + districtName);

        }

        // The ward block is the last one, so with district, tehsil, town and ward all non-zero the
        // text becomes ward, town area, tehsil and district, in that order.
        if (!ward_id.equals("0") && !town_id.equals("0") && !tehshil_id.equals("0") && Integer.parseInt(district_id) != 0) {
            tvAddress.setText("");
            tvAddress.setText(getString(R.string.ward) + " - " + wardName);
            tvAddress.append("," + getString(R.string.town_area) + " - " + townName);
            tvAddress.append("," + getString(R.string.tehsil) + " - " + tehshilName);
            tvAddress.append("," + getString(R.string.District) + " - " + districtName);

        }


    }

    /**
     * Creates a fresh non-cancelable dialog on each call, which keeps the user from leaving while
     * the request runs; only the most recent one is held in progressDialog for the handler to
     * dismiss.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Shows the given message under the error title; the activity stays open so the user can try
     * saving again.
     */
    public void showErrorMessage(String message) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.opps))
                .setContentText(message)

                .show();
    }


    /**
     * The number appears after the registration text. The dialog has a cancel button, which closes
     * it without further action, while confirming opens the dashboard.
     */
    public void successfullDailog(String complaintId) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.success))
                .setContentText(getString(R.string.complaint_register)+" "+complaintId)
                .setConfirmText(getString(R.string.ok))
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        Intent intent = new Intent(context, Dashboard_Activity.class);
                        startActivity(intent);
                        // Finishes this activity and the activities below it in the same task
                        // affinity, so back from the dashboard does not return to the complaint
                        // screens.
                        finishAffinity();
                    }
                })
                .show();
    }
}
