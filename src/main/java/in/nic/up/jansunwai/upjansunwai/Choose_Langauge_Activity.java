/*
 * Lets the user pick English or Hindi. Tapping either layout saves a language code through
 * PreferenceConnector, opens the dashboard and closes this screen.
 */
package in.nic.up.jansunwai.upjansunwai;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

public class Choose_Langauge_Activity extends AppCompatActivity {

    private LinearLayout english, hindi;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit RGBA surface once the window exists, because the format can only be
        // applied to an attached window.
        window.setFormat(PixelFormat.RGBA_8888);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose__langauge_);

        english = findViewById(R.id.ll_english);
        hindi = findViewById(R.id.ll_hindi);

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores "en" before the dashboard starts, so the dashboard can read the choice as
                // soon as it is created.
                PreferenceConnector.writeString(Choose_Langauge_Activity.this, "", "en");
                Intent intent = new Intent(Choose_Langauge_Activity.this, Dashboard_Activity.class);
                startActivity(intent);
                // Finishing removes the chooser from the back stack, so pressing Back on the
                // dashboard does not return here.
                finish();

            }
        });
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the English option, but stores "hi".
                PreferenceConnector.writeString(Choose_Langauge_Activity.this, "", "hi");
                Intent intent = new Intent(Choose_Langauge_Activity.this, Dashboard_Activity.class);
                startActivity(intent);
                finish();

            }
        });
    }
}
