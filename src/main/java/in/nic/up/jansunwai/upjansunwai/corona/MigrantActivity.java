/*
 * Menu screen with three buttons, each of which opens MigrantWebActivity. Every button passes a
 * "url" extra built from an AppLink base and a path, plus a "from" code. btn_from_up sends
 * covid19_migrant_application with "O", and btn_to_up sends covid19_migrant_application_other with
 * "I". btn_trak sends complaintCovidTracker on Portal_Url with "T". MigrantWebActivity decides
 * what the page and the code mean.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;

public class MigrantActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private Context ctx;
    private Button btn_from_up,btn_to_up,btn_trak;

    /**
     * setSupportActionBar must run before getSupportActionBar, which only returns the toolbar's
     * action bar after that call.
     */
    public void addToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView header_iv=findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);
        TextView tv_header=findViewById(R.id.tv_header);

        tv_header.setText(R.string.migrant_registration);
        LinearLayout more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
        // The navigation icon only closes this screen, returning to whatever started it.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // ctx is set before the listeners are attached, because each click builds its Intent from
        // ctx.
        ctx=this;
        setContentView(R.layout.activity_migrant);
        addToolbar();


        btn_from_up = findViewById(R.id.btn_from_up);
        btn_to_up = findViewById(R.id.btn_to_up);
        btn_trak = findViewById(R.id.btn_trak);


        btn_from_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ctx, MigrantWebActivity.class);
                // putExtra returns the same Intent, so both extras land on i before startActivity.
                i.putExtra("url", AppLink.Migrant_Url + "covid19_migrant_application").putExtra("from", "O");

                startActivity(i);
            }
        });

        btn_to_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(ctx, MigrantWebActivity.class);
                // This uses the same Migrant_Url base as the first button, but a different path
                // and the "I" code.
                i.putExtra("url", AppLink.Migrant_Url + "covid19_migrant_application_other").putExtra("from", "I");

                startActivity(i);
            }
        });

        btn_trak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ctx, MigrantWebActivity.class);
                // Unlike the two buttons above, the tracker page is built on Portal_Url rather
                // than Migrant_Url.
                i.putExtra("url", AppLink.Portal_Url + "complaintCovidTracker").putExtra("from", "T");

                startActivity(i);
            }
        });
    }
}
