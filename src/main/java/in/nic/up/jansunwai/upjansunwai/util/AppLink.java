/*
 * Keeps the service base URLs and the request timeout as statics, and offers string checks and an
 * MD5 digest of AppConstant.APP_KEY1. The URL fields are not final, so code can reassign them at
 * runtime, and every later reader sees the new value.
 */
package in.nic.up.jansunwai.upjansunwai.util;

import android.util.Patterns;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppLink {



    // API Service Base URL
    public static String App_Url = "https://backend.example/mobile-service/api/";

    /**
     * Holds the same base URL as App_Url, but the two fields can be changed separately.
     */
    public static String Sms_Url = "https://backend.example/mobile-service/api/";

    // Migrant registration pages (MigrantActivity)
    public static String Migrant_Url = "https://203.0.113.10/";

    public static String Portal_Url = "https://portal.example/";


    /**
     * Timeout in milliseconds: 90 * 1000 = 90000, which is 90 seconds.
     */
    public static final int TIMEOUT_IN_MS = 90*1000;


    //Email id are valid or not
    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Returns true only when the text is non-blank and holds nothing but ASCII letters and spaces.
     * For example, "Hello World" gives true, "Hello1" gives false, and "   " gives false through
     * the blank check. Letters outside A-Z, such as Devanagari, also count as special.
     */
    public static boolean checkSpacialchar(String txt) {
        if (txt == null || txt.trim().isEmpty()) {
            return false;
        }
        Pattern pattern = Pattern.compile("[^A-Z a-z]");

        Matcher matcher = pattern.matcher(txt);

        if (matcher.find()) {
            // spacial char found
            return false;
        } else {
            //spacial char not found
            return true;
        }


    }

    /**
     * The request password: the MD5 hex digest of the app key.
     */
    public static String md5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(AppConstant.APP_KEY1.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the digest as a positive number, and %032x pads it to 32
            // hex digits, so a digest that starts with a zero byte still gives a full-length
            // string. The digest is recomputed on each call.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped as an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
