/*
 * Drives the second registration step. The user picks a department, either directly or through one
 * of six preset tick-box rows or a sub-type spinner, then a category, and, where the category's
 * level calls for it, a nagar nigam, vikas pradhikaran district or university, and types or
 * dictates the application details. Every picker works the same way: onClick opens a cached list,
 * or calls a get* method whose Volley reply is parsed on a worker thread into a shared ArrayList,
 * after which a numbered message to handler closes the progress dialog and opens the matching
 * listItem* dialog. Choices are kept in String fields; checkValidation checks them and
 * addDataIntoBundle forwards them.
 */
package in.nic.up.jansunwai.upjansunwai.helpline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.adapter.CategoryAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.DepartmentAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.NagarNigamAdapter;
import in.nic.up.jansunwai.upjansunwai.model.CategoryModel;
import in.nic.up.jansunwai.upjansunwai.model.DepartmentModel;
import in.nic.up.jansunwai.upjansunwai.model.NagarNigamDistrictModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;
import in.nic.up.jansunwai.upjansunwai.util.ValidationClass;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the department, category, district and university rows,
 * the save and back buttons and the microphone, all registered in initView, are routed through the
 * single onClick below.
 */
public class Registration_Second extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    protected ImageButton microphoneButton;
    protected TextView departmentText, universityText, charCountText, categoryText;
    protected EditText anyPrakarenEditText, applicationDetailsEditText, oldComplaint1EditText, oldComplaint2EditText;
    protected CheckBox oldComplaintCheckBox;
    protected LinearLayout departmentLayout, categoryLayout, universityLayout, oldComplaintLayout;
    protected LinearLayout shUniversityLayout;
    protected TextView universityLabelText;
    protected Button saveButton, backButton;
    /**
     * Request code passed with the speech intent and matched in onActivityResult, so that only the
     * recognizer's reply is appended to the details text.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Bundle handed over by the previous step under the key "Bundle". It supplies referenceId for
     * the category lookup and receives this step's choices before being passed on to
     * Registration_Third.
     */
    public Bundle bundle;
    /**
     * Filled by the background parsers and shown by the listItem* dialogs. A non-empty list is
     * reused on the next tap instead of being fetched again, so any code that changes a choice a
     * list depends on must clear that list. unvercityAl holds universities as DepartmentModel rows
     * so DepartmentAdapter can show them.
     */
    private ArrayList<DepartmentModel> departmentAl, unvercityAl;
    /**
     * District lists. nagarNigamAl and vikasPradhikaranAl come from one endpoint queried with
     * cbValue as the flag; normalVikasPradhikaranAl comes from the department, category and level
     * lookup.
     */
    private ArrayList<NagarNigamDistrictModel> nagarNigamAl, vikasPradhikaranAl, normalVikasPradhikaranAl;
    /**
     * Categories for the current department and district, each carrying the level id that decides
     * which extra pickers appear.
     */
    private ArrayList<CategoryModel> categoryAl;
    /**
     * Sent as the flag parameter of get-vikas-pradhikaran-or-nagarnigam. The presets set it to
     * "NN", "NP", "NPA", "VP", "AAV" or "MC", and a plain department pick puts it back to "0".
     */
    private String cbValue = "0";
    /**
     * Kept equal to cbValue. onClick uses "NN" to require a nagar nigam before categories, and
     * listItemCategory uses "0" as one of the conditions for offering the normal vikas pradhikaran
     * picker.
     */
    private String shikayatBoxValue = "0";
    /**
     * Code and Unicode name of the picked nagar nigam. 0 means none is picked, and that blocks the
     * category picker while shikayatBoxValue is "NN".
     */
    private int nagarNigamCode = 0;
    private String nagarNigamNameU = "";

    /**
     * Shared by both vikas pradhikaran pickers. Each pick copies it into districtId, and each
     * reset sets districtId back to "0" by way of this field.
     */
    private int vikasPradhikaranCode = 0;
    private String vikasPradhikaranNameU = "";

    /**
     * District sent with the category lookup and forwarded to the next step. "0" means no
     * district, and every department change and preset brings it back to that.
     */
    private String districtId = "0";
    private String districtName = "";
    /**
     * Department name shown in departmentText and forwarded. It is also quoted in the
     * empty-category dialog (message 8).
     */
    private String department = "";
    /**
     * Id used in this screen's API calls. "0" means nothing is chosen; it stops both the category
     * picker and validation. It can differ from saveDepartmentId, which is the one forwarded: the
     * NN preset puts "13600" here and "136" there.
     */
    private String department_id = "0";
    /**
     * Set from the picked CategoryModel; "0" means unset. The value "10006" makes the any_prakaren
     * text required.
     */
    private String category_id = "0";
    private String category_name = "";
    /**
     * "1" while the old-complaint box is ticked, which makes checkValidation read the two old
     * complaint fields.
     */
    private String old_complaint_id = "0";
    private String application_details = "";
    /**
     * Old complaint numbers default to "0". checkValidation also writes "0" in place of a field
     * left empty while the box is ticked.
     */
    private String old_complaint_1 = "0";
    private String old_complaint_2 = "0";
    private String any_prakaren = "";
    private String languageCode = "";
    /**
     * Level id of the picked category. "36" and "19" require a university, "37" can open the
     * normal vikas pradhikaran picker, and the value is sent to the university and district
     * lookups.
     */
    private String levelId = "0";
    private String university_id = "0";
    private String university = "";
    /**
     * Forwarded level and district. The level is "3" by default and after every preset or plain
     * department pick, "40" after a nagar nigam pick and "37" after a vikas pradhikaran district
     * pick. department_district then holds the picked district code.
     */
    private String department_level = "3";
    private String department_district = "0";
    /**
     * Progress dialog created by showDialog for each request and cancelled by handler when any
     * message arrives.
     */
    public ProgressDialog pd;
    /**
     * Server text from a 406 reply. An error listener writes it just before posting message 6, so
     * the handler can quote it in the dialog.
     */
    private String errorMessage;
    LinearLayout nnCheckboxLayout, vpCheckboxLayout, nnDropDownLayout, vpDropDownLayout, nagarNigamLayout, vikasPradhikaranLayout, departmentDropDownLayout;
    TextView nnCheckboxText, vpCheckboxText;
    LinearLayout npCheckboxLayout;
    LinearLayout npaCheckboxLayout;
    LinearLayout aavCheckboxLayout;
    LinearLayout mcCheckboxLayout;
    TextView npCheckboxText, npaCheckboxText, aavCheckboxText, mcCheckboxText;
    LinearLayout normalVpDropDownLayout, normalVpLayout;
    TextView nagarNigamText, vikasPradhikaranText, normalVpText;
    CheckBox nnCheckBox, npCheckBox, npaCheckBox, vpCheckBox, aavCheckBox, mcCheckBox;

    /**
     * Becomes 1 once a preset tick-box, the spinner or a preset department from the list has fixed
     * the department, and 0 after a plain pick. listItemDepartment applies the presets for 136, 6
     * and 227 only while this is 0. listItemCategory offers the normal vikas pradhikaran picker
     * only while it is not 1.
     */
    private int selectShowDropDown = 0;
    private String ministry_department = "";
    private String ministry_department_id = "0";
    private String defence_service_type = "";
    private String defence_service_type_id = "0";
    private RadioButton ex_service_radio_yes_btn, ex_service_radio_no_btn;
    private RadioGroup ex_service_radio_group;
    private LinearLayout spn_dd_nn_ll, bharat_sarkar_se_sambandhit_section_ll, ex_serviceman_radio_yes_section_ll;
    private TextView tv_ministry_department, tv_ex_serviceman_radio_yes_dd;
    private EditText et_enter_service_number;
    private Spinner spn_nn;
    /**
     * Shows how many of the 3500 characters allowed by checkValidation remain, counted on the raw
     * text. With 120 characters typed it shows 3380, and past 3500 the number goes below zero.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The count covers all text, including text appended from speech input, because
            // setText also fires this watcher.
            charCountText.setText(String.valueOf(3500 - s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * The activity itself. It is set first in onCreate so that the dialogs, adapters and request
     * queue built later all have a context.
     */
    public Context ctx;
    /**
     * Created while the activity is being constructed on the main thread, so messages posted by
     * the worker threads in the get* methods are handled there, where views may be touched. Codes
     * 2, 3, 4, 101, 102 and 103 open the department, university, category, nagar nigam, vikas
     * pradhikaran and normal vikas pradhikaran lists. Codes 5 to 8 show error dialogs.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // The dialog is closed before any branch runs, so it goes away on success and on
            // failure alike.
            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }

            if (msg.what == 2) {
                listItemDepartment();
            } else if (msg.what == 3) {
                listItemUniversity();
            } else if (msg.what == 4) {
                listItemCategory();
            } else if (msg.what == 101) {
                listItemNagarNigam();
            } else if (msg.what == 102) {
                listItemVikasPradhikaran();
            } else if (msg.what == 103) {
                listItemNormalVikasPradhikaran();
            } else if (msg.what == 5) {
                // Generic failure, used for an empty reply, a parse error, an unexpected HTTP
                // status or no response at all.
                CommonUtility.CommonDialog(ctx, "", "Something went wrong please try after some time", true);
            } else if (msg.what == 6) {
                CommonUtility.CommonDialog(ctx, "Validation Failed!", "Api Validation Failed - " + errorMessage, true);
            } else if (msg.what == 7) {
                CommonUtility.CommonDialog(ctx, "Unauthorized User!", "Api Validation Failed - Unauthorized User", true);
            } else if (msg.what == 8) {
                // Sent only by getCategoryByComplaintOrDemand when the Result array is empty. The
                // text names the currently chosen department.
                CommonUtility.CommonDialog(ctx, "", "सन्दर्भ का प्रकार 'मांग' में विभाग - " + department + ", में कोई श्रेणी उपलब्ध नहीं हैं इस विभाग में केवल शिकायत हीं दर्ज की जा सकती है|", true);
            }

            // Returning false lets the Handler's own handleMessage run as well; that method is the
            // default one and does nothing.
            return false;
        }
    });

    /**
     * Copies the choices into the incoming bundle under fixed keys and starts Registration_Third
     * with it under "Bundle", the same key onCreate reads. The "department_id" key takes
     * saveDepartmentId, not department_id, so after the NN preset the next step receives "136"
     * although "13600" was used for the lookups here. checkValidation calls it only after every
     * check passes.
     */
    private void addDataIntoBundle() {
        bundle.putString("department_id", saveDepartmentId);
        bundle.putString("department", department);
        bundle.putString("category_id", category_id);
        bundle.putString("category_name", category_name);
        bundle.putString("any_prakaren", any_prakaren);
        bundle.putString("university", university);
        bundle.putString("university_id", university_id);
        bundle.putString("levelId", levelId);
        bundle.putString("application_details", application_details);
        bundle.putString("old_complaint_id", old_complaint_id);
        bundle.putString("old_complaint_1", old_complaint_1);
        bundle.putString("old_complaint_2", old_complaint_2);
        bundle.putString("districtId", districtId);
        bundle.putString("districtName", districtName);
        bundle.putString("department_level", department_level);
        bundle.putString("department_district", department_district);

        // Logs the whole bundle, including the details text, before the next screen starts.
        Log.d("Bundal secondsds", "" + bundle);
        Intent intent = new Intent(ctx, Registration_Third.class);
        intent.putExtra("Bundle", bundle);
        startActivity(intent);
    }

    /**
     * Reads the two free-text fields through ValidationClass.getOnlyStrings, hides the keyboard
     * and collects the old complaint numbers. It then tests the choices in a fixed order and shows
     * the message for the first failure. Only when nothing fails does it go on to
     * addDataIntoBundle.
     */
    private void checkValidation() {

        // An empty field skips getOnlyStrings and leaves an empty string, which the details check
        // below reports.
        String applicationDetailsText = applicationDetailsEditText.getText().toString();
        if (!applicationDetailsText.equals("")) {
            application_details = ValidationClass.getOnlyStrings(applicationDetailsText);
        } else {
            application_details = "";
        }

        String anyPrakarenText = anyPrakarenEditText.getText().toString();
        if (!anyPrakarenText.equals("")) {
            any_prakaren = ValidationClass.getOnlyStrings(anyPrakarenText);
        } else {
            any_prakaren = "";
        }

        // The keyboard is hidden only while an input is accepting text, so that the error dialog
        // or the next screen is not hidden behind it.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) hideSoftKeyboard(this);
        // The old complaint fields are read only while the box is ticked. An empty field becomes
        // "0", so ticking the box with both fields blank forwards "0" and "0".
        if (old_complaint_id.equals("1")) {
            old_complaint_1 = oldComplaint1EditText.getText().toString();
            old_complaint_2 = oldComplaint2EditText.getText().toString();
            if (old_complaint_1.equals("")) old_complaint_1 = "0";
            if (old_complaint_2.equals("")) old_complaint_2 = "0";
        }

        // The order matters. A missing department is reported before a missing category, and so on
        // down the list, so each tap on save names the first thing still to fix.
        if (department_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_department_error), true);
        } else if (category_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_gri_cat_error), true);
        } else if (category_id.equals("10006") && any_prakaren.equals("")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.ot_cate), true);
        } else if (levelId.equals("36") && university_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.please_select_unver), true);
        } else if (levelId.equals("19") && university_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.please_select_medical_collage), true);
        } else if (application_details.equals("")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.app_details_not_blank), true);
        } else if (application_details.length() > 3500 || application_details.length() < 30) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.char_max), true);
        } else {
            addDataIntoBundle();
        }
    }

    /**
     * Static helper that hides the soft keyboard using the window token of whichever view has
     * focus in the given activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Binds views and wires their listeners. onCreate calls it before the ArrayLists are created;
     * the listeners touch those lists only when the user acts, which is after onCreate returns.
     */
    private void initView() {
        System.out.println("Initialization Value - " + cbValue);

        nnCheckboxLayout = findViewById(R.id.nn_cb_ll);
        nnCheckboxText = findViewById(R.id.nn_cb_txt);
        nnCheckBox = findViewById(R.id.nn_cb_tickMark);

        npCheckboxLayout = findViewById(R.id.np_cb_ll);
        npCheckboxText = findViewById(R.id.np_cb_txt);
        npCheckBox = findViewById(R.id.np_cb_tickMark);

        npaCheckboxLayout = findViewById(R.id.npa_cb_ll);
        npaCheckboxText = findViewById(R.id.np_cb_txt);
        npaCheckBox = findViewById(R.id.npa_cb_tickMark);

        vpCheckboxLayout = findViewById(R.id.vp_cb_ll);
        vpCheckboxText = findViewById(R.id.vp_cb_txt);
        vpCheckBox = findViewById(R.id.vp_cb_tickMark);

        aavCheckboxLayout = findViewById(R.id.aav_cb_ll);
        aavCheckboxText = findViewById(R.id.aav_cb_txt);
        aavCheckBox = findViewById(R.id.aav_cb_tickMark);

        mcCheckboxLayout = findViewById(R.id.mc_cb_ll);
        mcCheckboxText = findViewById(R.id.mc_cb_txt);
        mcCheckBox = findViewById(R.id.mc_cb_tickMark);

        nnDropDownLayout = findViewById(R.id.nn_dd_ll);
        vpDropDownLayout = findViewById(R.id.vp_dd_ll);
        departmentDropDownLayout = findViewById(R.id.department_dd_ll);

        normalVpDropDownLayout = findViewById(R.id.normal_vp_dd_ll);
        normalVpLayout = findViewById(R.id.normal_ll_vp);
        // The normal vikas pradhikaran row goes through onClick, which fetches by department,
        // category and level.
        normalVpLayout.setOnClickListener(this);
        normalVpText = findViewById(R.id.normal_tv_vp);


        // The six tick-box rows work as a choice of one from six. Each one shows only its own tick
        // mark; sets cbValue, shikayatBoxValue, the department ids and the name; clears any chosen
        // category and university; hides the normal vikas pradhikaran picker; and sets
        // selectShowDropDown to 1, so the next department pick from the list does not apply a
        // preset again.
        nnCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener uses fields assigned further down in initView. That works because
                // it runs only on a tap, after initView has finished.
                bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);

                // Showing the category row lets the user go on as soon as the preset has fixed the
                // department.
                category_dd_ll.setVisibility(View.VISIBLE);

                nnCheckBox.setVisibility(View.VISIBLE);
                npCheckBox.setVisibility(View.GONE);
                npaCheckBox.setVisibility(View.GONE);
                vpCheckBox.setVisibility(View.GONE);
                aavCheckBox.setVisibility(View.GONE);
                mcCheckBox.setVisibility(View.GONE);
                cbValue = "NN";
                shikayatBoxValue = "NN";
                // NN is the only tick-box preset that shows the nagar nigam picker, and onClick
                // then requires a nagar nigam before categories can be chosen.
                nnDropDownLayout.setVisibility(View.VISIBLE);
                vpDropDownLayout.setVisibility(View.GONE);
                // The vikas pradhikaran list is cleared so that the next VP fetch is not mixed
                // with old rows.
                vikasPradhikaranAl.clear();
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                vikasPradhikaranText.setText(R.string.select);
                // Lookups use "13600" while "136" is forwarded, the same pair that
                // listItemDepartment sets for department 136.
                department_id = "13600";
                saveDepartmentId = "136";
                department = "नगर विकास तथा नगरीय रोजगार एवं गरीबी उन्मूलन";
                departmentText.setText(department);
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                spn_dd_nn_ll.setVisibility(View.GONE);
                selectShowDropDown = 1;
                normalVpDropDownLayout.setVisibility(View.GONE);
                normalVpLayout.setVisibility(View.GONE);
                normalVpText.setText(R.string.select);
                normalVikasPradhikaranAl.clear();
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                // vikasPradhikaranCode was just set to 0, so districtId becomes "0" and
                // districtName becomes empty.
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;
            }
        });

        // NP and NPA share lookup id "3900" and forwarded id "136" and differ only in the flag.
        // Both clear any nagar nigam or vikas pradhikaran pick and set the forwarded level back to
        // "3".
        npCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);

                category_dd_ll.setVisibility(View.VISIBLE);

                nnCheckBox.setVisibility(View.GONE);
                npCheckBox.setVisibility(View.VISIBLE);
                npaCheckBox.setVisibility(View.GONE);
                vpCheckBox.setVisibility(View.GONE);
                aavCheckBox.setVisibility(View.GONE);
                mcCheckBox.setVisibility(View.GONE);

                nnDropDownLayout.setVisibility(View.GONE);
                vpDropDownLayout.setVisibility(View.GONE);
                cbValue = "NP";
                shikayatBoxValue = "NP";
                department_id = "3900";
                saveDepartmentId = "136";
                department = "नगर विकास तथा नगरीय रोजगार एवं गरीबी उन्मूलन";
                departmentText.setText(department);
                districtId = "0";
                districtName = "";
                // Clearing the nagar nigam list and code here makes a later NN choice fetch a new
                // list and ask for a new pick.
                nagarNigamAl.clear();
                nagarNigamText.setText(R.string.select);
                nagarNigamCode = 0;
                nagarNigamNameU = "";
                vikasPradhikaranAl.clear();
                vikasPradhikaranText.setText(R.string.select);
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                spn_dd_nn_ll.setVisibility(View.GONE);
                selectShowDropDown = 1;
                normalVpDropDownLayout.setVisibility(View.GONE);
                normalVpLayout.setVisibility(View.GONE);
                normalVpText.setText(R.string.select);
                normalVikasPradhikaranAl.clear();
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;

                // A preset cancels any level "40" or "37" left over from a district pick, so the
                // forwarded level matches a pick with no district.
                department_level = "3";
                department_district = "0";

                System.out.println("******************** Department Level : " + department_level + "Department District : " + districtId + " *****************");

            }
        });

        npaCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);

                category_dd_ll.setVisibility(View.VISIBLE);

                nnCheckBox.setVisibility(View.GONE);
                npCheckBox.setVisibility(View.GONE);
                npaCheckBox.setVisibility(View.VISIBLE);
                vpCheckBox.setVisibility(View.GONE);
                aavCheckBox.setVisibility(View.GONE);
                mcCheckBox.setVisibility(View.GONE);

                nnDropDownLayout.setVisibility(View.GONE);
                vpDropDownLayout.setVisibility(View.GONE);
                cbValue = "NPA";
                shikayatBoxValue = "NPA";
                department_id = "3900";
                saveDepartmentId = "136";
                department = "नगर विकास तथा नगरीय रोजगार एवं गरीबी उन्मूलन";
                departmentText.setText(department);
                districtId = "0";
                districtName = "";
                nagarNigamAl.clear();
                nagarNigamText.setText(R.string.select);
                nagarNigamCode = 0;
                nagarNigamNameU = "";
                vikasPradhikaranAl.clear();
                vikasPradhikaranText.setText(R.string.select);
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                spn_dd_nn_ll.setVisibility(View.GONE);
                selectShowDropDown = 1;
                normalVpDropDownLayout.setVisibility(View.GONE);
                normalVpLayout.setVisibility(View.GONE);
                normalVpText.setText(R.string.select);
                normalVikasPradhikaranAl.clear();
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;

                department_level = "3";
                department_district = "0";
                System.out.println("******************** Department Level : " + department_level + "Department District : " + districtId + " *****************");
            }
        });

        // VP uses department "1006" both for lookups and for forwarding and shows the district
        // picker, whose fetch sends cbValue "VP". The cached district list is kept, but the chosen
        // code is cleared.
        vpCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);

                category_dd_ll.setVisibility(View.VISIBLE);

                nnCheckBox.setVisibility(View.GONE);
                npCheckBox.setVisibility(View.GONE);
                npaCheckBox.setVisibility(View.GONE);
                vpCheckBox.setVisibility(View.VISIBLE);
                aavCheckBox.setVisibility(View.GONE);
                mcCheckBox.setVisibility(View.GONE);

                nnDropDownLayout.setVisibility(View.GONE);
                // The district picker shown here is the cbValue-flag one, not the normal picker
                // that listItemCategory opens for a plain "1006" pick.
                vpDropDownLayout.setVisibility(View.VISIBLE);
                cbValue = "VP";
                shikayatBoxValue = "VP";
                department_id = "1006";
                saveDepartmentId = "1006";
                department = "आवास एवं शहरी नियोजन";
                departmentText.setText(department);

                selectShowDropDown = 1;

                nagarNigamAl.clear();
                nagarNigamText.setText(R.string.select);
                nagarNigamCode = 0;
                nagarNigamNameU = "";
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                spn_dd_nn_ll.setVisibility(View.GONE);
                normalVpDropDownLayout.setVisibility(View.GONE);
                normalVpLayout.setVisibility(View.GONE);
                normalVpText.setText(R.string.select);
                normalVikasPradhikaranAl.clear();
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;

                department_level = "3";
                department_district = "0";
            }
        });

        // AAV fixes department "6". Like NP, it clears every district choice and shows no district
        // picker.
        aavCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);

                category_dd_ll.setVisibility(View.VISIBLE);

                nnCheckBox.setVisibility(View.GONE);
                npCheckBox.setVisibility(View.GONE);
                npaCheckBox.setVisibility(View.GONE);
                vpCheckBox.setVisibility(View.GONE);
                aavCheckBox.setVisibility(View.VISIBLE);
                mcCheckBox.setVisibility(View.GONE);

                nnDropDownLayout.setVisibility(View.GONE);
                vpDropDownLayout.setVisibility(View.GONE);
                cbValue = "AAV";
                shikayatBoxValue = "AAV";
                // The same id serves both for lookups and for forwarding, so no "136"-style swap
                // happens.
                department_id = "6";
                saveDepartmentId = "6";
                department = "अवस्थापना एवं औद्योगिक विकास";
                departmentText.setText(department);
                districtId = "0";
                districtName = "";
                selectShowDropDown = 1;
                nagarNigamAl.clear();
                nagarNigamText.setText(R.string.select);
                nagarNigamCode = 0;
                nagarNigamNameU = "";
                vikasPradhikaranAl.clear();
                vikasPradhikaranText.setText(R.string.select);
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                spn_dd_nn_ll.setVisibility(View.GONE);
                normalVpDropDownLayout.setVisibility(View.GONE);
                normalVpLayout.setVisibility(View.GONE);
                normalVpText.setText(R.string.select);
                normalVikasPradhikaranAl.clear();
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;

                department_level = "3";
                department_district = "0";
                System.out.println("******************** Department Level : " + department_level + "Department District : " + districtId + " *****************");
            }
        });

        // MC fixes department "227". Like AAV, it clears every district choice and shows no
        // district picker.
        mcCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);

                category_dd_ll.setVisibility(View.VISIBLE);

                nnCheckBox.setVisibility(View.GONE);
                npCheckBox.setVisibility(View.GONE);
                npaCheckBox.setVisibility(View.GONE);
                vpCheckBox.setVisibility(View.GONE);
                aavCheckBox.setVisibility(View.GONE);
                mcCheckBox.setVisibility(View.VISIBLE);

                nnDropDownLayout.setVisibility(View.GONE);
                vpDropDownLayout.setVisibility(View.GONE);
                cbValue = "MC";
                shikayatBoxValue = "MC";
                // The same id is used for lookups and for forwarding.
                department_id = "227";
                saveDepartmentId = "227";
                department = "चिकित्सा शिक्षा";
                departmentText.setText(department);
                districtId = "0";
                districtName = "";
                nagarNigamAl.clear();
                nagarNigamText.setText(R.string.select);
                nagarNigamCode = 0;
                nagarNigamNameU = "";
                vikasPradhikaranAl.clear();
                vikasPradhikaranText.setText(R.string.select);
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                spn_dd_nn_ll.setVisibility(View.GONE);
                selectShowDropDown = 1;
                normalVpDropDownLayout.setVisibility(View.GONE);
                normalVpLayout.setVisibility(View.GONE);
                normalVpText.setText(R.string.select);
                normalVikasPradhikaranAl.clear();
                vikasPradhikaranCode = 0;
                vikasPradhikaranNameU = "";
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;
                department_level = "3";
                department_district = "0";
                System.out.println("******************** Department Level : " + department_level + "Department District : " + districtId + " *****************");


            }
        });

        // The department row opens the department list through onClick, which fetches it on the
        // first tap.
        departmentText = findViewById(R.id.tv_department);
        departmentLayout = findViewById(R.id.ll_department);
        departmentLayout.setOnClickListener(this);

        // These fields are also read by the tick-box listeners above. They are set before any of
        // those listeners can run.
        category_dd_ll = findViewById(R.id.category_dd_ll);
        bharat_sarkar_se_sambandhit_section_ll = findViewById(R.id.bharat_sarkar_se_sambandhit_section_ll);
        ex_serviceman_radio_yes_section_ll = findViewById(R.id.ex_serviceman_radio_yes_section_ll);
        ex_service_radio_group = findViewById(R.id.ex_service_radio_group);
        ex_service_radio_no_btn = findViewById(R.id.ex_service_radio_no_btn);
        ex_service_radio_yes_btn = findViewById(R.id.ex_service_radio_yes_btn);
        tv_ministry_department = findViewById(R.id.tv_ministry_department);
        tv_ex_serviceman_radio_yes_dd = findViewById(R.id.tv_ex_serviceman_radio_yes_dd);
        et_enter_service_number = findViewById(R.id.et_enter_service_number);
        // Shows the ex-serviceman details only while Yes is checked. Any other checked id hides
        // them, including the -1 reported when the group is cleared.
        ex_service_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull RadioGroup group, int checkedId) {
                // The comparison is by view id, so renaming the radio buttons in the layout needs
                // this id changed to match.
                if (checkedId == R.id.ex_service_radio_yes_btn) {
                    ex_serviceman_radio_yes_section_ll.setVisibility(View.VISIBLE);

                } else {
                    ex_serviceman_radio_yes_section_ll.setVisibility(View.GONE);

                }
            }
        });

        // The nagar nigam and vikas pradhikaran rows follow onClick's rule: show the cached list
        // if there is one, otherwise fetch it.
        nagarNigamLayout = findViewById(R.id.ll_nn);
        nagarNigamLayout.setOnClickListener(this);
        nagarNigamText = findViewById(R.id.tv_nn);
        vikasPradhikaranLayout = findViewById(R.id.ll_vp);
        vikasPradhikaranLayout.setOnClickListener(this);
        vikasPradhikaranText = findViewById(R.id.tv_vp);

        // Sub-type spinner. listItemDepartment shows it when department 136 is picked in the plain
        // state, and the chosen entry is matched by its text.
        spn_dd_nn_ll = findViewById(R.id.spn_nn_dd_ll);
        spn_nn = findViewById(R.id.spn_nn);

        // Initializing a String Array
        String[] subjectItems = new String[]{
                "सम्बंधित शिकायत का चयन करें",
                "नगर निगम से सम्बन्धित",
                "नगर पालिका से सम्बन्धित",
                "नगर पंचायत से सम्बन्धित"
        };

        // Create an ArrayAdapter using a simple spinner layout and subjectItems array
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, subjectItems);
        spn_nn.setAdapter(adapter);

        // Setting an OnItemSelectedListener to handle item selection
        spn_nn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected item from the adapter
                String selectedItem = (String) parent.getItemAtPosition(position);
                Toast.makeText(Registration_Second.this, "Selected: " + selectedItem, Toast.LENGTH_SHORT).show();

                // The nagar nigam entry sets the NN flags and shows the nagar nigam picker. The
                // department text and saveDepartmentId stay as the department pick left them, and
                // every tick mark is hidden.
                if (selectedItem.equals("नगर निगम से सम्बन्धित")) {

                    nnCheckBox.setVisibility(View.GONE);
                    npCheckBox.setVisibility(View.GONE);
                    npaCheckBox.setVisibility(View.GONE);
                    vpCheckBox.setVisibility(View.GONE);
                    aavCheckBox.setVisibility(View.GONE);
                    mcCheckBox.setVisibility(View.GONE);
                    cbValue = "NN";
                    shikayatBoxValue = "NN";
                    department_id = "13600";
                    // onClick now requires a nagar nigam before categories because
                    // shikayatBoxValue is "NN".
                    nnDropDownLayout.setVisibility(View.VISIBLE);
                    vikasPradhikaranAl.clear();
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    vikasPradhikaranText.setText(R.string.select);
                    categoryAl.clear();
                    categoryText.setText(getString(R.string.select));
                    category_id = "0";
                    category_name = "";
                    levelId = "0";
                    university = "";
                    university_id = "0";
                    shUniversityLayout.setVisibility(View.GONE);
                    shikayatBoxValue = "NN";
                    selectShowDropDown = 1;
                } else if (selectedItem.equals("नगर पालिका से सम्बन्धित")) {
                    nnCheckBox.setVisibility(View.GONE);
                    npCheckBox.setVisibility(View.VISIBLE);
                    npaCheckBox.setVisibility(View.GONE);
                    vpCheckBox.setVisibility(View.GONE);
                    aavCheckBox.setVisibility(View.GONE);
                    mcCheckBox.setVisibility(View.GONE);
                    cbValue = "NP";
                    shikayatBoxValue = "NP";
                    nagarNigamAl.clear();
                    department_id = "3900";
                    districtId = "0";
                    districtName = "";
                    // The nagar nigam list is cleared twice in this branch; the second clear has
                    // no further effect.
                    nnDropDownLayout.setVisibility(View.GONE);
                    nagarNigamAl.clear();
                    nagarNigamCode = 0;
                    nagarNigamNameU = "";
                    nagarNigamText.setText(R.string.select);
                    vpDropDownLayout.setVisibility(View.GONE);
                    vikasPradhikaranAl.clear();
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    vikasPradhikaranText.setText(R.string.select);
                    categoryAl.clear();
                    categoryText.setText(getString(R.string.select));
                    category_id = "0";
                    category_name = "";
                    levelId = "0";
                    university = "";
                    university_id = "0";
                    shUniversityLayout.setVisibility(View.GONE);
                    selectShowDropDown = 1;
                    // The forwarded level returns to "3" because no district is chosen in this
                    // branch.
                    department_level = "3";
                    department_district = "0";
                } else if (selectedItem.equals("नगर पंचायत से सम्बन्धित")) {
                    cbValue = "NPA";
                    shikayatBoxValue = "NPA";
                    department_id = "3900";
                    districtId = "0";
                    districtName = "";
                    nnDropDownLayout.setVisibility(View.GONE);
                    nagarNigamAl.clear();
                    nagarNigamCode = 0;
                    nagarNigamNameU = "";
                    nagarNigamText.setText(R.string.select);
                    vpDropDownLayout.setVisibility(View.GONE);
                    vikasPradhikaranAl.clear();
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    vikasPradhikaranText.setText(R.string.select);
                    categoryAl.clear();
                    categoryText.setText(getString(R.string.select));
                    category_id = "0";
                    category_name = "";
                    levelId = "0";
                    university = "";
                    university_id = "0";
                    shUniversityLayout.setVisibility(View.GONE);
                    selectShowDropDown = 1;
                    department_level = "3";
                    department_district = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The category row is checked in onClick, which requires a department, and a nagar nigam
        // under NN, before fetching.
        categoryText = findViewById(R.id.tv_category);
        categoryLayout = findViewById(R.id.ll_category);
        categoryLayout.setOnClickListener(this);

        anyPrakarenEditText = findViewById(R.id.et_any_prakaren);
        universityText = findViewById(R.id.tv_university);
        universityLabelText = findViewById(R.id.tv_university_text);
        shUniversityLayout = findViewById(R.id.ll_sh_university);
        universityLayout = findViewById(R.id.ll_university);
        universityLayout.setOnClickListener(this);
        charCountText = findViewById(R.id.tv_char_count);
        applicationDetailsEditText = findViewById(R.id.et_application_details);
        // The old-complaint box controls whether checkValidation reads the two number fields below
        // it.
        oldComplaintCheckBox = findViewById(R.id.cb_old_complaint);
        oldComplaint1EditText = findViewById(R.id.et_old_complaint_1);
        oldComplaint2EditText = findViewById(R.id.et_old_complaint_2);
        oldComplaintLayout = findViewById(R.id.ll_old_complaint);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        // Keeps old_complaint_id and the enabled state of both fields in step with the box. Text
        // typed while the box was ticked stays in the fields after it is unticked.
        oldComplaintCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    old_complaint_id = "1";
                    oldComplaint1EditText.setEnabled(true);
                    oldComplaint2EditText.setEnabled(true);
                } else {
                    old_complaint_id = "0";
                    oldComplaint1EditText.setEnabled(false);
                    oldComplaint2EditText.setEnabled(false);
                }
            }
        });
        // The microphone asks for a language first through chooseLanguage, and speech recognition
        // starts after that choice.
        microphoneButton = findViewById(R.id.microphoneButton);
        microphoneButton.setOnClickListener(this);
    }

    /**
     * Asks the platform speech recognizer for one utterance in the given locale. The reply comes
     * back through onActivityResult with REQ_CODE_SPEECH_INPUT.
     */
    private void startVoiceInput(String langType) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, langType);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        // A second put under EXTRA_LANGUAGE_MODEL replaces the first one, so the web search model
        // is the one that is sent.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak));
        try {
            // Without a recognizer activity this throws ActivityNotFoundException, which the catch
            // turns into a short message.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            // No speech recognizer available; the user is told so.
            Toast.makeText(this, "Speech input is not available on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the shared toolbar as the action bar, hides the default title and the header image,
     * shows the register title, and adds a back arrow that finishes this activity. It looks up
     * views, so onCreate calls it after setContentView.
     */
    public void addToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView headerImageView = findViewById(R.id.header_iv);
        headerImageView.setVisibility(View.GONE);
        TextView headerTitle = findViewById(R.id.tv_header);
        headerTitle.setText(R.string.register);
        LinearLayout more = findViewById(R.id.more_option);
        more.setVisibility(View.GONE);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null);
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Lets the user choose Hindi (hi_IN) or English (en_IN) before speech input starts. A tap
     * outside does not close the dialog, so it ends with a language choice or the back key.
     */
    public void chooseLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(R.string.voice_type);
        builder.setNegativeButton("हिंदी", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startVoiceInput("hi_IN");
            }
        });
        builder.setPositiveButton("English", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startVoiceInput("en_IN");
            }
        });
        AlertDialog languageDialog = builder.create();
        languageDialog.show();
        // Set after show; it still applies to the dialog that is showing.
        languageDialog.setCanceledOnTouchOutside(false);
    }

    //get drop down list of category api
    public void getCategory(final String Id) {
        // Fetches categories for a department from get-category, reading r_valueid and
        // r_valuetexth. Unlike getCategoryByComplaintOrDemand, it sets no level id and treats an
        // empty Result as an ordinary empty list.
        showDialog();

        String url = AppLink.App_Url + "get-category?departmentId=" + Id;

        Log.d("category url : ", url);

        // The listener moves parsing to a new thread. Rows are added to categoryAl there, and
        // message 4 then opens the list on the handler's thread.
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != response) {
                                        String responseData = CommonUtility.fixEncodingUnicode(response);
                                        JSONObject mainObj = new JSONObject(responseData);
                                        // A reply without a Result array raises JSONException,
                                        // which leads to the generic error.
                                        JSONArray jsonArray = mainObj.getJSONArray("Result");
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                                            CategoryModel categoryModel = new CategoryModel();
                                            categoryModel.setValueId(jsonObject.getString("r_valueid"));
                                            categoryModel.setValueText(jsonObject.getString("r_valuetexth"));
                                            categoryAl.add(categoryModel);
                                        }
                                        handler.sendEmptyMessage(4);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Error handling used by every request here: a 406 with a JSON body shows
                        // its message (6), a 403 shows the unauthorized dialog (7), and any other
                        // status, or no response at all such as a timeout, shows the generic error
                        // (5).
                        if (error.networkResponse != null) {
                            int statusCode = error.networkResponse.statusCode;
                            if (statusCode == 406) {
                                try {
                                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject mainObj = new JSONObject(responseBody);
                                    errorMessage = mainObj.getString("message");
                                    handler.sendEmptyMessage(6);
                                } catch (Exception e) {
                                    handler.sendEmptyMessage(5);
                                }
                            } else if (statusCode == 403) {
                                handler.sendEmptyMessage(7);
                            } else {
                                error.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };
        // Uses the timeout from AppLink.TIMEOUT_IN_MS with Volley's default retry count and
        // backoff multiplier.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(volleyRequest);
    }

    /**
     * Category lookup used by onClick. It sends departmentId; the referenceId from the previous
     * step as flagComplaintOrDemand; and districtId, which is "0" unless a district was picked.
     * Rows carry value_id, value_text_u and level_id.
     */
    public void getCategoryByComplaintOrDemand(final String dId, String flagComplaintOrDemand, String districtId) {
        showDialog();
        String url = AppLink.App_Url + "get-category-by-department-district?departmentId=" + dId + "&flagComplaintOrDemand=" + flagComplaintOrDemand + "&districtId=" + districtId;

        Log.d("category url : ", url);

        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != response) {
                                        String res = CommonUtility.fixEncodingUnicode(response);
                                        JSONObject mainObj = new JSONObject(res);
                                        Log.d("category=", res);

                                        // The reply is logged before parsing, so a body without
                                        // Result still shows in the log.
                                        JSONArray jsonArray = mainObj.getJSONArray("Result");


                                        // An empty array gets its own message, 8, so a dialog
                                        // naming the department appears instead of an empty list
                                        // dialog.
                                        if (jsonArray.length() == 0) {

                                            handler.sendEmptyMessage(8);

                                        } else {
                                            for (int index = 0; index < jsonArray.length(); index++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                                CategoryModel categoryModel = new CategoryModel();
                                                categoryModel.setValueId(jsonObject.getString("value_id"));
                                                categoryModel.setValueText(jsonObject.getString("value_text_u"));
                                                // level_id is what later decides whether the
                                                // university or the normal vikas pradhikaran picker
                                                // appears.
                                                categoryModel.setLevelId(jsonObject.getString("level_id"));
                                                categoryAl.add(categoryModel);
                                            }
                                            handler.sendEmptyMessage(4);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error.networkResponse != null) {
                            int statusCode = error.networkResponse.statusCode;
                            if (statusCode == 406) {
                                try {
                                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject mainObj = new JSONObject(responseBody);
                                    errorMessage = mainObj.getString("message");
                                    handler.sendEmptyMessage(6);
                                } catch (Exception e) {
                                    handler.sendEmptyMessage(5);
                                }
                            } else if (statusCode == 403) {
                                handler.sendEmptyMessage(7);
                            } else {
                                error.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(volleyRequest);
    }

    //get drop down list of department api
    public void getDepartment() {
        // Fetches every department. value_text_u goes into valueTextH, which listItemDepartment
        // shows and stores as the department name. listItemDepartment never clears this list, so
        // it is fetched once and then reused.
        showDialog();
        final String url = AppLink.App_Url + "get-department";
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != response) {
                                        String responseData = CommonUtility.fixEncodingUnicode(response);
                                        JSONObject mainObj = new JSONObject(responseData);
                                        JSONArray jsonArray = mainObj.getJSONArray("Result");
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                                            DepartmentModel departmentModel = new DepartmentModel();
                                            departmentModel.setValueId(jsonObject.getString("value_id"));
                                            departmentModel.setValueText(jsonObject.getString("value_text"));
                                            departmentModel.setValueTextH(jsonObject.getString("value_text_u"));
                                            departmentAl.add(departmentModel);
                                        }
                                        // Message 2 opens listItemDepartment on the handler's
                                        // thread once every row has been added.
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error.networkResponse != null) {
                            int statusCode = error.networkResponse.statusCode;

                            if (statusCode == 406) {
                                try {
                                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject mainObj = new JSONObject(responseBody);
                                    errorMessage = mainObj.getString("message");
                                    handler.sendEmptyMessage(6);
                                } catch (Exception e) {
                                    handler.sendEmptyMessage(5);
                                }
                            } else if (statusCode == 403) {
                                handler.sendEmptyMessage(7);
                            } else {
                                error.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(volleyRequest);
    }

    //get drop down list of nagar nigam nagar palika api
    public void getNagarNigam() {
        // Fetches nagar nigam districts with cbValue as the flag, so it relies on the NN preset or
        // the spinner entry having set "NN" first.
        showDialog();
        String url = AppLink.App_Url + "get-vikas-pradhikaran-or-nagarnigam?flag=" + cbValue;
        System.out.println("Get Nagar Nigam drop Down Value Url - " + url);
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != response) {
                                        String res = CommonUtility.fixEncodingUnicode(response);
                                        JSONObject mainObj = new JSONObject(res);
                                        Log.d("Nagar Nigam Data - ", res);
                                        JSONArray jsonArray = mainObj.getJSONArray("Result");
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                                            NagarNigamDistrictModel districtModel = new NagarNigamDistrictModel();
                                            // distt_code is read with getInt; a value that is not
                                            // numeric raises JSONException and leads to the
                                            // generic error.
                                            districtModel.setDistrictCode(jsonObject.getInt("distt_code"));
                                            districtModel.setDistrictName(jsonObject.getString("disttname"));
                                            districtModel.setDistrictNameU(jsonObject.getString("disttname_u"));
                                            nagarNigamAl.add(districtModel);
                                        }
                                        // Message 101 opens listItemNagarNigam after the rows are
                                        // added.
                                        handler.sendEmptyMessage(101);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error.networkResponse != null) {
                            int statusCode = error.networkResponse.statusCode;

                            if (statusCode == 406) {
                                try {
                                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject mainObj = new JSONObject(responseBody);
                                    errorMessage = mainObj.getString("message");
                                    handler.sendEmptyMessage(6);
                                } catch (Exception e) {
                                    handler.sendEmptyMessage(5);
                                }
                            } else if (statusCode == 403) {
                                handler.sendEmptyMessage(7);
                            } else {
                                error.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(volleyRequest);
    }

    //get drop down list of vikas pradhikaran districts by department, category and level api
    public void getNormalVikasPradhikaranDropDownList() {
        // Fetches vikas pradhikaran districts that match the chosen department, category and
        // level. Its row is shown only after a level "37" category pick, so all three are set by
        // the time it can be tapped.
        showDialog();
        String url = AppLink.App_Url + "get-district-by-department-category-level?departmentId=" + department_id + "&categoryId=" + category_id + "&levelId=" + levelId;

        System.out.println("Get Nagar Nigam drop Down Value Url - " + url);
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != response) {
                                        String res = CommonUtility.fixEncodingUnicode(response);
                                        JSONObject mainObj = new JSONObject(res);
                                        Log.d("Nagar Nigam Data - ", res);
                                        JSONArray jsonArray = mainObj.getJSONArray("Result");
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                                            NagarNigamDistrictModel districtModel = new NagarNigamDistrictModel();
                                            districtModel.setDistrictCode(jsonObject.getInt("distt_code"));
                                            districtModel.setDistrictName(jsonObject.getString("disttname"));
                                            districtModel.setDistrictNameU(jsonObject.getString("disttname_u"));
                                            normalVikasPradhikaranAl.add(districtModel);
                                        }
                                        // Message 103 opens listItemNormalVikasPradhikaran.
                                        handler.sendEmptyMessage(103);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error.networkResponse != null) {
                            int statusCode = error.networkResponse.statusCode;

                            if (statusCode == 406) {
                                try {
                                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject mainObj = new JSONObject(responseBody);
                                    errorMessage = mainObj.getString("message");
                                    handler.sendEmptyMessage(6);
                                } catch (Exception e) {
                                    handler.sendEmptyMessage(5);
                                }
                            } else if (statusCode == 403) {
                                handler.sendEmptyMessage(7);
                            } else {
                                error.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(volleyRequest);
    }

    //get drop down list of university api
    public void getUniversity() {
        // Fetches universities or colleges for the chosen level and department; param3 is always
        // sent as 0.
        showDialog();
        String url = AppLink.App_Url + "get-university?level=" + levelId + "&department=" + department_id + "&param3=0";
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String responseData = CommonUtility.fixEncodingUnicode(response);
                                    JSONObject mainObj = new JSONObject(responseData);
                                    if (null != response) {
                                        JSONArray jsonArray = mainObj.getJSONArray("Result");
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                                            DepartmentModel departmentModel = new DepartmentModel();
                                            departmentModel.setValueId(jsonObject.getString("r_valueid"));
                                            departmentModel.setValueText(jsonObject.getString("r_valuetext"));
                                            departmentModel.setValueTextH(jsonObject.getString("r_valuetexth"));
                                            // Universities reuse DepartmentModel, so
                                            // DepartmentAdapter can show them and
                                            // listItemUniversity can read valueTextH as the name.
                                            unvercityAl.add(departmentModel);
                                        }
                                        // Message 3 opens listItemUniversity.
                                        handler.sendEmptyMessage(3);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error.networkResponse != null) {
                            int statusCode = error.networkResponse.statusCode;

                            if (statusCode == 406) {
                                try {
                                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject mainObj = new JSONObject(responseBody);
                                    errorMessage = mainObj.getString("message");
                                    handler.sendEmptyMessage(6);
                                } catch (Exception e) {
                                    handler.sendEmptyMessage(5);
                                }
                            } else if (statusCode == 403) {
                                handler.sendEmptyMessage(7);
                            } else {
                                error.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(volleyRequest);
    }

    //get drop down list of Vikas Pradhikaran api
    public void getVikasPradhikaran() {
        // Uses the same endpoint as getNagarNigam. With cbValue "VP" from the VP preset, it fills
        // vikasPradhikaranAl and opens the district list through message 102.
        showDialog();
        String url = AppLink.App_Url + "get-vikas-pradhikaran-or-nagarnigam?flag=" + cbValue;
        System.out.println("Get Nagar Nigam drop Down Value Url - " + url);
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (null != response) {
                                        String res = CommonUtility.fixEncodingUnicode(response);
                                        JSONObject mainObj = new JSONObject(res);
                                        Log.d("Nagar Nigam Data - ", res);
                                        JSONArray jsonArray = mainObj.getJSONArray("Result");
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                                            NagarNigamDistrictModel districtModel = new NagarNigamDistrictModel();
                                            districtModel.setDistrictCode(jsonObject.getInt("distt_code"));
                                            districtModel.setDistrictName(jsonObject.getString("disttname"));
                                            districtModel.setDistrictNameU(jsonObject.getString("disttname_u"));
                                            vikasPradhikaranAl.add(districtModel);
                                        }
                                        handler.sendEmptyMessage(102);
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(5);
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error.networkResponse != null) {
                            int statusCode = error.networkResponse.statusCode;

                            if (statusCode == 406) {
                                try {
                                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject mainObj = new JSONObject(responseBody);
                                    errorMessage = mainObj.getString("message");
                                    handler.sendEmptyMessage(6);
                                } catch (Exception e) {
                                    handler.sendEmptyMessage(5);
                                }
                            } else if (statusCode == 403) {
                                handler.sendEmptyMessage(7);
                            } else {
                                error.printStackTrace();
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(5);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(volleyRequest);
    }

    /**
     * Shows categoryAl in a full-screen list dialog that only the exit icon or a pick can close. A
     * pick stores the id, name and level, hides the normal vikas pradhikaran picker, clears any
     * university, and then shows the fields the new level needs.
     */
    public void listItemCategory() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        ImageView exit = view.findViewById(R.id.iv_exit);
        TextView hed = view.findViewById(R.id.hed);
        ListView listItem = view.findViewById(R.id.list_item);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.category);
        CategoryAdapter categoryAdapter = new CategoryAdapter(ctx, categoryAl);
        listItem.setAdapter(categoryAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryModel categoryModel = categoryAl.get(position);
                category_name = categoryModel.getValueText();
                category_id = categoryModel.getValueId();
                // The level comes from the category row. Rows from getCategoryByComplaintOrDemand
                // always set it from level_id.
                levelId = categoryModel.getLevelId();
                categoryText.setText(category_name);
                System.out.println("Category Id : " + category_id + "levelId : " + levelId + "tvCategory : " + categoryText.getText().toString());


                // Any earlier normal vikas pradhikaran choice belonged to the previous category,
                // so it is hidden and its list dropped before the level is checked.
                normalVpDropDownLayout.setVisibility(View.GONE);
                normalVpLayout.setVisibility(View.GONE);
                normalVpText.setText(R.string.select);
                normalVikasPradhikaranAl.clear();

                // The normal vikas pradhikaran picker appears only for department "1006" reached
                // through a plain department pick (flags "0", selectShowDropDown 0) together with
                // a level "37" category. The VP preset sets shikayatBoxValue to "VP" and uses its
                // own district picker instead.
                if (department_id.equals("1006")
                        && shikayatBoxValue.equals("0")
                        && selectShowDropDown != 1) {
                    if (levelId.equals("37")) {
                        vikasPradhikaranCode = 0;
                        vikasPradhikaranNameU = "";
                        // districtId falls back to "0" until a district is picked from the newly
                        // fetched list.
                        districtId = String.valueOf(vikasPradhikaranCode);
                        districtName = vikasPradhikaranNameU;
                        spn_dd_nn_ll.setVisibility(View.GONE);
                        normalVpDropDownLayout.setVisibility(View.VISIBLE);
                        normalVpLayout.setVisibility(View.VISIBLE);
                    }
                }

                // The university list depends on the level, so a new category drops the cached
                // list and the chosen university.
                if (unvercityAl.size() > 0) {
                    unvercityAl.clear();
                    university_id = "0";
                    university = "";
                    universityText.setText("Select");
                }
                // The free-text field is shown only for category "10006", the one checkValidation
                // requires it for.
                if (category_id.equals("10006")) {
                    anyPrakarenEditText.setVisibility(View.VISIBLE);
                } else {
                    anyPrakarenEditText.setVisibility(View.GONE);
                }
                // Levels "36" and "19" share one picker and differ only in its label.
                // checkValidation then requires a university for either of them.
                if (levelId.equals("36")) {
                    shUniversityLayout.setVisibility(View.VISIBLE);
                    universityLabelText.setText(getString(R.string.select_university));
                } else if (levelId.equals("19")) {
                    shUniversityLayout.setVisibility(View.VISIBLE);
                    universityLabelText.setText(getString(R.string.select_medical_collage));
                } else {
                    shUniversityLayout.setVisibility(View.GONE);
                }
                dialog.cancel();
            }
        });

        // Full screen. setCancelable(false) also blocks the back key and taps outside, which
        // leaves the exit icon as the way to close without a pick.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Category row container. Each preset and each department pick makes it visible.
     */
    private LinearLayout category_dd_ll;

    /**
     * Department id forwarded to the next step by addDataIntoBundle. Every department pick and
     * preset sets it together with department_id.
     */
    private String saveDepartmentId;

    /**
     * Shows departmentAl. A pick sets department_id, the name and saveDepartmentId, then branches
     * on selectShowDropDown and the id. In the plain state (0), ids 136, 6 and 227 apply the
     * NN-with-spinner, AAV or MC preset and set selectShowDropDown to 1. Any other id, or any pick
     * made while it is 1, clears all dependent choices and sets it back to 0. Picking 136 three
     * times in a row therefore gives preset, plain, preset.
     */
    public void listItemDepartment() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        ImageView exit = view.findViewById(R.id.iv_exit);
        TextView hed = view.findViewById(R.id.hed);
        ListView listItem = view.findViewById(R.id.list_item);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.department);
        DepartmentAdapter departmentAdapter = new DepartmentAdapter(ctx, departmentAl);
        listItem.setAdapter(departmentAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DepartmentModel departmentModel = departmentAl.get(position);
                department_id = departmentModel.getValueId();
                department = departmentModel.getValueTextH();
                saveDepartmentId = department_id;
                System.out.println("********************Selected Department Id : " + department_id + "Selected Depratment Name : " + department + " ***************** ");
                System.out.println("********************CB Value : " + cbValue + " *****************selected Drop Down : " + selectShowDropDown + " ***************** ");

                // Department 136 is set up like NN, but the sub-type spinner is shown and the
                // nagar nigam picker stays hidden until a spinner entry is chosen.
                if (selectShowDropDown == 0 && saveDepartmentId.equals("136")) {
                    System.out.println("******************** Select Drop Down " + 136);
                    System.out.println("********************Selected Department Id : " + department_id + "Selected Depratment Name : " + department + " ***************** ");
                    System.out.println("********************CB Value : " + cbValue + " *****************selected Drop Down : " + selectShowDropDown + " ***************** ");

                    category_dd_ll.setVisibility(View.VISIBLE);

                    nnCheckBox.setVisibility(View.VISIBLE);
                    npCheckBox.setVisibility(View.GONE);
                    aavCheckBox.setVisibility(View.GONE);
                    npaCheckBox.setVisibility(View.GONE);
                    vpCheckBox.setVisibility(View.GONE);
                    mcCheckBox.setVisibility(View.GONE);
                    cbValue = "NN";
                    shikayatBoxValue = "NN";
                    spn_dd_nn_ll.setVisibility(View.VISIBLE);
                    nnDropDownLayout.setVisibility(View.GONE);
                    vpDropDownLayout.setVisibility(View.GONE);

                    vikasPradhikaranAl.clear();
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    vikasPradhikaranText.setText(R.string.select);
                    // The picked "136" is replaced by "13600" for lookups, while saveDepartmentId
                    // stays "136" for forwarding.
                    department_id = "13600";
                    saveDepartmentId = "136";
                    department = "नगर विकास तथा नगरीय रोजगार एवं गरीबी उन्मूलन";
                    departmentText.setText(department);
                    categoryAl.clear();
                    categoryText.setText(getString(R.string.select));
                    category_id = "0";
                    category_name = "";
                    levelId = "0";
                    university = "";
                    university_id = "0";
                    shUniversityLayout.setVisibility(View.GONE);
                    selectShowDropDown = 1;
                    bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);
                    department_level = "3";
                    department_district = "0";
                } else if (selectShowDropDown == 0 && saveDepartmentId.equals("6")) {
                    System.out.println("******************** Select Drop Down " + 6);
                    System.out.println("********************Selected Department Id : " + department_id + "Selected Depratment Name : " + department + " ***************** ");
                    System.out.println("********************CB Value : " + cbValue + " *****************selected Drop Down : " + selectShowDropDown + " ***************** ");

                    category_dd_ll.setVisibility(View.VISIBLE);

                    nnCheckBox.setVisibility(View.GONE);
                    npCheckBox.setVisibility(View.GONE);
                    npaCheckBox.setVisibility(View.GONE);
                    vpCheckBox.setVisibility(View.GONE);
                    aavCheckBox.setVisibility(View.VISIBLE);
                    mcCheckBox.setVisibility(View.GONE);
                    nnDropDownLayout.setVisibility(View.GONE);
                    vpDropDownLayout.setVisibility(View.GONE);
                    cbValue = "AAV";
                    shikayatBoxValue = "AAV";
                    department_id = "6";
                    saveDepartmentId = "6";
                    department = "अवस्थापना एवं औद्योगिक विकास";
                    departmentText.setText(department);
                    districtId = "0";
                    districtName = "";
                    selectShowDropDown = 1;
                    nagarNigamAl.clear();
                    nagarNigamText.setText(R.string.select);
                    nagarNigamCode = 0;
                    nagarNigamNameU = "";
                    vikasPradhikaranAl.clear();
                    vikasPradhikaranText.setText(R.string.select);
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    categoryAl.clear();
                    categoryText.setText(getString(R.string.select));
                    category_id = "0";
                    category_name = "";
                    levelId = "0";
                    university = "";
                    university_id = "0";
                    shUniversityLayout.setVisibility(View.GONE);
                    spn_dd_nn_ll.setVisibility(View.GONE);
                    bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);
                    department_level = "3";
                    department_district = "0";

                } else if (selectShowDropDown == 0 && saveDepartmentId.equals("227")) {
                    System.out.println("******************** Select Drop Down " + 227);
                    System.out.println("********************Selected Department Id : " + department_id + "Selected Depratment Name : " + department + " ***************** ");
                    System.out.println("********************CB Value : " + cbValue + " *****************selected Drop Down : " + selectShowDropDown + " ***************** ");
                    category_dd_ll.setVisibility(View.VISIBLE);
                    nnCheckBox.setVisibility(View.GONE);
                    npCheckBox.setVisibility(View.GONE);
                    npaCheckBox.setVisibility(View.GONE);
                    vpCheckBox.setVisibility(View.GONE);
                    aavCheckBox.setVisibility(View.GONE);
                    mcCheckBox.setVisibility(View.VISIBLE);
                    nnDropDownLayout.setVisibility(View.GONE);
                    vpDropDownLayout.setVisibility(View.GONE);
                    cbValue = "MC";
                    shikayatBoxValue = "MC";
                    department_id = "227";
                    saveDepartmentId = "227";
                    department = "चिकित्सा शिक्षा";
                    departmentText.setText(department);
                    districtId = "0";
                    districtName = "";
                    nagarNigamAl.clear();
                    nagarNigamText.setText(R.string.select);
                    nagarNigamCode = 0;
                    nagarNigamNameU = "";
                    vikasPradhikaranAl.clear();
                    vikasPradhikaranText.setText(R.string.select);
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    categoryAl.clear();
                    categoryText.setText(getString(R.string.select));
                    category_id = "0";
                    category_name = "";
                    levelId = "0";
                    university = "";
                    university_id = "0";
                    shUniversityLayout.setVisibility(View.GONE);
                    spn_dd_nn_ll.setVisibility(View.GONE);
                    selectShowDropDown = 1;
                    bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);
                    department_level = "3";
                    department_district = "0";
                } else {
                    System.out.println("******************** Select Drop Down Nothing *************************************");
                    System.out.println("********************Selected Department Id : " + department_id + "Selected Depratment Name : " + department + " ***************** ");
                    System.out.println("********************CB Value : " + cbValue + " *****************selected Drop Down : " + selectShowDropDown + " ***************** ");
                    category_dd_ll.setVisibility(View.VISIBLE);
                    nnCheckBox.setVisibility(View.GONE);
                    npCheckBox.setVisibility(View.GONE);
                    npaCheckBox.setVisibility(View.GONE);
                    vpCheckBox.setVisibility(View.GONE);
                    aavCheckBox.setVisibility(View.GONE);
                    mcCheckBox.setVisibility(View.GONE);
                    cbValue = "0";
                    shikayatBoxValue = "0";
                    nnDropDownLayout.setVisibility(View.GONE);
                    vpDropDownLayout.setVisibility(View.GONE);
                    nagarNigamAl.clear();
                    nagarNigamText.setText(R.string.select);
                    nagarNigamCode = 0;
                    nagarNigamNameU = "";
                    vikasPradhikaranAl.clear();
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    vikasPradhikaranText.setText(R.string.select);
                    if (categoryAl.size() > 0) {
                        categoryAl.clear();
                    }
                    categoryText.setText(getString(R.string.select));
                    category_id = "0";
                    category_name = "";
                    levelId = "0";
                    university = "";
                    university_id = "0";
                    shUniversityLayout.setVisibility(View.GONE);
                    spn_dd_nn_ll.setVisibility(View.GONE);
                    departmentText.setText(department);
                    // Going back to 0 lets the next pick of 136, 6 or 227 apply its preset again.
                    selectShowDropDown = 0;
                    normalVpDropDownLayout.setVisibility(View.GONE);
                    normalVpLayout.setVisibility(View.GONE);
                    normalVpText.setText(R.string.select);
                    normalVikasPradhikaranAl.clear();
                    vikasPradhikaranCode = 0;
                    vikasPradhikaranNameU = "";
                    districtId = String.valueOf(vikasPradhikaranCode);
                    districtName = vikasPradhikaranNameU;
                    bharat_sarkar_se_sambandhit_section_ll.setVisibility(View.GONE);
                    department_level = "3";
                    department_district = "0";
                }
                // The dialog closes only after all fields are updated, so the screen behind it
                // already shows the new state.
                dialog.cancel();
            }
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows nagarNigamAl. A pick sets the district for both lookups and forwarding with level
     * "40", then empties the list, so the next tap fetches again with the current cbValue.
     */
    public void listItemNagarNigam() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        ImageView exit = view.findViewById(R.id.iv_exit);
        TextView hed = view.findViewById(R.id.hed);
        ListView listItem = view.findViewById(R.id.list_item);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText("Nagar Nigam");
        NagarNigamAdapter nagarNigamAdapter = new NagarNigamAdapter(ctx, nagarNigamAl);
        listItem.setAdapter(nagarNigamAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NagarNigamDistrictModel nagarNigamDistrictModel = nagarNigamAl.get(position);
                System.out.println("Sha District Name - " + nagarNigamDistrictModel.getDistrictName());
                nagarNigamCode = nagarNigamDistrictModel.getDistrictCode();
                nagarNigamNameU = nagarNigamDistrictModel.getDistrictNameU();
                districtId = String.valueOf(nagarNigamCode);
                districtName = nagarNigamNameU;

                // The forwarded level becomes "40" and department_district the nagar nigam code; a
                // code of 12 forwards "40" and "12".
                department_level = "40";
                department_district = districtId;

                System.out.println("******************** Department Level : " + department_level + "Department District : " + districtId + " *****************");
                System.out.println("********************Selected Nagar Nigam Code : " + nagarNigamCode + "Selected Nagar Niagam Name : " + nagarNigamNameU + " *****************");
                if (nagarNigamAl.size() > 0) nagarNigamAl.clear();
                // Categories are fetched per district, so a new district drops the fetched list
                // and the chosen category, level and university.
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                // The row shows the picked name, and nagarNigamCode is now non-zero, so onClick
                // lets the category picker open.
                nagarNigamText.setText(nagarNigamNameU);
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows normalVikasPradhikaranAl. A pick sets only districtId and districtName and leaves the
     * category and the forwarded level as they were. The list is then dropped, so a later tap
     * fetches it again for whatever category is current.
     */
    public void listItemNormalVikasPradhikaran() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        ImageView exit = view.findViewById(R.id.iv_exit);
        TextView hed = view.findViewById(R.id.hed);
        ListView listItem = view.findViewById(R.id.list_item);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText("Select Vikas Pradhikaran");
        NagarNigamAdapter nagarNigamAdapter = new NagarNigamAdapter(ctx, normalVikasPradhikaranAl);
        listItem.setAdapter(nagarNigamAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NagarNigamDistrictModel nagarNigamDistrictModel = normalVikasPradhikaranAl.get(position);
                System.out.println("Sha Normal Vikas Pradhikaran District Name - " + nagarNigamDistrictModel.getDistrictName());
                vikasPradhikaranCode = nagarNigamDistrictModel.getDistrictCode();
                vikasPradhikaranNameU = nagarNigamDistrictModel.getDistrictNameU();
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;
                System.out.println("********************Selected Vikas Pradhikaran Code : " + vikasPradhikaranCode + "Selected Vikas Pradhikaran Name : " + vikasPradhikaranNameU + " *****************");
                if (normalVikasPradhikaranAl.size() > 0) normalVikasPradhikaranAl.clear();
                normalVpText.setText(vikasPradhikaranNameU);
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows unvercityAl. A pick stores the id and the valueTextH name. The list is not cleared
     * here; only a new category pick clears it.
     */
    public void listItemUniversity() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        ImageView exit = view.findViewById(R.id.iv_exit);
        TextView hed = view.findViewById(R.id.hed);
        ListView listItem = view.findViewById(R.id.list_item);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.select_university);
        DepartmentAdapter departmentAdapter = new DepartmentAdapter(ctx, unvercityAl);
        listItem.setAdapter(departmentAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentModel departmentModel = unvercityAl.get(position);
                university_id = departmentModel.getValueId();
                university = departmentModel.getValueTextH();
                universityText.setText(university);
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows vikasPradhikaranAl. A pick sets the district with forwarded level "37", clears the
     * list and the category chosen for the old district, and labels the row with the district name
     * followed by a fixed suffix.
     */
    public void listItemVikasPradhikaran() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        ImageView exit = view.findViewById(R.id.iv_exit);
        TextView hed = view.findViewById(R.id.hed);
        ListView listItem = view.findViewById(R.id.list_item);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText("Select District");
        NagarNigamAdapter nagarNigamAdapter = new NagarNigamAdapter(ctx, vikasPradhikaranAl);
        listItem.setAdapter(nagarNigamAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NagarNigamDistrictModel nagarNigamDistrictModel = vikasPradhikaranAl.get(position);
                System.out.println("Sha Vikas Preadhikaran District Name - " + nagarNigamDistrictModel.getDistrictName());
                vikasPradhikaranCode = nagarNigamDistrictModel.getDistrictCode();
                vikasPradhikaranNameU = nagarNigamDistrictModel.getDistrictNameU();
                districtId = String.valueOf(vikasPradhikaranCode);
                districtName = vikasPradhikaranNameU;
                System.out.println("********************Selected Vikas Pradhikaran Code : " + vikasPradhikaranCode + "Selected Vikas Pradhikaran Name : " + vikasPradhikaranNameU + " *****************");

                // The forwarded level becomes "37", the same value listItemCategory checks when it
                // decides on the normal picker.
                department_level = "37";
                department_district = districtId;

                System.out.println("******************** Department Level : " + department_level + "Department District : " + districtId + " *****************");

                if (vikasPradhikaranAl.size() > 0) {
                    vikasPradhikaranAl.clear();
                }

                // As for a nagar nigam, the categories fetched for the old district go too.
                categoryAl.clear();
                categoryText.setText(getString(R.string.select));
                category_id = "0";
                category_name = "";
                levelId = "0";
                university = "";
                university_id = "0";
                shUniversityLayout.setVisibility(View.GONE);
                vikasPradhikaranText.setText(vikasPradhikaranNameU + " विकास प्राधिकरण");
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Appends the first recognized phrase to the details text after a space: "abc" plus "def"
     * gives "abc def", and an empty field gives " def". A cancelled or failed recognition leaves
     * the text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String text = applicationDetailsEditText.getText().toString() + " " + result.get(0);
                    // setText fires mTextEditorWatcher, so the remaining-character count updates.
                    applicationDetailsEditText.setText(text);
                }
                break;
        }
    }

    /**
     * Single click router. The list rows follow show-if-cached-else-fetch: a non-empty list opens
     * its dialog at once, and an empty one starts the matching get* call, whose message opens the
     * dialog when parsing ends.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_department) {
            if (departmentAl.size() > 0) listItemDepartment();
            else getDepartment();
        } else if (v.getId() == R.id.ll_nn) {
            if (nagarNigamAl.size() > 0) listItemNagarNigam();
            else getNagarNigam();
        } else if (v.getId() == R.id.ll_vp) {
            if (vikasPradhikaranAl.size() > 0) listItemVikasPradhikaran();
            else getVikasPradhikaran();
        } else if (v.getId() == R.id.normal_ll_vp) {
            if (normalVikasPradhikaranAl.size() > 0) listItemNormalVikasPradhikaran();
            else getNormalVikasPradhikaranDropDownList();
        } else if (v.getId() == R.id.ll_category) {
            // Under the NN preset a nagar nigam must come first, because its code becomes the
            // districtId sent with the category lookup.
            if (shikayatBoxValue.equals("NN") && nagarNigamCode == 0) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.error_select_nagar_nigam_post_first), true);
            } else if (department_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.error_select_dep_post_first), true);
            } else {

                // The previous step's referenceId is sent as flagComplaintOrDemand, which is what
                // makes an empty result produce message 8.
                String referenceId = bundle.getString("referenceId");

                if (categoryAl.size() > 0) {
                    listItemCategory();
                } else {
                    getCategoryByComplaintOrDemand(department_id, referenceId, districtId);
                }
            }

        } else if (v.getId() == R.id.ll_university) {

            if (unvercityAl.size() > 0) listItemUniversity();
            else getUniversity();

        } else if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_save) {
            // Save runs the full validation; the next screen starts only from inside it.
            checkValidation();
        } else if (v.getId() == R.id.microphoneButton) {
            chooseLanguage();
        }

    }

    /**
     * The order matters: ctx is set before anything needs a context, the layout is set before the
     * toolbar and views are looked up, and the lists are created before any listener can fill
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_registration_forth);
        addToolbar();
        initView();
        languageCode = PreferenceConnector.readString(ctx, "", "");
        // The new Bundle is replaced at once by the one from the intent, so addDataIntoBundle
        // later adds to the previous step's values.
        bundle = new Bundle();
        bundle = getIntent().getBundleExtra("Bundle");
        categoryAl = new ArrayList<>();
        departmentAl = new ArrayList<>();
        unvercityAl = new ArrayList<>();
        nagarNigamAl = new ArrayList<>();
        vikasPradhikaranAl = new ArrayList<>();
        normalVikasPradhikaranAl = new ArrayList<>();
        // The watcher is attached last, so the counter shows its layout text until the first edit.
        applicationDetailsEditText.addTextChangedListener(mTextEditorWatcher);

    }

    /**
     * A new dialog is made for each request. It cannot be dismissed by the user and is closed only
     * by handler.
     */
    public void showDialog() {
        // pd is replaced on every call, so handler cancels the dialog of the most recent request.
        pd = new ProgressDialog(ctx);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        if (!pd.isShowing()) pd.show();
    }
}
