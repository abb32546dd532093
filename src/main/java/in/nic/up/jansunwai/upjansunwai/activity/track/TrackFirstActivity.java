/*
 * Lets the user pick which complaint channel to track and then opens the matching screen. The
 * radio group stores the chosen channel as a code string in complaintType, which the mobile button
 * reads when pressed. Code "0" opens Track_Other_Number_Activity, and any other code opens
 * All_Complaint_List_Activity with the code as the "cmdType" extra. onCreate sets the layout and
 * ctx first, then calls addToolbar and initView, because both look up views and the click handler
 * builds intents from ctx.
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import in.nic.up.jansunwai.upjansunwai.R;

public class TrackFirstActivity extends AppCompatActivity implements View.OnClickListener {

    protected ImageView headerImage;
    protected TextView headerTitle;
    protected LinearLayout headerLayout;
    private TextView header;
    protected LinearLayout moreOptionLayout;
    protected Toolbar toolbar;
    protected RadioButton igrsRadio, helplineRadio, dcmRadio, arthikRadio, covidRadio, helpDeskRadio, otherNoRadio;
    protected RadioGroup complaintGroup;
    protected Button mobileButton;
    /**
     * Starts at "1", the same code the IGRS choice sets, so pressing the button before touching
     * the group tracks that channel.
     */
    String complaintType = "1";
    private LinearLayout more_option;
    /**
     * Set to this activity in onCreate and used as the intent source in onClick.
     */
    private Context ctx;


    /**
     * Binds the form views and wires the listeners, so it must run after setContentView or every
     * lookup returns null. It finds the toolbar again even though addToolbar already did.
     */
    private void initView() {
        headerImage = findViewById(R.id.header_iv);
        headerTitle = findViewById(R.id.tv_header);
        headerLayout = findViewById(R.id.ll_header);
        moreOptionLayout = findViewById(R.id.more_option);
        toolbar = findViewById(R.id.toolbar);
        igrsRadio = findViewById(R.id.rb_igrs);
        helplineRadio = findViewById(R.id.rb_helpline);
        dcmRadio = findViewById(R.id.rb_dcm);
        arthikRadio = findViewById(R.id.rb_arthik);
        covidRadio = findViewById(R.id.rb_covid);
        helpDeskRadio = findViewById(R.id.rb_help_desk);
        otherNoRadio = findViewById(R.id.rb_other_no);
        complaintGroup = findViewById(R.id.rg_complaint);
        mobileButton = findViewById(R.id.btn_mobile);
        mobileButton.setOnClickListener(this);
        complaintGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each branch maps one radio id to the channel code sent onward; for example, the
                // helpline choice yields "9". An id that matches no branch leaves the previous
                // code in place.
                if (checkedId == R.id.rb_igrs) {
                    complaintType = "1";
                    return;
                }
                if (checkedId == R.id.rb_helpline) {
                    complaintType = "9";
                    return;
                }
                if (checkedId == R.id.rb_dcm) {
                    complaintType = "7";
                    return;
                }
                if (checkedId == R.id.rb_arthik) {
                    complaintType = "14";
                    return;
                }
                if (checkedId == R.id.rb_covid) {
                    complaintType = "99";
                    return;
                }
                if (checkedId == R.id.rb_help_desk) {
                    complaintType = "31";
                    return;
                }
                if (checkedId == R.id.rb_other_no) {
                    complaintType = "0";
                }
            }
        });
    }

    /**
     * Sets up the shared header for this screen: hides the action-bar title, sets the header text
     * to the track string, hides the header image and the more-option area, and makes the back
     * arrow close the activity.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        header = findViewById(R.id.tv_header);
        header.setText(R.string.track);
        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);

        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackFirstActivity.this.finish();
            }
        });
        more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_mobile){
            // Code "0" means the number belongs to another channel, so the user types it into a
            // separate form instead of seeing a list of complaints.
            if (complaintType.equals("0")){
                startActivity(new Intent(ctx, Track_Other_Number_Activity.class));
            } else {
                Intent intent = new Intent(ctx, All_Complaint_List_Activity.class);
                intent.putExtra("cmdType",complaintType);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_first);
        // Must be assigned before initView wires the button, because onClick builds its intents
        // from ctx.
        ctx = this;
        addToolbar();
        initView();
    }

}
