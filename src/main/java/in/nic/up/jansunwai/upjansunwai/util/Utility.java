/*
 * Static helpers shared by the screens: a standard back-arrow toolbar, dp-to-pixel conversion,
 * device identifiers (phone id, Wi-Fi MAC, IP address), MIME lookup by file extension, and
 * stripping of special characters from complaint text. None keeps state. The identifier methods
 * return a fixed or empty string on the failures they catch instead of throwing.
 */
package in.nic.up.jansunwai.upjansunwai.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import in.nic.up.jansunwai.upjansunwai.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class Utility {

    //Storage permission, asked the same way as everywhere else in the app
    public static boolean checkPermission(Activity activity) {
        return CommonUtility.checkPermission(activity);
    }

    /**
     * The toolbar of the screens added to the app: the title in tv_header, the back arrow closes the
     * screen, no header image and no menu.
     */
    public static void addToolbar(AppCompatActivity activity, CharSequence title) {
        // The activity's layout must contain toolbar, tv_header, header_iv and more_option, or a
        // lookup returns null and this method throws.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) activity.findViewById(R.id.tv_header)).setText(title);
        activity.findViewById(R.id.header_iv).setVisibility(View.GONE);
        activity.findViewById(R.id.more_option).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> activity.finish());
    }

    /**
     * Multiplies by the screen density and rounds, so 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @SuppressLint("MissingPermission")
    public static String getIMEIno(Context context) {
        // Stays "NA" when READ_PHONE_STATE is not granted or any call below throws.
        String id = "NA";
        try {
            String deviceId = "";
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Below Android 10 the IMEI is read per slot, a dual-SIM phone giving
                // "imei0,imei1"; any other slot count leaves deviceId empty. From Android 10 on,
                // where ordinary apps can no longer read the IMEI, ANDROID_ID is used instead. An
                // empty or null result falls back to Build.SERIAL.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (mTelephony.getPhoneCount() == 1) {
                        deviceId = mTelephony.getImei();

                    } else if (mTelephony.getPhoneCount() == 2) {

                        deviceId = mTelephony.getImei(0) + "," + mTelephony.getImei(1);

                    }

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    deviceId = mTelephony.getDeviceId();
                }
                if (deviceId != null && !deviceId.isEmpty()) {
                    id = deviceId;
                } else {
                    id = Build.SERIAL;
                }
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
        }

        return id;
    }

    public static String getMacId() {
        String mac = "";
        try {
            // Only the interface named wlan0 is considered. Its bytes print as colon-separated
            // upper-case hex, so the bytes 0x0A, 0x1B give "0A:1B".
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : networkInterfaces) {
                if (TextUtils.equals(nif.getName(), "wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    StringBuilder macAddress = new StringBuilder();

                    if (macBytes != null) {
                        for (byte b : macBytes) {
                            macAddress.append(String.format("%02X:", b));
                        }

                        // Removes the trailing colon the loop leaves; with no bytes the result
                        // stays "".
                        if (macAddress.length() > 0) {
                            macAddress.deleteCharAt(macAddress.length() - 1);
                        }
                        return macAddress.toString();
                    }

                }
            }
        } catch (SocketException e) {
            // When the interface list can't be read, a fixed address string is returned. When
            // there is no wlan0 interface or no hardware address, the result is "".
            mac = "01:00:00:00:00:00";
        }

        return mac;
    }

    //First non-loopback address of the device, IPv4 or IPv6 ("" when there is none)
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Skips loopback addresses and those of the other family. The first address
                    // that passes ends the search, so which one is returned follows the order the
                    // interfaces are listed in.
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // An IPv6 address can carry a zone suffix, as in "fe80::1%wlan0"; cutting at
                    // '%' returns "fe80::1".
                    int zone = host.indexOf('%');
                    return zone < 0 ? host : host.substring(0, zone);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMimeType(String path) {
        // Takes the extension from the last segment of the path and looks it up lower-cased, so
        // "Scan.PDF" gives application/pdf. An unknown extension gives null.
        return getMimeTypeFromExt(MimeTypeMap.getFileExtensionFromUrl(path));
    }

    public static String getMimeTypeFromExt(String extension) {
        // Lower-casing first makes "JPG" and "jpg" map alike; the extension must not be null,
        // since toLowerCase is called on it.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    //Drops the characters that may not travel in the complaint text
    public static String removeSplChar(String text) {
        // For example, "a<b>&c" becomes "abc", while letters, digits, spaces and punctuation such
        // as . , - are kept.
        return text.replaceAll("[<>\"'%;&\\\\{}\\[\\]|^~`$#*+=@]", "");
    }
}
