/*
 * Gathers helpers used across screens: one shared Volley request queue, a plain alert dialog,
 * runtime-permission checks for location, storage and account data, an ISO-8859-1-to-UTF-8 text
 * repair and an e-mail check. An instance method also shows an information popup. The three
 * permission checks follow one pattern: collect the ungranted permissions, request only those
 * under a fixed request code, and return false while the request is pending, so callers must act
 * again when the Activity receives the result. The popup writes through PreferenceConnector only
 * when its button is tapped, not when its close image is.
 */
package in.nic.up.jansunwai.upjansunwai.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import in.nic.up.jansunwai.upjansunwai.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CommonUtility {
    /**
     * The three request codes are distinct so that onRequestPermissionsResult can tell which check
     * started a request. Change them only together with any code that compares against them.
     */
    public static final int REQUEST_CODE_ASK_LOCATION_PERMISSION = 123;//Location permission
    public static final int REQUEST_CODE_ASK_MULTIPLE_ACCOUNT_PERMISSIONS = 124;//Account permissions
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 125;//multiple permissions
    /**
     * Built on first use by requestQueue(Context) and kept for the life of the process.
     */
    private static RequestQueue requestQueue;

    public CommonUtility() {
    }

    /** The app's one Volley queue: started on first use, with the application context, and kept for the process. */
    public static synchronized RequestQueue requestQueue(Context context) {
        // The method is synchronized so that two threads calling it at the same time cannot build
        // two queues. Using the application context keeps the queue from holding on to an Activity
        // that has been destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    //Alert Dialog

    public static void CommonDialog(Context context, String title, String message, Boolean okbutton) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Any non-null Boolean adds the OK button, Boolean.FALSE included; only null leaves the
        // dialog without one. The listener can stay empty because tapping an AlertDialog button
        // already dismisses the dialog.
        if (okbutton != null) {
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        alertDialog.show();
    }

    //Location Permission
    public static boolean checkLocationPermission(Context context) {
        // The two location permissions are checked separately so that only the missing ones are
        // requested. If both are held, nothing is requested and true comes back at once.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // context must be an Activity, because the cast throws ClassCastException for an
            // application or service context. A false return means the answer arrives later under
            // REQUEST_CODE_ASK_LOCATION_PERMISSION, not that the user refused.
            ActivityCompat.requestPermissions((Activity) context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_ASK_LOCATION_PERMISSION);
            return false;
        }
        return true;
    }

    //Write External Storage Permission
    public static boolean checkPermission(Context context) {
        // Same pattern for read and write storage, with the answer arriving under
        // REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    //checkPermission
    public static boolean checkPermissionAccount(Context context) {
        // Same pattern for contacts, accounts and phone state. Up to three permissions go into one
        // request under REQUEST_CODE_ASK_MULTIPLE_ACCOUNT_PERMISSIONS.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS);
        int result2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.GET_ACCOUNTS);
        }
        if (result2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_ASK_MULTIPLE_ACCOUNT_PERMISSIONS);
            return false;
        }
        return true;
    }

    //Fix Encoding
    public static String fixEncodingUnicode(String content) {
        // Undoes text whose UTF-8 bytes were decoded as ISO-8859-1. Each char up to U+00FF turns
        // back into its single byte, and the bytes are then read as UTF-8. For example, "Ã©"
        // becomes the bytes C3 A9, which decode to "é". Chars above U+00FF cannot be encoded and
        // become '?', so applying this to text that is already correct and non-ASCII can damage
        // it. A null content throws NullPointerException.
        return new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }


    //Email validate
    public final static boolean isValidEmail(CharSequence target) {
        // Returns false for null. Otherwise the whole text must match Patterns.EMAIL_ADDRESS;
        // merely containing an address is not enough.
        if (target == null)
            return false;
        else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Unlike the rest of the class this is an instance method, so callers need a CommonUtility
     * object. type must be non-null, because type.equals is called on it.
     */
    public void showDialog(final Context c, final String type) {
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and outside taps do nothing; the close
        // image and the button are the only ways out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_popup);
        ImageView closeImage = dialog.findViewById(R.id.a);
        closeImage.setColorFilter(c.getResources().getColor(R.color.white));
        // Closing through this image dismisses the dialog without the PreferenceConnector write
        // that the button below performs.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        if (type.equals("track")) {
            TextView text = dialog.findViewById(R.id.text);
            text.setText(c.getString(R.string.three_month_track));
        } else {
            TextView text = dialog.findViewById(R.id.text);
            text.setText(c.getString(R.string.three_month_track));
        }

        TextView btn = dialog.findViewById(R.id.btn_dialog);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed first, and the write through PreferenceConnector
                // follows, with c as the context.
                dialog.dismiss();
                if (type.equals("track")) {
                    PreferenceConnector.writeString(c, "0", "1");
                } else {
                    PreferenceConnector.writeString(c, "0", "1");
                }
            }
        });
        dialog.show();

    }
}
