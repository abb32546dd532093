/*
 * Turns a string into Base64 text holding a random 12-byte IV followed by the AES-GCM ciphertext
 * and its 128-bit tag, and back again. decrypt takes the IV from the first 12 bytes, so the two
 * methods must keep that layout in step.
 */
package in.nic.up.jansunwai.upjansunwai.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the mobile number and the OTP kept in preferences (AES-GCM, Base64 on one line).
 * decrypt throws on any value that encrypt did not make, such as the plain "mobile_no" sentinel.
 */
public class EncDc {
    private static final byte[] KEY = "UpJansunwaiPrefK".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 12;

    public static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV per call means the same input encrypts to different text each time, so
        // stored values cannot be matched by comparing the encrypted strings.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText) throws Exception {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        // Anything no longer than the IV has no ciphertext after it and is rejected before the
        // cipher is set up.
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, in, 0, IV_LENGTH));
        // doFinal checks the tag and throws AEADBadTagException when the data or the key does not
        // match.
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
