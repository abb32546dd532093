/*
 * Shows one complaint's amount details in a dialog. onCreate reads the complaint code and display
 * flags from the fragment arguments and prepares a progress dialog. onViewCreated binds five text
 * views and calls getDetails, which sends one GET request through the queue from
 * CommonUtility.requestQueue. On success, the first entry of the JSON "Result" array fills the
 * views. A parse failure shows a toast, while a network error is only logged. The progress dialog
 * is shown for each request and closed by whichever callback or onDestroyView comes first.
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Relif_AmountDetails extends DialogFragment {
    /**
     * These views are bound in onViewCreated and filled only by the success callback, so they must
     * be bound before getDetails runs.
     */
    TextView  goNoView, goDateView, amountView, hospitalView, ausmanView;
    /**
     * Starts empty and is replaced by the "ComplaintCode" argument. With no arguments the empty
     * string goes into the request URL, and an arguments bundle without that key sets it to null.
     */
    private String complaintCode = "";
    /**
     * Captured in onCreate and used both for the request queue and for the toast shown on a parse
     * error.
     */
    Context activityContext;
    /**
     * Created in onCreate, so getDetails must not be called before onCreate has run.
     */
    private ProgressDialog pd;

    /**
     * A fragment needs a public no-argument constructor so the framework can recreate it. State
     * travels through the arguments bundle instead.
     */
    public Relif_AmountDetails() {
    }

    public void getDetails(String complaintCode) {
        // The code is appended as is. For example, a code of ABC123 gives App_Url +
        // "get-amount?complaintcode=ABC123".
        String url = AppLink.App_Url + "get-amount?complaintcode=" + complaintCode;
        Log.e("Traceable url", "" + url);
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissing first means a response that later fails to parse still
                            // closes the progress dialog. The catch below dismisses again, which
                            // has no effect.
                            pd.dismiss();
                            JSONObject jObj = new JSONObject(response);
                            // Only index 0 is read. An empty or missing "Result" array throws
                            // JSONException and ends in the toast below.
                            JSONObject data = jObj.getJSONArray("Result").getJSONObject(0);
                            // A missing key throws partway through, so views already set here keep
                            // their new text while later ones keep their layout text.
                            goNoView.setText(data.getString("gono"));
                            goDateView.setText(data.getString("godate"));
                            amountView.setText(data.getString("amount"));
                            hospitalView.setText(data.getString("hospital"));
                            ausmanView.setText(data.getString("yojana"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.dismiss();
                            Toast.makeText(activityContext, R.string.there_may_be, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the dialog closes and the views stay unfilled. The
                // status code is logged only when a response actually arrived.
                error.printStackTrace();
                pd.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // A new map is built on each call, holding the single "api-key" header sent with
                // the request.
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                // only header names are logged, never the key itself
                Log.e("headers ", "" + headers.keySet());
                return headers;
            }
        };
        // With zero retries a timeout goes straight to the error listener, so the backoff
        // multiplier has no effect here.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                AppLink.TIMEOUT_IN_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // activityContext must be non-null, so this can run only while the fragment is attached.
        CommonUtility.requestQueue(activityContext).add(stringRequest);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean useFullScreen = false;
        Log.d("API123", "onCreate");
        // getActivity is non-null only while attached, and onCreate runs while the fragment is
        // attached.
        activityContext = getActivity();
        pd = new ProgressDialog(activityContext);
        pd.setMessage("Please wait...");
        // The user cannot cancel the progress dialog. The response and error callbacks dismiss
        // it, and so does onDestroyView when the view goes first.
        pd.setCancelable(false);
        if (getArguments() != null) {
            // getBoolean defaults to false, so the full-screen style applies only when
            // "fullScreen" is explicitly true.
            useFullScreen = getArguments().getBoolean("fullScreen");
            complaintCode = getArguments().getString("ComplaintCode");
            Log.d("complaintCode", complaintCode);
        }
        // setStyle must come before the dialog is built in onCreateDialog, which is why it is
        // applied here in onCreate.
        if (useFullScreen) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog_Alert);

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The plain dialog from the superclass, which shows the inflated amount layout, is the
        // default. Only notAlertDialog=false yields an AlertDialog.
        boolean useAlertDialog = false;
        if ((getArguments() != null) && !getArguments().getBoolean("notAlertDialog", true)) {
            useAlertDialog = true;
        }

        if (!useAlertDialog) {
            return super.onCreateDialog(savedInstanceState);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Alert Dialog");

        builder.setMessage("Alert Dialog inside DialogFragment");

        // Both buttons only dismiss the fragment; neither returns a value to the caller.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_relif__amount_details, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling dismiss on a dialog that a callback has already closed does nothing, so this
        // call is harmless in either order.
        pd.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goNoView = view.findViewById(R.id.tv_go_no);
        goDateView = view.findViewById(R.id.tv_go_date);
        amountView = view.findViewById(R.id.tv_amount);
        hospitalView = view.findViewById(R.id.tv_hospital);
        ausmanView = view.findViewById(R.id.tv_ausman);

        // This runs each time the view is created, so recreating the view sends a fresh request
        // and shows the progress dialog again.
        getDetails(complaintCode);
    }

    public interface DialogListener {
        void onFinishEditDialog(String inputText);
    }
}
