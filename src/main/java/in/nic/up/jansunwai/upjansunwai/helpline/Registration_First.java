/*
 * Runs the first registration step: it shows a notice the user must dismiss, prefills name, email
 * and a decrypted mobile number from saved preferences, and collects the kind of reference, group
 * flag, father's name, gender, second mobile, email and Aadhaar number. Listeners on the radio
 * group, group checkbox and gender spinner keep referenceId, isGroup and genderId current, so
 * those fields already hold the user's choices when Next is pressed. goToNextScreen then reads the
 * text fields, checks them in a fixed order with one error dialog for the first failure, and on
 * success packs every value as a string into a Bundle for Registration_Second. onCreate calls
 * addFindViewById first because every later step touches the views it looks up.
 */
package in.nic.up.jansunwai.upjansunwai.helpline;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.AddressModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.util.ArrayList;

/**
 * Register user User Name, email id and mobile no.
 * with dropdown category
 */

public class Registration_First extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Set to this activity in onCreate before addFindViewById runs, since that method reads
     * preferences through it.
     */
    private Context ctx;
    private CheckBox cb_group, cb_not_from_up;
    private Spinner spn_gender;
    private RadioGroup rg_type_of_reference;
    private RadioButton rb_complaint, rb_suggestion, rb_other, rb_demand;
    private EditText et_user_name, et_fName, et_mobile1, et_mobile2, et_email, et_adhar_no, et_full_address;
    private LinearLayout ll_fname, ll_gender;
    private Toolbar toolbar;
    private Bundle bundle;
    private Button btn_next, btn_back;
    private Cursor cr;
    /**
     * Form state is kept as strings because each value is sent on as a Bundle string; referenceId
     * starts at "1", the code the listener gives the complaint option, and genderId "0" means no
     * gender picked.
     */
    private String referenceId = "1", isGroup = "0", bfy_name = "", bfy_fName = "", genderId = "0",
            bfy_mobile1 = "", bfy_mobile2 = "0", bfy_email = "", bfy_adhar_no = "0";
    /**
     * notFromUp is the "0" sent when the not-from-UP box is left unticked.
     */
    private final String notFromUp = "0", bfy_full_address = "";
    private ArrayList<AddressModel> addressAl;
    private AlertDialog aDialog;

    private void addFindViewById() {
        rg_type_of_reference = findViewById(R.id.rg_type_of_reference);
        rb_complaint = findViewById(R.id.rb_complaint);
        rb_suggestion = findViewById(R.id.rb_suggestion);
        rb_other = findViewById(R.id.rb_other);
        rb_demand = findViewById(R.id.rb_demand);
        cb_group = findViewById(R.id.cb_group);
        cb_not_from_up = findViewById(R.id.cb_not_from_up);
        et_user_name = findViewById(R.id.et_user_name);
        et_fName = findViewById(R.id.et_fName);
        et_mobile1 = findViewById(R.id.et_mobile1);
        et_mobile2 = findViewById(R.id.et_mobile2);
        et_email = findViewById(R.id.et_email);
        et_adhar_no = findViewById(R.id.et_adhar_no);
        et_full_address = findViewById(R.id.et_full_address);
        ll_fname = findViewById(R.id.ll_fname);
        ll_gender = findViewById(R.id.ll_gender);
        btn_next = findViewById(R.id.btn_next);
        btn_back = findViewById(R.id.btn_back);
        spn_gender = findViewById(R.id.spn_gender);

        // Prefills the father's name from saved preferences before the listeners are attached.
        bfy_fName = PreferenceConnector.readString(ctx, "f_name", "f_name");
        et_fName.setText(bfy_fName);

        // Maps the checked option to a reference code: complaint gives "1", demand "2", suggestion
        // "3", and any other id, rb_other included, gives "4".
        rg_type_of_reference.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_complaint) {
                    referenceId = "1";
                } else if (checkedId == R.id.rb_demand) {
                    referenceId = "2";
                } else if (checkedId == R.id.rb_suggestion) {
                    referenceId = "3";
                } else {
                    referenceId = "4";
                }
            }
        });
        // A group entry needs no father's name or gender: ticking hides both rows and clears
        // bfy_fName, genderId and the field, and isGroup "1" makes goToNextScreen skip those two
        // checks. Unticking shows the rows again and puts the current bfy_fName back into the
        // field, which a previous tick left empty.
        cb_group.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isGroup = "1";
                    bfy_fName = "";
                    genderId = "0";
                    ll_fname.setVisibility(View.GONE);
                    ll_gender.setVisibility(View.GONE);
                    et_fName.setText("");
                } else {
                    isGroup = "0";
                    ll_fname.setVisibility(View.VISIBLE);
                    ll_gender.setVisibility(View.VISIBLE);
                    et_fName.setText(bfy_fName);
                }
            }
        });

        spn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the spinner position as the gender code, so the first entry gives "0",
                // which goToNextScreen treats as no gender chosen, while the second entry gives
                // "1".
                genderId = position + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both buttons route to onClick, which dispatches on the view id.
        btn_next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The visible title comes from tv_header, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);

        TextView tv_header = findViewById(R.id.tv_header);
        tv_header.setText(R.string.register);

        LinearLayout more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);

        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_arrow_back_white_24dp, null));
        // The back arrow closes this screen, the same as btn_back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void goToNextScreen() {
        // Text fields are read afresh on each press; referenceId, isGroup and genderId come from
        // the listeners instead.
        bfy_name = et_user_name.getText().toString();
        bfy_fName = et_fName.getText().toString();
        bfy_mobile1 = et_mobile1.getText().toString();
        bfy_mobile2 = et_mobile2.getText().toString();
        bfy_email = et_email.getText().toString();
        bfy_adhar_no = et_adhar_no.getText().toString();
        boolean validEmail = AppLink.isValidEmail(bfy_email);

        // Checks run in this order and stop at the first failure, each showing its own dialog.
        // Mobile text shorter than 10 characters is rejected, so "98765" fails while any 10 or
        // more characters pass. Email is optional and only validated when non-empty.
        if (referenceId.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_referenceId), true);
        } else if (bfy_name.equals("")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.enter_name_errer), true);
        } else if (isGroup.equals("0") && bfy_fName.equals("")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.enter_father_error), true);
        } else if (isGroup.equals("0") && genderId.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_gender), true);
        } else if (bfy_mobile1.equals("")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.enter_mobile_error), true);
        } else if (bfy_mobile1.length() < 10) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.enter_valid_mobile), true);
        }
        else if (!bfy_email.equals("") && !validEmail) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.enter_valid_email), true);
        } else {
            // These keys are the names under which each value travels to Registration_Second.
            bundle = new Bundle();
            bundle.putString("referenceId", referenceId);
            bundle.putString("isGroup", isGroup);
            bundle.putString("bfy_name", bfy_name);
            bundle.putString("bfy_fName", bfy_fName);
            bundle.putString("genderId", genderId);

            bundle.putString("bfy_mobile1", bfy_mobile1);
            // Second mobile and Aadhaar are not validated and go through as typed, empty text
            // included, replacing the "0" defaults.
            bundle.putString("bfy_mobile2", bfy_mobile2);
            bundle.putString("bfy_email", bfy_email);
            bundle.putString("bfy_adhar_no", bfy_adhar_no);

            // "1" when cb_not_from_up is ticked, else the "0" of notFromUp.
            bundle.putString("notFromUp", cb_not_from_up.isChecked() ? "1" : notFromUp);

            // move to Second Screen
            Intent i = new Intent(ctx, Registration_Second.class);
            // The whole bundle is sent as one extra named "Bundle"; finish is not called, so Back
            // on the next screen returns here with the form intact.
            i.putExtra("Bundle", bundle);
            startActivity(i);
        }
    }

    // onClick method used for activity click control
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.btn_next:
                goToNextScreen();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before addFindViewById, which passes ctx to the preference reads.
        ctx = this;
        setContentView(R.layout.activity_registration___first);
        // Find ID AND Buttons Listener
        addFindViewById();
        addToolbar();
        // The notice appears as soon as the form is built; it has no cancel path but its OK
        // button.
        showNoticeDialog();

         /* Show user basic Details to register */

        bfy_name = PreferenceConnector.readString(ctx, "name", "name");
        // Name and email come from saved preferences and overwrite whatever the fields held.
        bfy_email = PreferenceConnector.readString(ctx, "email", "email");
        // The stored mobile number is decrypted before display; if decryption throws, the stack
        // trace is printed and bfy_mobile1 keeps its earlier value, "" on first creation.
        try {
            String bfy_str_mobile_no = PreferenceConnector.readString(ctx, "mobile_no", "mobile_no");
            bfy_mobile1 = EncDc.decrypt(bfy_str_mobile_no);
        } catch (Exception e) {
            e.printStackTrace();
        }

        et_user_name.setText(bfy_name);
        et_email.setText(bfy_email);
        et_mobile1.setText(bfy_mobile1);

        // The prefilled mobile cannot be edited here, yet goToNextScreen still reads it back and
        // validates its length.
        et_mobile1.setEnabled(false);

        boolean validEmail = CommonUtility.isValidEmail(bfy_email);

        // The email field is enabled when the stored email is empty or valid; a non-empty invalid
        // email leaves the field's enabled state as the layout set it.
        if (bfy_email != null && !bfy_email.equals("")) {
            if (validEmail) {
                et_email.setEnabled(true);
            }
        } else {
            et_email.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * Show a notice dialog that the user has to acknowledge
     */
    public void showNoticeDialog() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, null));
        // 2. Chain together various setter methods to set the dialog characteristics

        builder.setTitle(R.string.nt);
        builder.setMessage(R.string.ntnote);
        // With cancelable off, Back presses and outside taps do not close the notice; only OK
        // does.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling from the OK button closes the notice and leaves the form
                        // underneath ready for input.
                        dialog.cancel();
                    }
                });

        // 3. Get the AlertDialog from create()
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialog.show();

    }
}
