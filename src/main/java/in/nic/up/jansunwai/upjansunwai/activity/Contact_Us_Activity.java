package in.nic.up.jansunwai.upjansunwai.activity;

import in.nic.up.jansunwai.upjansunwai.R;

/**
 * The contact details, on the same page as About_Us_Activity.
 */
public class Contact_Us_Activity extends About_Us_Activity {
    public Contact_Us_Activity() {
        header = R.string.contact_us;
        text = R.string.contact_us_text;
    }
}
