/*
 * Second step of a complaint form. The user picks rural or urban, chooses a location level by
 * level, and types or dictates the complaint text. Everything collected is added to the Bundle
 * from the previous screen and passed to CoronaSaveComplaintActivity. Tapping a location row shows
 * that level's cached list if it is non-empty; otherwise it sends a Volley GET whose response is
 * parsed on a new worker thread into the matching ArrayList. The worker then posts a numbered
 * message to the main-thread handler, which dismisses the progress dialog and opens a picker.
 * Picking an entry stores its id and name and resets the dependent levels to "0" with empty names,
 * clearing their lists so they are fetched again for the new parent; "0" is the shared unselected
 * marker that gates both the row taps and goToNextScreen.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.adapter.BlockAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.DistrictAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.TehsilAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.ThanaAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.TownAreaAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.VillageAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.VillagePanchaytAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.WardAdapter;
import in.nic.up.jansunwai.upjansunwai.model.BlockModel;
import in.nic.up.jansunwai.upjansunwai.model.DistrictModel;
import in.nic.up.jansunwai.upjansunwai.model.TehsilModel;
import in.nic.up.jansunwai.upjansunwai.model.ThanaModel;
import in.nic.up.jansunwai.upjansunwai.model.TownAreaModel;
import in.nic.up.jansunwai.upjansunwai.model.VillageModel;
import in.nic.up.jansunwai.upjansunwai.model.VillagePanchaytModel;
import in.nic.up.jansunwai.upjansunwai.model.WardModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;
import in.nic.up.jansunwai.upjansunwai.util.ValidationClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoronaComplaint2Activity extends AppCompatActivity {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_rural)
    RadioButton rbRural;
    @BindView(R.id.rb_urban)
    RadioButton rbUrban;
    @BindView(R.id.rg_area_group)
    RadioGroup rgAreaGroup;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    /**
     * Request code given to startActivityForResult in startVoiceInput. onActivityResult matches on
     * it to route the recognized speech into the complaint text field.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    @BindView(R.id.microphoneButton)
    ImageButton microphoneButton;
    @BindView(R.id.tv_block)
    TextView tvBlock;
    @BindView(R.id.ll_block)
    LinearLayout llBlock;
    @BindView(R.id.tv_tehsil)
    TextView tvTehsil;
    @BindView(R.id.tv_thana)
    TextView tvThana;
    @BindView(R.id.tv_panchayat)
    TextView tvPanchayat;
    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_district)
    LinearLayout llDistrict;
    @BindView(R.id.ll_tehsil)
    LinearLayout llTehsil;
    @BindView(R.id.ll_thana)
    LinearLayout llThana;
    @BindView(R.id.ll_panchayat)
    LinearLayout llPanchayat;
    @BindView(R.id.ll_village)
    LinearLayout llVillage;
    @BindView(R.id.tv_town)
    TextView tvTown;
    @BindView(R.id.ll_town)
    LinearLayout llTown;
    @BindView(R.id.tv_ward)
    TextView tvWard;
    @BindView(R.id.ll_ward)
    LinearLayout llWard;
    @BindView(R.id.tv_block_star)
    TextView tvBlockStar;
    @BindView(R.id.ll_block_s_h)
    LinearLayout llBlockSH;
    @BindView(R.id.ll_panchayat_s_h)
    LinearLayout llPanchayatSH;
    @BindView(R.id.ll_village_s_h)
    LinearLayout llVillageSH;
    @BindView(R.id.ll_town_h_s)
    LinearLayout llTownHS;
    @BindView(R.id.ll_ward_h_s)
    LinearLayout llWardHS;
    @BindView(R.id.et_application_details)
    EditText etApplicationDetails;
    @BindView(R.id.tv_char_count)
    TextView tvCharCount;

    /**
     * Cached option lists, one per location level, all created empty in addFindViewById. An empty
     * list makes the matching tap in onViewClicked issue a request, while a non-empty one is shown
     * again without network traffic. Worker threads in the fetch methods append to them; parent
     * selections and areaChange clear them so stale children are never offered.
     */
    private ArrayList<DistrictModel> districtAl;
    private ArrayList<TehsilModel> tehsilAL;
    private ArrayList<ThanaModel> thanaAL;
    private ArrayList<BlockModel> blockAL;
    private ArrayList<VillagePanchaytModel> gramAL;
    private ArrayList<VillageModel> villageAL;
    private ArrayList<TownAreaModel> townAreaAL;
    private ArrayList<WardModel> wardAL;

    /**
     * Holds the ListView of whichever picker dialog was built most recently; every listItem method
     * reassigns it before setting an adapter and click listener.
     */
    private ListView list_item;
    private Context ctx;
    /**
     * Replaced on each showDialog call. The handler dismisses the current one before it looks at
     * the message code, so success, parse failure and network failure all end the wait.
     */
    private ProgressDialog pd;


    private TehsilAdapter tehsilAdapter;
    private ThanaAdapter thanaAdapter;
    private BlockAdapter blockAdapter;
    private VillagePanchaytAdapter gramAdapter;
    private VillageAdapter villageAdapter;
    private TownAreaAdapter townAreaAdapter;
    private WardAdapter wardAdapter;

    /**
     * applicationDetails is the complaint text after ValidationClass.getOnlyStrings, written in
     * goToNextScreen. languageCode decides which name each picker stores: only the exact value
     * "hi" selects the Hindi getters, and any other value selects the English ones.
     */
    String applicationDetails = "", languageCode = "";

    /**
     * Selection state shared by the tap handlers, the pickers and goToNextScreen. Each id is "0"
     * until its picker sets it. area_Id is "0" for rural and "1" for urban, as set by the radio
     * group listener. The name fields hold the text shown in the matching TextView at pick time.
     */
    private String area_Id = "0", district_id = "0", tehshil_id = "0", thana_id = "0", block_id = "0", panchayat_id = "0", village_id = "0";
    private String town_id = "0", ward_id = "0", areaName = "", districtName = "", tehshilName = "", thanaName = "", blockName = "", panchayatName = "";
    private String villageName = "", townName = "", wardName = "";

    /**
     * Set in onCreate from the launch intent's "Bundle" extra; goToNextScreen writes this screen's
     * fields into the same object and forwards it. The launching screen therefore has to supply
     * that extra.
     */
    public Bundle bundle;


    /**
     * Built during field initialisation, which runs on the main thread, so its callback runs on
     * the main looper. Worker threads in the fetch methods send codes here to get back onto the UI
     * thread before any dialog is shown. Codes 1 to 7 are tehsil, thana, block, panchayat,
     * village, town and ward lists, 14 is the district list, 10 a parse failure and 11 a Volley
     * error. Returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Runs for every code, which is why codes 10 and 11 can have empty case bodies and
            // still end the loading state.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            switch (msg.what) {
                case 1:
                    listItemTehsil();
                    break;
                case 2:
                    listItemThana();
                    break;
                case 3:
                    listItemBlock();
                    break;
                case 4:
                    listItemPanchayat();
                    break;
                case 5:
                    listItemVillage();
                    break;
                case 6:
                    // Town and ward are the only levels with an empty-result check; an empty list
                    // brings up the common dialog instead of a picker. Tehsil, thana, block,
                    // panchayat and village open their picker even with zero rows, and because the
                    // list stays empty the next tap fetches again.
                    if (townAreaAL.size() > 0) {
                        listItemTown();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", "", true);
                    }
                    break;
                case 7:
                    if (wardAL.size() > 0) {
                        listItemWard();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", "", true);
                    }
                    break;
                // No work beyond the dismissal above. The row text and id stay unchanged, and the
                // user can tap the row again to retry.
                case 10:
                    break;
                case 11:
                    break;
                case 14:
                    // Only districtList sends 14, and it does so after the full district array has
                    // been appended.
                    listItemDistrictDialog();
                    break;
            }
            return false;
        }
    });


    /**
     * Single ButterKnife click handler for both buttons, the microphone and every location row.
     * Each location row follows one pattern: its parent id must not be "0", and then the cached
     * list is either shown or fetched. When the parent is unset, the common dialog shows the row's
     * error string and nothing is requested.
     */
    @OnClick({R.id.btn_back, R.id.btn_save, R.id.microphoneButton, R.id.ll_district, R.id.ll_tehsil,
            R.id.ll_thana, R.id.ll_block, R.id.ll_panchayat, R.id.ll_village, R.id.ll_town, R.id.ll_ward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                goToNextScreen();
                break;
            case R.id.microphoneButton:
                chooseLanguage();
                break;
            // District has no parent check. An empty cache calls districtList, whose success path
            // opens the picker through message 14 rather than from here.
            case R.id.ll_district:
                if (districtAl.size() > 0) {
                    listItemDistrictDialog();
                } else {
                    districtList();
                }
                break;
            // Tehsil needs a district; getTehshil sends district_id in its query.
            case R.id.ll_tehsil:
                if (tehsilAL.size() > 0) {
                    if (!district_id.equals("0")) {
                        listItemTehsil();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), true);
                    }
                } else {
                    if (!district_id.equals("0")) {
                        getTehshil();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), true);
                    }
                }
                break;
            // Thana is gated on the district alone. getThana queries by district_id, and picking a
            // tehsil does not reset the thana.
            case R.id.ll_thana:
                if (thanaAL.size() > 0) {
                    if (!district_id.equals("0")) {
                        listItemThana();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), true);
                    }
                } else {
                    if (!district_id.equals("0")) {
                        getThana();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), true);
                    }
                }
                break;
            // Block needs a tehsil, and getBlock sends both district_id and tehshil_id.
            case R.id.ll_block:
                if (blockAL.size() > 0) {
                    if (!tehshil_id.equals("0")) {
                        listItemBlock();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), true);
                    }
                } else {
                    if (!tehshil_id.equals("0")) {
                        getBlock();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), true);
                    }
                }
                break;
            // Panchayat needs a block; getPanchayat queries by block_id only.
            case R.id.ll_panchayat:
                if (gramAL.size() > 0) {
                    if (!block_id.equals("0")) {
                        listItemPanchayat();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_gram), true);
                    }
                } else {
                    if (!block_id.equals("0")) {
                        getPanchayat();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_gram), true);
                    }
                }
                break;
            // Village needs a panchayat; getVillage queries by panchayat_id only.
            case R.id.ll_village:
                if (villageAL.size() > 0) {
                    if (!panchayat_id.equals("0")) {
                        listItemVillage();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_village), true);
                    }
                } else {
                    if (!panchayat_id.equals("0")) {
                        getVillage();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_village), true);
                    }
                }
                break;
            // Town is gated on tehshil_id, while getTown's request carries only district_id.
            case R.id.ll_town:
                if (townAreaAL.size() > 0) {
                    if (!tehshil_id.equals("0")) {
                        listItemTown();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), true);
                    }
                } else {
                    if (!tehshil_id.equals("0")) {
                        getTown();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), true);
                    }
                }
                break;
            // Ward needs a town; getWard sends district_id and town_id.
            case R.id.ll_ward:
                if (wardAL.size() > 0) {
                    if (!town_id.equals("0")) {
                        listItemWard();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_ward), true);
                    }
                } else {
                    if (!town_id.equals("0")) {
                        getWard();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_ward), true);
                    }
                }
                break;
        }
    }


    /**
     * Order matters. ButterKnife.bind must run before addToolbar and addFindViewById use the bound
     * views, and addFindViewById creates the lists that every tap handler reads with size().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_corona_complaint2);

        ButterKnife.bind(this);

        addToolbar();

        bundle = new Bundle();
        bundle = getIntent().getBundleExtra("Bundle");

        addFindViewById();
        // Keeps tvCharCount showing the remaining character allowance as the user types or
        // dictates.
        etApplicationDetails.addTextChangedListener(mTextEditorWatcher);

    }

    /**
     * Runs when the rural/urban choice changes. It wipes every cached list, including districtAl,
     * and resets each level's label, id and name. As a result the next district tap fetches again,
     * and no selection made under the other area type reaches goToNextScreen.
     */
    private void areaChange() {
        if (districtAl.size() > 0) {
            districtAl.clear();
        }
        if (tehsilAL.size() > 0) {
            tehsilAL.clear();
        }
        if (thanaAL.size() > 0) {
            thanaAL.clear();
        }
        if (blockAL.size() > 0) {
            blockAL.clear();
        }
        if (gramAL.size() > 0) {
            gramAL.clear();
        }
        if (villageAL.size() > 0) {
            villageAL.clear();
        }
        if (townAreaAL.size() > 0) {
            townAreaAL.clear();
        }
        if (wardAL.size() > 0) {
            wardAL.clear();
        }

        tvDistrict.setText(getString(R.string.choose_district));
        district_id = "0";
        districtName = "";

        tvTehsil.setText(getString(R.string.choose_tehsil));
        tehshil_id = "0";
        tehshilName = "";

        tvThana.setText(getString(R.string.choose_thana));
        thana_id = "0";
        thanaName = "";

        tvBlock.setText(getString(R.string.choose_block));
        block_id = "0";
        blockName = "";

        tvPanchayat.setText(getString(R.string.choose_gram));
        panchayat_id = "0";
        panchayatName = "";

        tvVillage.setText(getString(R.string.choose_village));
        village_id = "0";
        villageName = "";

        tvTown.setText(getString(R.string.choose_town));
        town_id = "0";
        townName = "";

        tvWard.setText(getString(R.string.choose_ward));
        ward_id = "0";
        wardName = "";
    }

    /**
     * Hides the soft keyboard using the window token of the view that currently has focus.
     * goToNextScreen calls it only after InputMethodManager reports it is accepting text, so a
     * focused input view is expected at that point.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Only onTextChanged does any work: it shows 3500 minus the current length. With 120
     * characters typed the counter reads 3380, and at 3510 characters it reads -10. goToNextScreen
     * applies the real limit, after filtering the text.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvCharCount.setText(String.valueOf(3500 - s.length()));
        }

        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Creates a fresh progress dialog on each call. Being non-cancelable, the back key cannot
     * dismiss it while a request is running, and the handler is what closes it. Every fetch method
     * calls this before queuing its request.
     */
    private void showDialog() {

        pd = new ProgressDialog(ctx);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Launches the system speech recognizer for a locale tag, hi_IN or en_IN as passed by
     * chooseLanguage. The recognized text comes back through onActivityResult under
     * REQ_CODE_SPEECH_INPUT.
     */
    private void startVoiceInput(String code) {

        // Create a speech recognition intent
        Intent intent = new Intent
                (RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Specify the free form language model for which we
        // want to perform speech recognition.
        intent.putExtra
                (RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // Specify the chosen Hindi/English language
        // of user to perform speech recognition.
        intent.putExtra
                (RecognizerIntent.EXTRA_LANGUAGE, code);

        // Identify the calling package.
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());

        // Also called the Google Search mode which is geared
        // towards looking up search results.
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

        // Prompt shown to the user
        intent.putExtra(
                RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak));

        // Run the intent
        try {
            // If no speech recognizer is installed, the user is told so. The second
            // EXTRA_LANGUAGE_MODEL put above uses the same key and replaces the first, so the
            // intent carries LANGUAGE_MODEL_WEB_SEARCH.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            // Activity is Not found in phone
            Toast.makeText(ctx, "Speech input is not available on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the language preference, starts the form in rural mode, wires the area toggle and
     * creates the eight empty lists. The rural button is checked before the listener is attached,
     * so that first check does not trigger areaChange, and area_Id keeps its initial "0" for
     * showHide.
     */
    public void addFindViewById() {
        languageCode = PreferenceConnector.readString(ctx, "", "");

        rbRural.setChecked(true);
        areaName = getString(R.string.rural);
        showHide();

        // Any checked id other than rb_rural counts as urban. showHide runs before areaChange so
        // the visible rows already match the new area_Id when all selections are wiped.
        rgAreaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_rural) {
                    area_Id = "0";
                    areaName = getString(R.string.rural);
                } else {
                    area_Id = "1";
                    areaName = getString(R.string.urban);
                }
                showHide();
                areaChange();
            }
        });

        districtAl = new ArrayList<>();
        tehsilAL = new ArrayList<>();
        thanaAL = new ArrayList<>();
        blockAL = new ArrayList<>();
        gramAL = new ArrayList<>();
        villageAL = new ArrayList<>();
        townAreaAL = new ArrayList<>();
        wardAL = new ArrayList<>();
    }

    /**
     * Turns off the default title and sets the custom header text. It hides the header image and
     * the more-option view, and makes the navigation arrow finish the activity, the same as
     * btn_back.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.header_iv).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_header)).setText(R.string.register);
        findViewById(R.id.more_option).setVisibility(View.GONE);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks which language to dictate in: the negative button starts Hindi recognition (hi_IN) and
     * the positive button starts English (en_IN). Each button dismisses the dialog before
     * launching the recognizer. Touches outside the dialog do not close it, but cancelability is
     * left at the builder default.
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
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches the district list. Volley calls the listener on the main thread, and parsing is
     * handed to a new thread that appends to districtAl. That thread then posts 14 to open the
     * picker, or 10 on a JSON or null-pointer failure. A Volley error posts 11, which only
     * dismisses the progress dialog.
     */
    public void districtList() {

        showDialog();

        // Every query value here is fixed, so the district list does not depend on any selection
        // made on this screen.
        String api = AppLink.App_Url + "get-district-for-entry?state=9&level=0&department=0";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        // Parsing and list filling happen on this thread. Views are touched only
                        // after the handler message brings control back to the main thread.
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A body that is not a JSON object, or that has no "Result"
                                    // array, throws JSONException and ends in message 10. If an
                                    // item part-way through fails, the items before it stay in
                                    // districtAl.
                                    JSONObject object = new JSONObject(response);
                                    Log.d("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            DistrictModel districtObj = new DistrictModel();
                                            // r_valueid must be an integer string, because it is
                                            // parsed and stored as an int. The picker later turns
                                            // it back into decimal text, so a code of 7 becomes
                                            // district_id "7".
                                            districtObj.setDistrict_code(Integer.parseInt(jsonArrIndex.getString("r_valueid")));
                                            // The English name comes from r_valuetext_e and the
                                            // Hindi name from r_valuetext. Other endpoints use
                                            // different keys for the two languages, so each parser
                                            // keeps its own mapping.
                                            districtObj.setDistrictName_e(jsonArrIndex.getString("r_valuetext_e"));
                                            districtObj.setDistrictName_h(jsonArrIndex.getString("r_valuetext"));
                                            districtAl.add(districtObj);
                                            Log.e("district list", "Size == " + districtAl.size());
                                        }
                                        // Sent once, after the whole array is appended, so the
                                        // picker opens on the complete list.
                                        handler.sendEmptyMessage(14);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure path: message 11 leaves every selection unchanged. districtAl
                        // stays empty, so the next district tap retries the request.
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                        // Volley leaves networkResponse null when no HTTP response arrived, such
                        // as on a timeout or a connection failure, so a status code is logged only
                        // when the server answered.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Every request in this activity sends this api-key header, built in the same way
                // in each fetch method.
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };
        // A retry count of zero means each request is tried once. After AppLink.TIMEOUT_IN_MS with
        // no answer it reaches the error listener and becomes message 11.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);

    }

    /**
     * Same flow as districtList, but for the tehsil level. It is keyed by district_id with
     * cmdtype=1 and tehsil=0, fills tehsilAL and posts 1 to open the picker.
     */
    public void getTehshil() {

        showDialog();
        String api = AppLink.App_Url + "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=1&tehsil=0";


        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parse failures here post 10, leaving tehsilAL empty or
                                    // partly filled depending on where the failure happened.
                                    JSONObject object = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            TehsilModel tehsilObj = new TehsilModel();
                                            // Codes stay strings and are copied straight into
                                            // tehshil_id when a row is picked; no integer parsing
                                            // is done at this level.
                                            tehsilObj.setTehsilCode(jsonArrIndex.getString("r_valueid"));
                                            // For this endpoint r_valuetext_h fills the Hindi name
                                            // and r_valuetext the English one, which is not the
                                            // key pairing used for districts.
                                            tehsilObj.setTehsilName_h(jsonArrIndex.getString("r_valuetext_h"));
                                            tehsilObj.setTehsilName_e(jsonArrIndex.getString("r_valuetext"));
                                            tehsilAL.add(tehsilObj);
                                        }
                                        // Posted even when the array was empty; the handler then
                                        // shows an empty picker, and the empty list makes the next
                                        // tap fetch again.
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Network failure: only the progress dialog is dismissed, and the tehsil
                        // row keeps its prompt text.
                        handler.sendEmptyMessage(11);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);

    }

    /**
     * Thana fetch. It uses the same endpoint as tehsils with cmdtype=3 and tehsil=0, so it depends
     * only on the district. The results fill thanaAL, and message 2 opens the picker.
     */
    public void getThana() {

        showDialog();

        String api = AppLink.App_Url + "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=3&tehsil=0";


        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            ThanaModel thanaObj = new ThanaModel();
                                            // Same key pairing as the tehsil parser: r_valueid for
                                            // the code, r_valuetext_h for Hindi and r_valuetext
                                            // for English.
                                            thanaObj.setThanaCode(jsonArrIndex.getString("r_valueid"));
                                            thanaObj.setThanaName_h(jsonArrIndex.getString("r_valuetext_h"));
                                            thanaObj.setThanaName_e(jsonArrIndex.getString("r_valuetext"));
                                            thanaAL.add(thanaObj);
                                        }
                                        // The handler opens the thana picker for this code whether
                                        // or not any rows were parsed.
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);

    }

    /**
     * Block fetch with cmdtype=2. It passes both district_id and tehshil_id, and onViewClicked
     * ensures the tehsil is not "0" before calling. The results fill blockAL, and message 3 opens
     * the picker.
     */
    public void getBlock() {
        showDialog();
        String api = AppLink.App_Url + "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=2&tehsil=" + tehshil_id;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            BlockModel blockObj = new BlockModel();
                                            // Same r_valueid / r_valuetext_h / r_valuetext mapping
                                            // as the tehsil and thana parsers.
                                            blockObj.setBlockCode(jsonArrIndex.getString("r_valueid"));
                                            blockObj.setBlockName_h(jsonArrIndex.getString("r_valuetext_h"));
                                            blockObj.setBlockName_e(jsonArrIndex.getString("r_valuetext"));
                                            blockAL.add(blockObj);
                                        }
                                        handler.sendEmptyMessage(3);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Panchayat fetch by block_id from a separate endpoint. Its items use value_id for the code,
     * value_text_u for the Hindi name and value_text for the English name. The results fill
     * gramAL, and message 4 opens the picker.
     */
    public void getPanchayat() {
        showDialog();
        String api = AppLink.App_Url + "village-panchayat-block-wise?blockId=" + block_id;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            VillagePanchaytModel gramObj = new VillagePanchaytModel();
                                            gramObj.setGramCode(jsonArrIndex.getString("value_id"));
                                            gramObj.setGramName_h(jsonArrIndex.getString("value_text_u"));
                                            gramObj.setGramname_e(jsonArrIndex.getString("value_text"));
                                            gramAL.add(gramObj);
                                        }
                                        // The panchayat picker opens for this code even when
                                        // gramAL is empty.
                                        handler.sendEmptyMessage(4);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Village fetch by panchayat_id. It uses the same value_* keys as the panchayat parser, fills
     * villageAL and posts 5.
     */
    public void getVillage() {
        showDialog();
        String api = AppLink.App_Url + "village-panchayat-wise?panchayatId=" + panchayat_id;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            VillageModel villageObj = new VillageModel();
                                            // Here value_text goes to the English name and
                                            // value_text_u to the Hindi name, matching the
                                            // panchayat level.
                                            villageObj.setVillage_code(jsonArrIndex.getString("value_id"));
                                            villageObj.setVill_name_e(jsonArrIndex.getString("value_text"));
                                            villageObj.setVill_name_h(jsonArrIndex.getString("value_text_u"));
                                            villageAL.add(villageObj);
                                        }
                                        handler.sendEmptyMessage(5);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Town fetch by district_id alone. Each item keeps only value_id and value_text_u, stored as
     * the id and the single name that listItemTown shows whatever languageCode holds. It posts 6,
     * and the handler shows the common dialog instead of a picker when townAreaAL is empty.
     */
    public void getTown() {

        showDialog();

        String api = AppLink.App_Url + "town-area-district-wise?districtId=" + district_id;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            TownAreaModel townAreaObj = new TownAreaModel();
                                            townAreaObj.setuLBID(jsonArrIndex.getString("value_id"));
                                            townAreaObj.setuLBNAME_E(jsonArrIndex.getString("value_text_u"));
                                            townAreaAL.add(townAreaObj);
                                        }
                                        // An empty array still posts 6; the size check that
                                        // chooses between the picker and the common dialog happens
                                        // in the handler.
                                        handler.sendEmptyMessage(6);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Ward fetch. It places district_id in param1 and town_id in param3, with param2 and param4
     * fixed. The English name comes from r_valuetexte and the Hindi name from r_valuetext. It
     * posts 7, and an empty result gets the same common-dialog fallback as towns.
     */
    public void getWard() {
        showDialog();
        String api = AppLink.App_Url + "get-ward-town-area-wise?param1=" + district_id + "&param2=0&param3=" + town_id + "&param4=1";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Thread networkThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    Log.e("Response", response);
                                    if (response != null) {
                                        JSONArray jsonArray = object.getJSONArray("Result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonArrIndex = jsonArray.getJSONObject(i);
                                            WardModel wardObj = new WardModel();
                                            // The ward code is stored through setuLBID and read
                                            // back with getuLBID when a ward is picked.
                                            wardObj.setuLBID(jsonArrIndex.getString("r_valueid"));
                                            wardObj.setwARDNAME_E(jsonArrIndex.getString("r_valuetexte"));
                                            wardObj.setwARDNAME_H(jsonArrIndex.getString("r_valuetext"));
                                            wardAL.add(wardObj);
                                        }
                                        handler.sendEmptyMessage(7);
                                    } else {
                                        handler.sendEmptyMessage(10);
                                    }
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    handler.sendEmptyMessage(10);
                                    e.printStackTrace();
                                }
                            }
                        });
                        networkThread.start();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing one message. The order is
     * district, then village for rural or town for urban, then non-empty text, then at most 3500
     * characters. Only the deepest required level is checked, because the row-tap gates already
     * force every level above it to be set. Thana and ward are not checked and pass on as "0" with
     * empty names when unset.
     */
    public void goToNextScreen() {
        // The typed text is filtered by ValidationClass.getOnlyStrings first, so the empty and
        // length checks below see the filtered text rather than the raw input; an empty field
        // skips the filter and yields "".
        String applicationDetailsText = etApplicationDetails.getText().toString();
        if (!applicationDetailsText.equals("")) {
            applicationDetails = ValidationClass.getOnlyStrings(applicationDetailsText);
        } else {
            applicationDetails = "";
        }

        // Hides the keyboard before validation, whether or not an error dialog follows.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            hideSoftKeyboard(CoronaComplaint2Activity.this);
        }

        // Example: rural mode with district "12" chosen but village_id still "0" fails at the next
        // branch with select_village_error, even if the text is filled in.
        if (district_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_district_error), true);
            return;
        } else if (area_Id.equals("0") && village_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_village_error), true);
            return;
        } else if (area_Id.equals("1") && town_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_town_error), true);
            return;
        } else if (applicationDetails.equals("")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.app_details_not_blank), true);
        } else if (applicationDetails.length() > 3500) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.char_max), true);
            return;
        } else {
            // These keys reach CoronaSaveComplaintActivity in the same Bundle, alongside whatever
            // the previous screen put into it. The names are in the language chosen at pick time.
            bundle.putString("area_Id", area_Id);
            bundle.putString("areaName", areaName);
            bundle.putString("district_id", district_id);
            bundle.putString("districtName", districtName);
            bundle.putString("tehshil_id", tehshil_id);
            bundle.putString("tehshilName", tehshilName);
            bundle.putString("block_id", block_id);
            bundle.putString("blockName", blockName);
            bundle.putString("thana_id", thana_id);
            bundle.putString("thanaName", thanaName);
            bundle.putString("panchayat_id", panchayat_id);
            bundle.putString("panchayatName", panchayatName);
            bundle.putString("village_id", village_id);
            bundle.putString("villageName", villageName);
            bundle.putString("town_id", town_id);
            bundle.putString("townName", townName);
            bundle.putString("ward_id", ward_id);
            bundle.putString("wardName", wardName);
            bundle.putString("application_details", applicationDetails);
            Log.e("Bundle third", "" + bundle);


            // This activity is not finished, so pressing back on the next screen returns here with
            // every selection intact.
            Intent intent = new Intent(ctx, CoronaSaveComplaintActivity.class);
            intent.putExtra("Bundle", bundle);
            startActivity(intent);
        }
    }

    /**
     * Switches row groups by area_Id. "0" shows the block, panchayat and village rows and hides
     * town and ward; any other value does the reverse. The district, tehsil and thana rows are not
     * touched.
     */
    public void showHide() {
        if (area_Id.equals("0")) {
            llTownHS.setVisibility(View.GONE);
            llWardHS.setVisibility(View.GONE);
            llBlockSH.setVisibility(View.VISIBLE);
            llPanchayatSH.setVisibility(View.VISIBLE);
            llVillageSH.setVisibility(View.VISIBLE);
        } else {
            llTownHS.setVisibility(View.VISIBLE);
            llWardHS.setVisibility(View.VISIBLE);
            llBlockSH.setVisibility(View.GONE);
            llPanchayatSH.setVisibility(View.GONE);
            llVillageSH.setVisibility(View.GONE);
        }
    }

    /**
     * Shows districtAl in a full-screen list dialog that closes only through the exit icon or a
     * row tap. Picking a row stores the district and resets every lower level, clearing their
     * cached lists, because each of those lists was fetched for the previous district.
     */
    public void listItemDistrictDialog() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.district);

        // A new adapter is built over the same districtAl list each time the dialog opens, so it
        // shows whatever the last fetch appended.
        DistrictAdapter districtAdapter = new DistrictAdapter(ctx, districtAl);
        list_item.setAdapter(districtAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes districtAl directly, which works because the adapter was built
                // on that same list.
                DistrictModel obj = districtAl.get(position);
                int code = obj.getDistrict_code();
                district_id = code + "";
                // The stored name is Hindi only when languageCode is exactly "hi"; otherwise the
                // English name is used. That same string is what goToNextScreen forwards as
                // districtName.
                districtName = languageCode.equals("hi") ? obj.getDistrictName_h() : obj.getDistrictName_e();
                tvDistrict.setText(districtName);

                // Every dependent list is cleared so the next tap on those rows fetches again with
                // the new district_id.
                if (tehsilAL.size() > 0) {
                    tehsilAL.clear();
                }
                if (thanaAL.size() > 0) {
                    thanaAL.clear();
                }
                if (blockAL.size() > 0) {
                    blockAL.clear();
                }
                if (gramAL.size() > 0) {
                    gramAL.clear();
                }
                if (villageAL.size() > 0) {
                    villageAL.clear();
                }
                if (townAreaAL.size() > 0) {
                    townAreaAL.clear();
                }
                if (wardAL.size() > 0) {
                    wardAL.clear();
                }
                tvTehsil.setText(getString(R.string.choose_tehsil));
                tehshil_id = "0";
                tehshilName = "";
                tvThana.setText(getString(R.string.choose_thana));
                thana_id = "0";
                thanaName = "";
                tvBlock.setText(getString(R.string.choose_block));
                block_id = "0";
                blockName = "";
                tvPanchayat.setText(getString(R.string.choose_gram));
                panchayat_id = "0";
                panchayatName = "";
                tvVillage.setText(getString(R.string.choose_village));
                village_id = "0";
                villageName = "";
                tvTown.setText(getString(R.string.choose_town));
                town_id = "0";
                townName = "";
                tvWard.setText(getString(R.string.choose_ward));
                ward_id = "0";
                wardName = "";

                // cancel closes the dialog after the state is updated; the view and adapter are
                // rebuilt on the next opening.
                dialog.cancel();
            }
        });
        // Stretches the dialog window to the full width and height of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the back key and outside touches are ignored; the exit icon and row
        // taps are the only ways to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Tehsil picker built like the district one. Picking a row resets block, panchayat, village,
     * town and ward together with their lists. Thana is left as it is, since its list is fetched
     * by district only.
     */
    public void listItemTehsil() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.tehshil);

        tehsilAdapter = new TehsilAdapter(ctx, tehsilAL);
        list_item.setAdapter(tehsilAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                TehsilModel obj = tehsilAL.get(position);
                tehshil_id = obj.getTehsilCode();
                tehshilName = languageCode.equals("hi") ? obj.getTehsilName_h() : obj.getTehsilName_e();
                tvTehsil.setText(tehshilName);

                // Town and ward are cleared here because the town row is gated on tehshil_id in
                // onViewClicked.
                if (blockAL.size() > 0) {
                    blockAL.clear();
                }
                if (gramAL.size() > 0) {
                    gramAL.clear();
                }
                if (villageAL.size() > 0) {
                    villageAL.clear();
                }
                if (townAreaAL.size() > 0) {
                    townAreaAL.clear();
                }
                if (wardAL.size() > 0) {
                    wardAL.clear();
                }
                tvBlock.setText(getString(R.string.choose_block));
                block_id = "0";
                blockName = "";
                tvPanchayat.setText(getString(R.string.choose_gram));
                panchayat_id = "0";
                panchayatName = "";
                tvVillage.setText(getString(R.string.choose_village));
                village_id = "0";
                villageName = "";
                tvTown.setText(getString(R.string.choose_town));
                town_id = "0";
                townName = "";
                tvWard.setText(getString(R.string.choose_ward));
                ward_id = "0";
                wardName = "";

                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Thana picker. No other level is gated on thana_id, so picking one resets nothing else.
     */
    public void listItemThana() {

        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.thana);

        thanaAdapter = new ThanaAdapter(ctx, thanaAL);
        list_item.setAdapter(thanaAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ThanaModel obj = thanaAL.get(position);
                thana_id = obj.getThanaCode();
                // Same language rule as the other pickers: Hindi only for languageCode "hi".
                thanaName = languageCode.equals("hi") ? obj.getThanaName_h() : obj.getThanaName_e();
                tvThana.setText(thanaName);

                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Block picker. Picking resets panchayat and village and their lists, the only levels fetched
     * through block_id. Town and ward are hidden in rural mode and are wiped by areaChange on
     * switching.
     */
    public void listItemBlock() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.block);

        blockAdapter = new BlockAdapter(ctx, blockAL);
        list_item.setAdapter(blockAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                BlockModel obj = blockAL.get(position);
                block_id = obj.getBlockCode();
                blockName = languageCode.equals("hi") ? obj.getBlockName_h() : obj.getBlockName_e();
                tvBlock.setText(blockName);

                if (gramAL.size() > 0) {
                    gramAL.clear();
                }
                if (villageAL.size() > 0) {
                    villageAL.clear();
                }
                tvPanchayat.setText(getString(R.string.choose_gram));
                panchayat_id = "0";
                panchayatName = "";
                tvVillage.setText(getString(R.string.choose_village));
                village_id = "0";
                villageName = "";

                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Panchayat picker. Picking resets only the village and its list, since getVillage queries by
     * panchayat_id.
     */
    public void listItemPanchayat() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.gram);

        gramAdapter = new VillagePanchaytAdapter(ctx, gramAL);
        list_item.setAdapter(gramAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                VillagePanchaytModel obj = gramAL.get(position);
                panchayat_id = obj.getGramCode();
                panchayatName = languageCode.equals("hi") ? obj.getGramName_h() : obj.getGramname_e();
                tvPanchayat.setText(panchayatName);

                if (villageAL.size() > 0) {
                    villageAL.clear();
                }
                tvVillage.setText(getString(R.string.choose_village));
                village_id = "0";
                villageName = "";
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Village picker. Nothing depends on village_id except the rural check in goToNextScreen, so
     * no other level is reset.
     */
    public void listItemVillage() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.village);

        villageAdapter = new VillageAdapter(ctx, villageAL);
        list_item.setAdapter(villageAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                VillageModel obj = villageAL.get(position);
                village_id = obj.getVillage_code();
                villageName = languageCode.equals("hi") ? obj.getVill_name_h() : obj.getVill_name_e();
                tvVillage.setText(villageName);

                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Town picker. The stored name is always getuLBNAME_E, whatever languageCode holds. Picking
     * resets the ward and its list, since getWard sends town_id.
     */
    public void listItemTown() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.nagar);

        townAreaAdapter = new TownAreaAdapter(ctx, townAreaAL);
        list_item.setAdapter(townAreaAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                TownAreaModel obj = townAreaAL.get(position);
                town_id = obj.getuLBID();
                townName = obj.getuLBNAME_E();
                tvTown.setText(townName);

                if (wardAL.size() > 0) {
                    wardAL.clear();
                }
                tvWard.setText(getString(R.string.choose_ward));
                ward_id = "0";
                wardName = "";
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Ward picker. It always stores getwARDNAME_E, whatever languageCode holds, and resets
     * nothing, because no other level depends on ward_id.
     */
    public void listItemWard() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(CoronaComplaint2Activity.this);
        View mView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        mBuilder.setView(mView);


        final android.app.AlertDialog dialog = mBuilder.create();

        ImageView iv_exit = mView.findViewById(R.id.iv_exit);
        TextView hed = mView.findViewById(R.id.hed);
        list_item = mView.findViewById(R.id.list_item);

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.nagar);

        wardAdapter = new WardAdapter(ctx, wardAL);
        list_item.setAdapter(wardAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                WardModel obj = wardAL.get(position);
                ward_id = obj.getuLBID();
                wardName = obj.getwARDNAME_E();
                tvWard.setText(wardName);
                dialog.cancel();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Handles only the speech request; other request codes fall through the switch. A cancelled
     * recognition or null data leaves the text untouched.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    // Get the Intent's extra
                    ArrayList<String> result
                            = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS);
                    String results = etApplicationDetails.getText().toString();

                    // Appends the top recognition candidate after one space, so an empty field
                    // becomes " fever" and "fever" plus "and cough" becomes "fever and cough".
                    // setText then fires mTextEditorWatcher, which updates the counter.
                    results = results + " " + result.get(0);
                    // Append the recognized text to the application details
                    etApplicationDetails.setText(results);

                }
                break;
            }

        }
    }

}
