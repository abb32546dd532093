/*
 * Holds APP_KEY1, the only value that AppLink.md5 hashes into its digest.
 */
package in.nic.up.jansunwai.upjansunwai.util;

public class AppConstant {
    public final static String APP_KEY1 = "YOUR_APP_KEY";


}
