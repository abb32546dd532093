/*
 * Shows the mobile-or-email screen by setting its layout as the content view when the activity is
 * created.
 */
package in.nic.up.jansunwai.upjansunwai;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MobileOrEmailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_or_email);
    }
}
