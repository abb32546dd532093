/*
 * Checks under Robolectric that EncDc round-trips a ten-digit number through a sealed value that
 * differs from it and holds no line break, that decrypt throws on plain key names, and that
 * ValidationClass accepts and rejects sample mobile and complaint numbers.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.ValidationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the util classes that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    @Test
    public void encryptionRoundTripsAndRefusesPlainValues() throws Exception {
        String sealed = EncDc.encrypt("9876543210");
        assertNotEquals("9876543210", sealed);
        assertFalse(sealed.contains("\n"));
        assertEquals("9876543210", EncDc.decrypt(sealed));
        // Logout leaves the key names as plain values; the readers rely on decrypt throwing.
        assertThrows(Exception.class, () -> EncDc.decrypt("mobile_no"));
        assertThrows(Exception.class, () -> EncDc.decrypt("otp"));
    }

    @Test
    public void mobileAndComplaintNumbers() {
        assertTrue(ValidationClass.isValidMobileNo("9876543210"));
        // A five-digit number fails here, and so does a ten-character value holding letters, while
        // the ten digits above pass.
        assertFalse(ValidationClass.isValidMobileNo("98765"));
        assertFalse(ValidationClass.isValidMobileNo("98765abcde"));
        assertTrue(ValidationClass.isValidComplaintNo("40015123000123"));
        // The fourteen-digit complaint number passes, but its first ten digits alone do not.
        assertFalse(ValidationClass.isValidComplaintNo("4001512300"));
    }
}
