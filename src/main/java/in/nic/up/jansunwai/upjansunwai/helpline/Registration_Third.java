/*
 * Runs the address step of a registration flow: the user picks rural or urban, a district and the
 * levels below it, and types a full address. Tapping a row either shows its cached list in a
 * full-screen dialog or, if the list is empty and the parent level is chosen, sends a Volley
 * request. The reply is parsed on a worker thread and becomes a Handler message that opens the
 * dialog on the main thread. Picks live in string id and name fields, where "0" means nothing
 * chosen, and a new pick resets every level below it.
 */
package in.nic.up.jansunwai.upjansunwai.helpline;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.adapter.BlockAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.DistrictAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.MandiAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.PalikaAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.TehsilAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.ThanaAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.TownAreaAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.VillageAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.VillagePanchaytAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.WardAdapter;
import in.nic.up.jansunwai.upjansunwai.model.AddressModel;
import in.nic.up.jansunwai.upjansunwai.model.BlockModel;
import in.nic.up.jansunwai.upjansunwai.model.DistrictModel;
import in.nic.up.jansunwai.upjansunwai.model.MandiModel;
import in.nic.up.jansunwai.upjansunwai.model.PalikaModel;
import in.nic.up.jansunwai.upjansunwai.model.TehsilModel;
import in.nic.up.jansunwai.upjansunwai.model.ThanaModel;
import in.nic.up.jansunwai.upjansunwai.model.TownAreaModel;
import in.nic.up.jansunwai.upjansunwai.model.VillageModel;
import in.nic.up.jansunwai.upjansunwai.model.VillagePanchaytModel;
import in.nic.up.jansunwai.upjansunwai.model.WardModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity reads levelId, department_id, category_id, districtId and districtName from the
 * "Bundle" extra it was started with, adds its own picks to that same bundle and hands it on under
 * the same key. Every pick row is a LinearLayout whose clicks reach onClick below, and every
 * network result comes back through the handler field at the end of the class. A new screen
 * therefore needs a row, an id and name pair, a list, a fetch method, a dialog method and a
 * handler case.
 */
public class Registration_Third extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private Button btn_back, btn_next;
    private Context ctx;
    /**
     * The plain rows (ll_district, ll_tehsil and so on) are tap targets that open lists. The rows
     * named with _s_h or _h_s wrap a whole section and are only shown or hidden, by showHide and
     * the urban type listener, so a section can be hidden while its tap target keeps its listener.
     */
    private LinearLayout ll_panchayat,ll_panchayat_s_h, ll_village,ll_village_s_h, ll_town,ll_town_h_s, ll_ward,ll_ward_h_s,
            ll_block_s_h,ll_district,ll_thana,ll_tehsil,ll_block;
    private TextView tv_panchayat,tv_thana,tv_tehsil,tv_block, tv_village, tv_town, tv_ward;
    /**
     * "0" is a rural address and "1" an urban one. The radio group listener sets it, and showHide,
     * the urban type listener and goToNextScreen branch on it.
     */
    private String area_Id = "0";
    /**
     * Each id below holds the code of the current pick as the server sent it, and is "0" while
     * nothing is chosen. The click handler gates each fetch on the parent id not being "0", and
     * goToNextScreen compares against "0" to find the missing picks.
     */
    private String district_id = "0";
    private String tehshil_id = "0";
    private String thana_id = "0";
    private String block_id = "0";
    private String panchayat_id = "0";
    private String village_id = "0";
    private String town_id = "0";
    private String ward_id = "0";
    /**
     * rg_area_group switches rural and urban. rg_urban_area picks the urban type and is only
     * visible for urban addresses. Checking its buttons from code runs its listener, which resets
     * every pick through areaChange.
     */
    private RadioGroup rg_area_group, rg_urban_area;
    private RadioButton rb_rural, rb_urban, rb_nagar_nigam, rb_nagar_palika, rb_nagar_panchayat;
    private TableLayout table_layout;
    private ProgressDialog pd;
    private BufferedReader br;
    private StringBuffer sb;
    /**
     * Each list caches the rows fetched for the current parent pick. A fetch appends to the list
     * without clearing it, so the click handler fetches only while the list is empty, and a parent
     * pick clears the lists below it so they are fetched again.
     */
    private ArrayList<BlockModel> blockAL;
    private ArrayList<DistrictModel> districtAl;
    private ArrayList<TehsilModel> tehsilAL;
    private ArrayList<ThanaModel> thanaAL;
    private ArrayList<VillagePanchaytModel> gramAL;
    private ArrayList<VillageModel> villageAL;
    private ArrayList<TownAreaModel> townAreaAL;
    private ArrayList<WardModel> wardAL;
    private ArrayList<AddressModel> addressAl;
    private ArrayList<MandiModel> mandiAL;
    private ArrayList<PalikaModel> palikaAL;
    /**
     * The adapters are built again each time a dialog opens, wrapping the same list objects that
     * the fetches fill.
     */
    private TehsilAdapter tehsilAdapter;
    private ThanaAdapter thanaAdapter;
    private BlockAdapter blockAdapter;
    private VillagePanchaytAdapter gramAdapter;
    private VillageAdapter villageAdapter;
    private TownAreaAdapter townAreaAdapter;
    private WardAdapter wardAdapter;
    private MandiAdapter mandiAdapter;
    private PalikaAdapter palikaAdapter;
    /**
     * Received from the previous screen in onCreate, then filled with this screen's picks in
     * goToNextScreen and passed to the next activity. The keys written here are the ones the next
     * screen reads.
     */
    private Bundle bundle;
    private CheckBox cb_same_as_privious;
    private EditText et_full_address;
    /**
     * When it equals "hi" the dialogs take Hindi names from the models; any other value takes the
     * English names.
     */
    private String languageCode = "";
    /**
     * "1" while the same-as-previous box is checked, "0" otherwise. It is sent on as same_address.
     */
    private String same_address = "0";
    private ListView list_item;
    private AlertDialog aDialog;
    private TextView textAc;
    /**
     * Filled by the error listeners from the "message" field of a 406 reply, and read by handler
     * case 15 to build the dialog text.
     */
    private String errorMessage;
    /**
     * The palika and mandi picks are only asked for at levels 39 and 27. They are reset by
     * areaChange and by a district pick, but no other pick clears them.
     */
    private String palika_id="0";
    private String mandi_id="0";
    /**
     * Each name matches the id field of the same level. It is the text shown on that row and is
     * sent on with the id, so the two are always set and reset together.
     */
    private String areaName = "";
    private String districtName = "";
    private String tehshilName = "";
    private String thanaName = "";
    private String blockName = "";
    private String panchayatName = "";
    private String villageName = "";
    private String townName = "";
    private String wardName = "";
    private String palikaName = "";
    private String mandiName = "";
    /**
     * Set from et_full_address only when Next is pressed. The resets clear it together with the
     * text field so they never disagree.
     */
    private String bfy_full_address = "";
    private TextView tv_district;
    protected TextView tv_mandi,tv_palika,tv_block_star,tv_thana_star,tv_tehsil_star;
    protected LinearLayout ll_mandi,ll_palika,ll_sh_mandi,ll_sh_palika,ll_urban_area_sh;
    /**
     * "0" is nagar nigam, "2" nagar palika and "3" nagar panchayat, set by the urban type listener
     * and by onCreate. goToNextScreen maps these to the codes it sends, so changing a value here
     * means changing that mapping too.
     */
    private String urbanAreaType="2";

    /**
     * These are replaced in onCreate by values from the incoming bundle. previousDistrictId is the
     * district chosen on an earlier screen; when it is not "0", Next is refused unless the
     * district picked here matches it.
     */
    String levelId = "0";
    String departmentId = "0";
    String categoryId = "0";
    String previousDistrictId = "0";
    String bundleDistrictName = "";

    /**
     * Clears every list and every pick, district included, and empties the address, so a change of
     * area or urban type never carries picks from one kind of address into another. It is also why
     * the district list is fetched again after such a change: the click handler only fetches while
     * districtAl is empty, and the level it sends depends on area and type.
     */
    private void areaChange()
    {
        cb_same_as_privious.setChecked(false);
        et_full_address.setText("");
        bfy_full_address="";

        // The lists are cleared rather than replaced, since the adapters and the worker threads
        // hold these same objects.
        if (districtAl.size()>0)
            districtAl.clear();
        if (tehsilAL.size()>0)
            tehsilAL.clear();
        if (thanaAL.size()>0)
            thanaAL.clear();
        if (blockAL.size()>0)
            blockAL.clear();
        if (gramAL.size()>0)
            gramAL.clear();
        if (villageAL.size()>0)
            villageAL.clear();
        if (townAreaAL.size()>0)
            townAreaAL.clear();
        if (wardAL.size()>0)
            wardAL.clear();
        if (palikaAL.size()>0)
            palikaAL.clear();
        if (mandiAL.size()>0)
            mandiAL.clear();

        // Each label goes back to its prompt text at the same time as its id returns to "0", so
        // the screen never shows a name for a level that is unpicked.
        tv_district.setText(getString(R.string.choose_district));
        district_id="0";
        districtName="";
        tv_tehsil.setText(getString(R.string.choose_tehsil));
        tehshil_id="0";
        tehshilName="";
        tv_thana.setText(getString(R.string.choose_thana));
        thana_id="0";
        thanaName="";
        tv_block.setText(getString(R.string.choose_block));
        block_id="0";
        blockName="";
        tv_panchayat.setText(getString(R.string.choose_gram));
        panchayat_id="0";
        panchayatName="";
        tv_village.setText(getString(R.string.choose_village));
        village_id="0";
        villageName="";
        tv_town.setText(getString(R.string.choose_town));
        town_id="0";
        townName="";
        tv_ward.setText(getString(R.string.choose_ward));
        ward_id="0";
        wardName="";
        tv_palika.setText(getString(R.string.select));
        palika_id="0";
        palikaName="";
        tv_mandi.setText(getString(R.string.select));
        mandi_id="0";
        mandiName="";

        // district_id has just been set to "0" above, so this block always runs: the
        // same-as-previous box is hidden until a district is picked again, and the district dialog
        // shows it once more.
        if (district_id.equals("0")) {
            cb_same_as_privious.setChecked(false);
            cb_same_as_privious.setVisibility(View.GONE);
            same_address = "0";
            et_full_address.setText("");
            bfy_full_address="";
        }

    }

    /**
     * Builds a new non-cancelable ProgressDialog on every call and stores it in pd, where the
     * handler dismisses it when a result message arrives. While it shows, no further row can be
     * tapped, so a second fetch cannot start before the first one is answered.
     */
    private void showDialog() {
        pd = new ProgressDialog(ctx);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        if (!pd.isShowing())
            pd.show();
    }

    /**
     * Binds the views and registers all listeners. It runs from onCreate before levelId is read
     * from the bundle, so any showHide call made in here still sees levelId as "0".
     */
    public void addFindViewById() {
        languageCode = PreferenceConnector.readString(ctx, "", "");
        rg_area_group = findViewById(R.id.rg_area_group);
        rb_rural = findViewById(R.id.rb_rural);
        rb_urban = findViewById(R.id.rb_urban);
        ll_urban_area_sh=findViewById(R.id.ll_urban_area_sh);
        rg_urban_area = findViewById(R.id.rg_urban_area);
        rb_nagar_nigam = findViewById(R.id.rb_nagar_nigam);
        rb_nagar_palika = findViewById(R.id.rb_nagar_palika);
        rb_nagar_panchayat= findViewById(R.id.rb_nagar_panchayat);
        cb_same_as_privious = findViewById(R.id.cb_same_as_privious);
        ll_district=findViewById(R.id.ll_district);
        tv_district = findViewById(R.id.tv_district);
        ll_tehsil = findViewById(R.id.ll_tehsil);
        tv_tehsil = findViewById(R.id.tv_tehsil);
        ll_thana = findViewById(R.id.ll_thana);
        tv_thana = findViewById(R.id.tv_thana);
        ll_block = findViewById(R.id.ll_block);
        tv_block = findViewById(R.id.tv_block);
        ll_panchayat = findViewById(R.id.ll_panchayat);
        tv_panchayat = findViewById(R.id.tv_panchayat);
        ll_village = findViewById(R.id.ll_village);
        tv_village = findViewById(R.id.tv_village);
        ll_town = findViewById(R.id.ll_town);
        tv_town = findViewById(R.id.tv_town);
        ll_ward = findViewById(R.id.ll_ward);
        tv_ward = findViewById(R.id.tv_ward);
        ll_town_h_s = findViewById(R.id.ll_town_h_s);
        ll_ward_h_s = findViewById(R.id.ll_ward_h_s);
        ll_block_s_h = findViewById(R.id.ll_block_s_h);
        ll_panchayat_s_h = findViewById(R.id.ll_panchayat_s_h);
        ll_village_s_h = findViewById(R.id.ll_village_s_h);
        btn_back = findViewById(R.id.btn_back);
        btn_next = findViewById(R.id.btn_next);
        tv_palika = findViewById(R.id.tv_palika);
        ll_palika=findViewById(R.id.ll_palika);
        ll_palika.setOnClickListener(Registration_Third.this);
        ll_sh_palika=findViewById(R.id.ll_sh_palika);
        tv_mandi=findViewById(R.id.tv_mandi);
        ll_mandi=findViewById(R.id.ll_mandi);
        ll_mandi.setOnClickListener(Registration_Third.this);
        ll_sh_mandi=findViewById(R.id.ll_sh_mandi);
        et_full_address=findViewById(R.id.et_full_address);
        tv_block_star=findViewById(R.id.tv_block_star);
        tv_thana_star=findViewById(R.id.tv_thana_star);
        tv_tehsil_star=findViewById(R.id.tv_tehsil_star);
        // Rural is checked before the group listener is registered below, so this first check does
        // not run areaChange. area_Id keeps its initial "0", and showHide sets up the rural rows.
        rb_rural.setChecked(true);
        areaName=getString(R.string.rural);
        showHide();

        // Builds the address text from the current picks when the box becomes checked. The blocks
        // run in order and each one that matches overwrites the text, so the deepest matching
        // chain wins; a later pick leaves the text unchanged until the box is checked again.
        cb_same_as_privious.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    same_address = "1";
                    // Example for rural: district D, tehsil T and block B chosen, panchayat still
                    // "0". The first three blocks match in turn, and the field ends as "Block -
                    // B,Tehsil - T,District - D" with the label text taken from the string
                    // resources.
                    if (Integer.parseInt(district_id) != 0)
                        et_full_address.setText(""+getString(R.string.District)+" - "+districtName);
                    if (!tehshil_id.equals("0")&&Integer.parseInt(district_id) != 0) {
                        et_full_address.setText("");
                        et_full_address.setText(""+getString(R.string.tehsil)+" - "+tehshilName);
                        et_full_address.append(","+getString(R.string.District)+" - "+districtName);
                    }
                    if (!block_id.equals("0")&&!tehshil_id.equals("0")&&Integer.parseInt(district_id) != 0) {
                        et_full_address.setText("");
                        et_full_address.setText(""+getString(R.string.block)+" - "+blockName);
                        et_full_address.append(","+getString(R.string.tehsil)+" - "+tehshilName);
                        et_full_address.append(","+getString(R.string.District)+" - "+districtName);
                    }
                    if (!panchayat_id.equals("0")&&!block_id.equals("0")&&!tehshil_id.equals("0")&&Integer.parseInt(district_id) != 0) {
                        et_full_address.setText("");
                        et_full_address.setText(""+getString(R.string.village_panchayat)+" - "+panchayatName);
                        et_full_address.append(","+getString(R.string.block)+" - "+blockName);
                        et_full_address.append(","+getString(R.string.tehsil)+" - "+tehshilName);
                        et_full_address.append(","+getString(R.string.District)+" - "+districtName);
                    }
                    if (!village_id.equals("0")&&!panchayat_id.equals("0")&&!block_id.equals("0")&&!tehshil_id.equals("0")&&Integer.parseInt(district_id) != 0) {
                        et_full_address.setText("");
                        et_full_address.setText(""+getString(R.string.village)+" - "+villageName);
                        et_full_address.append(","+getString(R.string.village_panchayat)+" - "+panchayatName);
                        et_full_address.append(","+getString(R.string.block)+" - "+blockName);
                        et_full_address.append(","+getString(R.string.tehsil)+" - "+tehshilName);
                        et_full_address.append(","+getString(R.string.District)+" - "+districtName);
                    }
                    // These two blocks match urban picks: the town field is set for nagar palika
                    // and nagar panchayat. With town N and ward W both picked, the text ends as
                    // "Ward - W,Town - N,Tehsil - T,District - D".
                    if (!town_id.equals("0")&&!tehshil_id.equals("0")&&Integer.parseInt(district_id) != 0) {
                        et_full_address.setText("");
                        et_full_address.setText(""+getString(R.string.town_area)+" - "+townName);
                        et_full_address.append(","+getString(R.string.tehsil)+" - "+tehshilName);
                        et_full_address.append(","+getString(R.string.District)+" - "+districtName);
                    }
                    if (!ward_id.equals("0")&&!town_id.equals("0")&&!tehshil_id.equals("0")&&Integer.parseInt(district_id) != 0) {
                        et_full_address.setText("");
                        et_full_address.setText(""+getString(R.string.ward)+" - "+wardName);
                        et_full_address.append(","+getString(R.string.town_area)+" - "+townName);
                        et_full_address.append(","+getString(R.string.tehsil)+" - "+tehshilName);
                        et_full_address.append(","+getString(R.string.District)+" - "+districtName);
                    }
                    // The last block needs both a ward and a thana. For a nagar nigam address with
                    // a ward but no thana and no town, neither ward block matches and the text
                    // stops at the tehsil.
                    if (!ward_id.equals("0")&&!thana_id.equals("0")&&!tehshil_id.equals("0")&&Integer.parseInt(district_id) != 0) {
                        et_full_address.setText("");
                        et_full_address.setText(""+getString(R.string.ward)+" - "+wardName);
                        et_full_address.append(","+getString(R.string.tehsil)+" - "+tehshilName);
                        et_full_address.append(","+getString(R.string.District)+" - "+districtName);
                    }
                } else {
                    same_address = "0";
                    et_full_address.setText("");
                }
            }
        });

        // Runs when the user or code changes rural or urban. It sets area_Id before checking any
        // urban type button, because those checks run the urban type listener at once and that
        // listener reads area_Id to decide which rows to show.
        rg_area_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // For rural, checking nagar palika runs the urban type listener, which sets type
                // "2", calls areaChange and hides the town row. This branch then sets type "2" and
                // calls areaChange again, so a rural address keeps type "2" until the user picks
                // urban.
                if (checkedId == R.id.rb_rural) {
                    area_Id = "0";
                    areaName=getString(R.string.rural);
                    showHide();
                    ll_urban_area_sh.setVisibility(View.GONE);
                    rb_nagar_nigam.setChecked(false);
                    rb_nagar_palika.setChecked(true);
                    rb_nagar_panchayat.setChecked(false);
                    urbanAreaType = "2";
                    areaChange();
                } else {
                    area_Id = "1";
                    areaName=getString(R.string.urban);
                    showHide();
                    ll_urban_area_sh.setVisibility(View.VISIBLE);
                    rb_nagar_nigam.setChecked(true);
                    urbanAreaType="0";
                    areaChange();
                }
            }
        });
        // Each urban type change runs areaChange, which resets every pick including the district,
        // because the district, town and ward lists depend on the type.
        rg_urban_area.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_nagar_nigam)
                {
                    urbanAreaType="0";
                    areaChange();
                    // Nagar nigam uses wards and no town, so for urban only the ward section
                    // shows. When called for a rural address, as from the rural branch above, the
                    // rows are set the other way.
                    if(area_Id.equals("1")) {
                        ll_town_h_s.setVisibility(View.GONE);
                        ll_ward_h_s.setVisibility(View.VISIBLE);
                    }
                    else {
                        ll_town_h_s.setVisibility(View.VISIBLE);
                        ll_ward_h_s.setVisibility(View.GONE);
                    }

                }
                else if(checkedId==R.id.rb_nagar_palika)
                {
                    urbanAreaType="2";
                    areaChange();
                    if(area_Id.equals("1")) {
                        ll_town_h_s.setVisibility(View.VISIBLE);
                        ll_ward_h_s.setVisibility(View.GONE);
                    }
                    else {
                        // For rural only the town row is hidden here; the ward row keeps what
                        // showHide set, which for rural is hidden.
                        ll_town_h_s.setVisibility(View.GONE);
                    }
                }
                else if(checkedId==R.id.rb_nagar_panchayat)
                {
                    urbanAreaType="3";
                    areaChange();
                    if(area_Id.equals("1")) {
                        ll_town_h_s.setVisibility(View.VISIBLE);
                        ll_ward_h_s.setVisibility(View.GONE);
                    }
                    else {
                        ll_town_h_s.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Every tap on these rows and buttons goes to onClick, which decides by view id whether to
        // show a list, fetch one or refuse.
        ll_district.setOnClickListener(this);
        ll_tehsil.setOnClickListener(this);
        ll_thana.setOnClickListener(this);
        ll_block.setOnClickListener(this);
        ll_panchayat.setOnClickListener(this);
        ll_village.setOnClickListener(this);
        ll_town.setOnClickListener(this);
        ll_ward.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * Sets up the shared toolbar layout for this screen: the title and header image are hidden,
     * the header shows the register text, and the extra options menu is hidden.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);
        TextView tv_header = findViewById(R.id.tv_header);
        tv_header.setText(R.string.register);
        LinearLayout more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);
        // The back arrow closes this screen only. Picks held here are lost, and the previous
        // screen is shown again.
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the districts for the given level and department into districtAl, then posts message
     * 14 to open the district dialog. The caller chooses the level: levelId, "37" or "1".
     */
    public void districtList(final String level) {
        showDialog();

        if(departmentId.equals("227"))
            departmentId = departmentId;

        // The state is fixed at 9 in the query. Level and department decide which districts the
        // server returns.
        String url = AppLink.App_Url + "get-district?state=9&level="+level+"&department="+departmentId;
        Log.d("district list ",url);
        // Volley calls this listener on the main thread. The parsing and list filling are moved to
        // a new thread, and the result goes back only as a message number through handler, which
        // opens the dialog on the main thread.
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response != null) {
                                // The raw reply is passed through CommonUtility.fixEncodingUnicode
                                // before parsing. Every fetch in this class does the same, so the
                                // models hold the converted text.
                                String json = CommonUtility.fixEncodingUnicode(response);
                                JSONObject jsonObject = new JSONObject(json);
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    // For every category but "15569" each row is kept. For "15569"
                                    // only the row whose r_valueid is "164" is added, so that
                                    // category's list holds at most that one district.
                                    if (!"15569".equals(categoryId)) {
                                        obj =jsonArray.getJSONObject(i);
                                        DistrictModel districtModel = new DistrictModel();
                                        // The district code is parsed to an int here; a
                                        // non-numeric r_valueid throws NumberFormatException,
                                        // which neither catch block below handles, so the worker
                                        // thread ends without posting a message.
                                        districtModel.setDistrict_code(Integer.parseInt(obj.getString(
                                                "r_valueid")));
                                        districtModel.setDistrictName_e(obj.getString("r_valuetext_e"));
                                        districtModel.setDistrictName_h(obj.getString("r_valuetext"));
                                        districtAl.add(districtModel);
                                    }
                                    else if(categoryId.equals("15569") && obj.getString("r_valueid").equals("164"))
                                    {
                                        obj =jsonArray.getJSONObject(i);
                                        DistrictModel districtModel = new DistrictModel();
                                        districtModel.setDistrict_code(Integer.parseInt(obj.getString(
                                                "r_valueid")));
                                        districtModel.setDistrictName_e(obj.getString("r_valuetext_e"));
                                        districtModel.setDistrictName_h(obj.getString("r_valuetext"));
                                        districtAl.add(districtModel);
                                    }

                                }
                                // Message 14 is sent even when no rows were added, so the dialog
                                // can open with an empty list.
                                handler.sendEmptyMessage(14);
                            } else {
                                handler.sendEmptyMessage(10);
                            }
                        } catch (JSONException e) {
                            // A reply without a "Result" array or with a row missing a key ends
                            // here as message 10, the generic error dialog. Rows already added
                            // stay in the list.
                            handler.sendEmptyMessage(10);
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            handler.sendEmptyMessage(10);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // HTTP errors are sorted by status: 406 shows the server's own message, 403 an
                // unauthorized dialog, and any other status, or no response at all, such as a
                // timeout or no connection, the network error message 11.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            // The 406 body must be JSON with a "message" field; if it is not, the
                            // generic network error is shown instead of message 15.
                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                        headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        // The timeout comes from AppLink.TIMEOUT_IN_MS; the retry count and backoff multiplier are
        // Volley's defaults, so a slow server can be asked more than once before the error
        // listener runs.
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the blocks of the chosen tehsil into blockAL and posts message 3. The click handler
     * only calls it once tehshil_id is not "0".
     */
    public void getBlock() {
        showDialog();
        // The same endpoint serves several lists, chosen by cmdtype: 1 tehsils, 2 blocks, 3
        // thanas, 4 mandis and 5 palikas. Only the block request passes a tehsil; the others send
        // tehsil=0 and filter by district alone.
        String url =AppLink.App_Url+ "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=2&tehsil="+tehshil_id;
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    BlockModel blockModel = new BlockModel();
                                    // Key names differ from the district reply: here
                                    // "r_valuetext_h" is the Hindi name and "r_valuetext" the
                                    // English one. The same key names are used for tehsils,
                                    // thanas, mandis and palikas.
                                    blockModel.setBlockCode(obj.getString("r_valueid"));
                                    blockModel.setBlockName_h(obj.getString("r_valuetext_h"));
                                    blockModel.setBlockName_e(obj.getString("r_valuetext"));
                                    blockAL.add(blockModel);
                                }
                                // Message 3 opens the block dialog.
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                        headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the mandis of the chosen district into mandiAL and posts message 12. It is reached
     * only from the mandi row, which onCreate makes visible for level 27.
     */
    public void getMandi() {
        showDialog();
        String url =AppLink.App_Url+ "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=4&tehsil=0";
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    MandiModel mandiModel = new MandiModel();
                                    mandiModel.setValueId(obj.getString("r_valueid"));
                                    mandiModel.setValueText(obj.getString("r_valuetext"));
                                    mandiModel.setValueTextH(obj.getString("r_valuetext_h"));
                                    mandiAL.add(mandiModel);
                                }
                                handler.sendEmptyMessage(12);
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                        headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the palikas of the chosen district into palikaAL and posts message 13. It is reached
     * from the palika row, shown by onCreate for level 39.
     */
    public void getPalika() {
        showDialog();
        String url =AppLink.App_Url+ "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=5&tehsil=0";
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    PalikaModel palikaModel = new PalikaModel();
                                    palikaModel.setValueId(obj.getString("r_valueid"));
                                    palikaModel.setValueTextH(obj.getString("r_valuetext_h"));
                                    palikaModel.setValueText(obj.getString("r_valuetext"));
                                    palikaAL.add(palikaModel);
                                }
                                handler.sendEmptyMessage(13);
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
               headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the village panchayats of the chosen block into gramAL and posts message 4. The
     * click handler calls it only once block_id is not "0".
     */
    public void getPanchayat() {
        showDialog();
        String url = AppLink.App_Url + "village-panchayat-block-wise?blockId=" + block_id;
        System.out.println("village panchayat "+url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    VillagePanchaytModel gramModel = new VillagePanchaytModel();
                                    // This endpoint uses different keys from the district-wise
                                    // one: "value_id" for the code, "value_text_u" for the Hindi
                                    // name and "value_text" for the English one. The village reply
                                    // uses the same three.
                                    gramModel.setGramCode(obj.getString("value_id"));
                                    gramModel.setGramName_h(obj.getString("value_text_u"));
                                    gramModel.setGramname_e(obj.getString("value_text"));
                                    gramAL.add(gramModel);
                                }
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the tehsils of the chosen district into tehsilAL and posts message 1. The urban and
     * rural paths both start from this list.
     */
    public void getTehshil() {
        showDialog();
        String url = AppLink.App_Url + "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=1&tehsil=0";
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    TehsilModel tehsilModel = new TehsilModel();
                                    tehsilModel.setTehsilCode(obj.getString("r_valueid"));
                                    tehsilModel.setTehsilName_h(obj.getString("r_valuetext_h"));
                                    tehsilModel.setTehsilName_e(obj.getString("r_valuetext"));
                                    tehsilAL.add(tehsilModel);
                                }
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the thanas of the chosen district into thanaAL and posts message 2. Thana is
     * independent of tehsil and block, and no pick below it depends on it.
     */
    public void getThana() {
        showDialog();
        String url = AppLink.App_Url+ "thana-tehsil-block-district-wise?district=" + district_id + "&cmdtype=3&tehsil=0";
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    ThanaModel thanaModel = new ThanaModel();
                                    thanaModel.setThanaCode(obj.getString("r_valueid"));
                                    thanaModel.setThanaName_h(obj.getString("r_valuetext_h"));
                                    thanaModel.setThanaName_e(obj.getString("r_valuetext"));
                                    thanaAL.add(thanaModel);
                                }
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the towns of the chosen district into townAreaAL and posts message 6. The handler
     * opens the dialog only when at least one town arrived, and otherwise shows "Town not
     * available".
     */
    public void getTown() {
        showDialog();
        String url = AppLink.App_Url + "town-area-district-wise?districtId=" + district_id;
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    TownAreaModel townAreaModel = new TownAreaModel();
                                    // Only the id and the "value_text_u" name are stored, and the
                                    // town dialog shows that one name whatever the language
                                    // setting is.
                                    townAreaModel.setuLBID(obj.getString("value_id"));
                                    townAreaModel.setuLBNAME_E(obj.getString("value_text_u"));
                                    townAreaAL.add(townAreaModel);
                                }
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                    headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches the villages of the chosen panchayat into villageAL and posts message 5. The click
     * handler calls it only once panchayat_id is not "0".
     */
    public void getVillage() {
        showDialog();
        String url = AppLink.App_Url +"village-panchayat-wise?panchayatId="+panchayat_id;
        System.out.println("Village Url : "+url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    VillageModel villageModel = new VillageModel();
                                    villageModel.setVillage_code(obj.getString("value_id"));
                                    villageModel.setVill_name_e(obj.getString("value_text"));
                                    villageModel.setVill_name_h(obj.getString("value_text_u"));
                                    villageAL.add(villageModel);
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Fetches wards by district alone, with the other three parameters fixed, into wardAL and
     * posts message 7. The town pick therefore does not filter the wards; it only clears the ward
     * list so the list is fetched again.
     */
    public void getWard() {
        showDialog();
        String url = AppLink.App_Url + "get-ward-town-area-wise?param1=" + district_id + "&param2=0&param3=0&param4=1";
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = CommonUtility.fixEncodingUnicode(response);
                            JSONObject jsonObject = new JSONObject(json);
                            if (response != null) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    WardModel wardModel = new WardModel();
                                    wardModel.setuLBID(obj.getString("r_valueid"));
                                    // The English ward name comes from "r_valuetexte" and the
                                    // Hindi one from "r_valuetext". The ward dialog uses only the
                                    // English one.
                                    wardModel.setwARDNAME_E(obj.getString("r_valuetexte"));
                                    wardModel.setwARDNAME_H(obj.getString("r_valuetext"));
                                    wardAL.add(wardModel);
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
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    int responseCode = networkResponse.statusCode;
                    if( responseCode == 406){
                        try{
                            String body;
                            //get response body and parse with appropriate encoding
                            body = new String(networkResponse.data, StandardCharsets.UTF_8);

                            JSONObject jObj = new JSONObject(body);
                            errorMessage = jObj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception ex ){
                            handler.sendEmptyMessage(11);
                        }
                    }
                    else if( responseCode == 403){
                        handler.sendEmptyMessage(16);

                    }
                    else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(11);
                    }
                }
                else {
                    handler.sendEmptyMessage(11);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key","YOUR_API_KEY");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Checks the picks in a fixed order and stops at the first failure with a dialog. If all pass,
     * it maps the urban type to the code that is sent, copies town or ward picks into block or
     * panchayat fields, writes the bundle and opens the next screen. Nothing is sent until every
     * check has passed.
     */
    public void goToNextScreen() {
        // The address is taken as typed, so any non-empty text, even spaces only, passes the empty
        // check below.
        bfy_full_address=et_full_address.getText().toString();

        Log.d("Previous District Id = ",previousDistrictId);
        Log.d("Current District Id = ",district_id);

        if(district_id.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_district_error), Boolean.TRUE);
            return;
        }
        // A previous district of "0" disables this check. Otherwise the district picked here must
        // equal it, so a registration started for one district cannot switch to another. The
        // dialog text is a fixed Hindi string.
        if(!previousDistrictId.equals("0") && !previousDistrictId.equals(district_id))
        {
            CommonUtility.CommonDialog(ctx, "", "पिछला जिला और वर्तमान जिला मेल नहीं खाते। कृपया सही जानकारी दर्ज करें।", Boolean.TRUE);
            return;
        }
        // The level checks are separate ifs, each tied to one levelId: 27 needs a mandi, 39 a
        // palika, 25 a tehsil and 28 a block. Level 28 also forces rural in onCreate, so the rural
        // checks below repeat its tehsil and block requirement.
        if(levelId.equals("27")){
            if (mandi_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_mandi_error), Boolean.TRUE);
                return;
            }
        }
        if(levelId.equals("39")){
            if (palika_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_palika_err), Boolean.TRUE);
                return;
            }
        }
        if(levelId.equals("25")){
            if (tehshil_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_tehshl_error), Boolean.TRUE);
                return;
            }
        }
        if(levelId.equals("28")){
            if (block_id.equals("0")){
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_block_error), Boolean.TRUE);
                return;
            }
        }
        // Department "1" needs a thana whatever the level or area. onCreate may not show the thana
        // star for it, since that star is only reached when none of the level branches there
        // matched.
        if(departmentId.equals("1")){
            if (thana_id.equals("0")){
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_thana_eror), Boolean.TRUE);
                return;
            }
        }
        // Rural needs tehsil, then block, then village. Panchayat is not checked itself, but a
        // village can only be fetched once a panchayat is picked, and a panchayat pick resets the
        // village.
        if(area_Id.equals("0")) {
            if(tehshil_id.equals("0")){
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_tehshl_error), Boolean.TRUE);
                return;
            }
            else if(block_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_block_error), Boolean.TRUE);
                return;
            }
            else if (village_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_village_error), Boolean.TRUE);
                return;
            }
        }

        // Urban always needs a tehsil. Nagar nigam ("0") then needs a ward, while nagar palika
        // ("2") and nagar panchayat ("3") need a town.
        if(area_Id.equals("1")) {
            if(tehshil_id.equals("0")){
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_tehshl_error), Boolean.TRUE);
                return;
            }
            else if(urbanAreaType.equals("0") && ward_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_ward_error), Boolean.TRUE);
                return;
            }
            else if(urbanAreaType.equals("2") && town_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_town_error), Boolean.TRUE);
                return;
            }
            else if(urbanAreaType.equals("3") && town_id.equals("0")) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.select_town_error), Boolean.TRUE);
                return;
            }

        }
        if (bfy_full_address.equals("")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.enter_address_error), Boolean.TRUE);
            return;
        }
        Log.d("urban type value",urbanAreaType);
        // The type is rewritten to the code that is sent on: "0" becomes "10", "2" becomes "11"
        // and "3" becomes "12", while a rural address always sends "0". The rewrite is made on a
        // local copy, so the field keeps the type chosen and a second submit checks it again.
        String urbanAreaType = this.urbanAreaType;
        if(area_Id.equals("1") && urbanAreaType.equals("0"))
        {
            urbanAreaType = "10";
        }
        else  if(area_Id.equals("1") && urbanAreaType.equals("2"))
        {
            urbanAreaType = "11";
        }
        else if(area_Id.equals("1") && urbanAreaType.equals("3"))
        {
            urbanAreaType = "12";
        }
        else if(area_Id.equals("0")){
            urbanAreaType="0";
        }

        // Unlike the local type, these writes change the fields themselves: after a nagar nigam
        // submit with ward "12" named W, panchayat_id is "12" and panchayatName is W, both here
        // and in the bundle.
        if(area_Id.equals("1") && urbanAreaType.equals("10"))
        {
            panchayat_id = ward_id;
            panchayatName = wardName;
        }

        // For nagar palika and nagar panchayat the town is sent in the block fields, so the
        // bundle's block_id carries the town id; town_id is also sent under its own key.
        if(area_Id.equals("1") && urbanAreaType.equals("11"))
        {
            block_id = town_id;
            blockName = townName;
        }
        else if(area_Id.equals("1") && urbanAreaType.equals("12"))
        {
            block_id = town_id;
            blockName = townName;
        }

        // levelId 40 with department 136 is set up in onCreate as urban nagar nigam, so this
        // copies the ward into the panchayat fields just as the first block above does.
        if(levelId.equals("40") && urbanAreaType.equals("10"))
        {
            panchayat_id = ward_id;
            panchayatName = wardName;
        }

        // putString replaces any value left under the same key, so a second press of Next after
        // returning from the next screen rewrites every key with the current picks.
        bundle.putString("same_address", same_address);
        bundle.putString("urbanAreaType",urbanAreaType);
        bundle.putString("area_Id", area_Id);
        bundle.putString("areaName", areaName);
        bundle.putString("district_id", district_id);
        bundle.putString("districtName", districtName);
        bundle.putString("tehshil_id", tehshil_id);
        bundle.putString("tehshilName", tehshilName);
        bundle.putString("thana_id", thana_id);
        bundle.putString("thanaName", thanaName);
        bundle.putString("block_id", block_id);
        bundle.putString("blockName", blockName);
        bundle.putString("panchayat_id", panchayat_id);
        bundle.putString("panchayatName", panchayatName);
        bundle.putString("village_id", village_id);
        bundle.putString("villageName", villageName);
        bundle.putString("town_id", town_id);
        bundle.putString("townName", townName);
        bundle.putString("ward_id", ward_id);
        bundle.putString("wardName", wardName);
        bundle.putString("mandi_id",mandi_id);
        bundle.putString("mandiName",mandiName);
        bundle.putString("palika_id",palika_id);
        bundle.putString("palikaName",palikaName);
        bundle.putString("bfy_full_address",bfy_full_address);

        // The district flag is true for ids "166" and "171", the codes the district dialog gives
        // Jhansi and Chitrakoot; the department flag is for "136"; the category flag for "15303"
        // or "15090".
        boolean isRestrcitedDistricotJhansi = false;
        boolean isWaterDepartment = false;
        boolean isInvalidCategory= false;

        if(district_id.equals("166") || district_id.equals("171"))
        {
            isRestrcitedDistricotJhansi = true;
        }
        else
        {
            isRestrcitedDistricotJhansi = false;
        }

        if(departmentId.equals("136"))
        {
            isWaterDepartment = true;
        }
        else
        {
            isWaterDepartment = false;
        }

        if(categoryId.equals("15303") || categoryId.equals("15090") )
        {
            isInvalidCategory = true;
        }
        else
        {
            isInvalidCategory = false;
        }

        System.out.println("CategoryId : "+categoryId+" depId : "+departmentId+" district_id : "+district_id);
        System.out.println("isRestrictedDistrcit : "+isRestrcitedDistricotJhansi+" isWaterDepartment : "+isWaterDepartment+" isInvalidCategory : "+isInvalidCategory);

        // Example: district "166", department "136", category "15400": the first two flags are
        // true and the third false, so the screen stops with the fixed Hindi message. With
        // category "15303" the third flag is true and Next goes on.
        if((isRestrcitedDistricotJhansi && isWaterDepartment && !isInvalidCategory ))
        {
            CommonUtility.CommonDialog(ctx, "", "ये सन्दर्भ श्रेणी झाँसी एवं चित्रकूट जनपद के लिए उपलब्ध नहीं है। कृपया इसके स्थान पर झाँसी/चित्रकूट में पेयजलापूर्ति सम्बन्धी या झाँसी एवं चित्रकूट मण्डल में पेयजल कनेक्शन से सम्बंधित शिकायत का निस्तारण चुने।", Boolean.TRUE);
            return;
        }

        // Android 10 (API 29, Q) and later go to Registration_Fourth, earlier versions to
        // Registration_Fourth_21_28. Both receive the bundle under the "Bundle" key this screen
        // reads in onCreate.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(ctx, Registration_Fourth.class);
            intent.putExtra("Bundle", bundle);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(ctx, Registration_Fourth_21_28.class);
            intent.putExtra("Bundle", bundle);
            startActivity(intent);
        }
    }

    /**
     * Shows blockAL in a full-screen dialog that cannot be dismissed by back or an outside tap,
     * only by the exit icon or a pick. The other pick dialogs are built the same way on the same
     * layout.
     */
    public void listItemBlock() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.block);
        blockAdapter = new BlockAdapter(ctx, blockAL);
        list_item.setAdapter(blockAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A block pick resets the panchayat and village lists and picks, since both depend
                // on the block. Town and ward are left alone, because they hang off the tehsil and
                // district.
                BlockModel blockModel = blockAL.get(position);
                block_id = blockModel.getBlockCode();
                if (languageCode.equals("hi")) {
                    blockName = blockModel.getBlockName_h();
                } else {
                    blockName = blockModel.getBlockName_e();
                }
                tv_block.setText(blockName);
                if (gramAL.size() > 0)
                    gramAL.clear();
                if (villageAL.size() > 0)
                    villageAL.clear();
                tv_panchayat.setText(getString(R.string.choose_gram));
                panchayat_id = "0";
                panchayatName="";
                tv_village.setText(getString(R.string.choose_village));
                village_id = "0";
                villageName = "";
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows the district list. For department 136 with category 15303 or 15090 it first replaces
     * districtAl with fixed entries; because the list is then non-empty, later taps show those
     * entries again without fetching.
     */
    public void listItemDistrictDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.district);

        // For these water department categories only Jhansi (and Chitrakoot) are offered
        if(departmentId.equals("136") && (categoryId.equals("15303") || categoryId.equals("15090"))) {
            districtAl.clear();
            // An urban nagar nigam address is offered Jhansi (code 166) alone; every other area
            // and type gets Jhansi and Chitrakoot (code 171). These codes are the ones
            // goToNextScreen tests to restrict department 136.
            if(area_Id == "1" && urbanAreaType == "0") {
                String districtName = "Jhansi", districtNameh = "झांसी";

                DistrictModel districtModel = new DistrictModel();
                districtModel.setDistrict_code(166);
                districtModel.setDistrictName_e(districtName);
                districtModel.setDistrictName_h(districtNameh);
                Log.d("District Id : ", String.valueOf(districtModel.getDistrict_code()));
                districtAl.add(districtModel);
            }
            else {
                String districtName = "Jhansi", districtNameh = "झांसी";

                DistrictModel districtModel = new DistrictModel();
                districtModel.setDistrict_code(166);
                districtModel.setDistrictName_e(districtName);
                districtModel.setDistrictName_h(districtNameh);
                Log.d("District Id : ", String.valueOf(districtModel.getDistrict_code()));
                districtAl.add(districtModel);

                districtName = "Chitrakoot";
                districtNameh = "चित्रकूट";

                districtModel = new DistrictModel();
                districtModel.setDistrict_code(171);
                districtModel.setDistrictName_e(districtName);
                districtModel.setDistrictName_h(districtNameh);
                Log.d("District Id : ", String.valueOf(districtModel.getDistrict_code()));
                districtAl.add(districtModel);
            }
            DistrictAdapter districtAdapter = new DistrictAdapter(ctx, districtAl);
            list_item.setAdapter(districtAdapter);
        }else {

            DistrictAdapter districtAdapter = new DistrictAdapter(ctx, districtAl);
            list_item.setAdapter(districtAdapter);
        }

        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The int district code is turned back into a string, so district_id always holds
                // only digits and the Integer.parseInt calls in the checkbox listener can read it.
                DistrictModel districtModel = districtAl.get(position);

                int dis_id = districtModel.getDistrict_code();
                district_id = ""+dis_id;

                System.out.println("District Id : "+dis_id);

                if (languageCode.equals("hi")) {
                    districtName = districtModel.getDistrictName_h();
                } else {
                    districtName = districtModel.getDistrictName_e();
                }

                tv_district.setText(districtName);
                cb_same_as_privious.setChecked(false);
                et_full_address.setText("");
                bfy_full_address="";

                // Only a district whose code is 0 would take this branch; any other pick shows the
                // same-as-previous box, which areaChange hides.
                if (district_id.equals("0")) {
                    cb_same_as_privious.setChecked(false);
                    cb_same_as_privious.setVisibility(View.GONE);
                    same_address = "0";
                    et_full_address.setText("");
                    bfy_full_address="";
                }
                else{
                    cb_same_as_privious.setVisibility(View.VISIBLE);
                }

                // Every list and pick below the district is cleared, so each one is fetched again
                // for the new district on its next tap.
                if (tehsilAL.size()>0)
                    tehsilAL.clear();
                // The district list itself is kept, so reopening the dialog needs no fetch; only
                // areaChange clears it.
                if (thanaAL.size()>0)
                    thanaAL.clear();
                if (blockAL.size()>0)
                    blockAL.clear();
                if (gramAL.size()>0)
                    gramAL.clear();
                if (villageAL.size()>0)
                    villageAL.clear();
                if (townAreaAL.size()>0)
                    townAreaAL.clear();
                if (wardAL.size()>0)
                    wardAL.clear();
                if (palikaAL.size()>0)
                    palikaAL.clear();
                if (mandiAL.size()>0)
                    mandiAL.clear();
                // The palika row gets a fixed English prompt here, while areaChange sets it from a
                // string resource.
                tv_mandi.setText(getString(R.string.select));
                mandi_id="0";
                mandiName="";
                tv_palika.setText("Select Palika");
                palika_id="0";
                palikaName="";
                tv_tehsil.setText(getString(R.string.choose_tehsil));
                tehshil_id="0";
                tehshilName="";
                tv_thana.setText(getString(R.string.choose_thana));
                thana_id="0";
                thanaName="";
                tv_block.setText(getString(R.string.choose_block));
                block_id="0";
                blockName="";
                tv_panchayat.setText(getString(R.string.choose_gram));
                panchayat_id="0";
                panchayatName="";
                tv_village.setText(getString(R.string.choose_village));
                village_id="0";
                villageName="";
                tv_town.setText(getString(R.string.choose_town));
                town_id="0";
                townName="";
                tv_ward.setText(getString(R.string.choose_ward));
                ward_id="0";
                wardName="";
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows mandiAL and stores the chosen mandi. Nothing depends on the mandi, so a pick clears no
     * other field.
     */
    public void listItemMandi() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        ListView listView = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.select_mandi);
        mandiAdapter = new MandiAdapter(ctx, mandiAL);
        listView.setAdapter(mandiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MandiModel mandiModel = mandiAL.get(position);
                mandi_id = mandiModel.getValueId();
                if (languageCode.equals("hi")) {
                    mandiName = mandiModel.getValueTextH();
                } else {
                    mandiName = mandiModel.getValueText();
                }
                tv_mandi.setText(mandiName);
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows palikaAL and stores the chosen palika. No other pick depends on it, so a pick clears
     * nothing else.
     */
    public void listItemPalika() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        ListView listView = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.select_nagarpalika);
        palikaAdapter = new PalikaAdapter(ctx, palikaAL);
        listView.setAdapter(palikaAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PalikaModel palikaModel = palikaAL.get(position);
                palika_id = palikaModel.getValueId();
                if (languageCode.equals("hi")) {
                    palikaName = palikaModel.getValueTextH();
                } else {
                    palikaName = palikaModel.getValueText();
                }
                tv_palika.setText(palikaName);
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows gramAL. A panchayat pick resets the village list and pick, since villages are fetched
     * by panchayat.
     */
    public void listItemPanchayat() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.gram);
        gramAdapter = new VillagePanchaytAdapter(ctx, gramAL);
        list_item.setAdapter(gramAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VillagePanchaytModel gramModel = gramAL.get(position);
                panchayat_id = gramModel.getGramCode();
                if (languageCode.equals("hi")) {
                    panchayatName = gramModel.getGramName_h();
                } else {
                    panchayatName = gramModel.getGramname_e();
                }
                tv_panchayat.setText(panchayatName);
                if (villageAL.size() > 0)
                    villageAL.clear();
                tv_village.setText(getString(R.string.choose_village));
                village_id = "0";
                villageName = "";
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows tehsilAL. A tehsil pick resets block, panchayat, village, town and ward with their
     * lists, because the click handler gates block and town on the tehsil; thana, mandi and palika
     * stay, as they depend on the district alone.
     */
    public void listItemTehsil() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.tehshil);
        tehsilAdapter = new TehsilAdapter(ctx, tehsilAL);
        list_item.setAdapter(tehsilAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TehsilModel tehsilModel = tehsilAL.get(position);
                tehshil_id = tehsilModel.getTehsilCode();
                if (languageCode.equals("hi")) {
                    tehshilName = tehsilModel.getTehsilName_h();
                } else {
                    tehshilName = tehsilModel.getTehsilName_e();
                }
                tv_tehsil.setText(tehshilName);
                if (blockAL.size() > 0)
                    blockAL.clear();
                if (gramAL.size() > 0)
                    gramAL.clear();
                if (villageAL.size() > 0)
                    villageAL.clear();

                if (townAreaAL.size()>0)
                    townAreaAL.clear();
                if (wardAL.size()>0)
                    wardAL.clear();
                tv_block.setText(getString(R.string.choose_block));
                block_id = "0";
                blockName="";
                tv_panchayat.setText(getString(R.string.choose_gram));
                panchayat_id = "0";
                panchayatName = "";
                tv_village.setText(getString(R.string.choose_village));
                village_id = "0";
                villageName = "";
                tv_town.setText(getString(R.string.choose_town));
                town_id="0";
                townName = "";
                tv_ward.setText(getString(R.string.choose_ward));
                ward_id = "0";
                wardName="";
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows thanaAL and stores the chosen thana. Nothing else is cleared, since no other level is
     * fetched by thana.
     */
    public void listItemThana() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.thana);
        thanaAdapter = new ThanaAdapter(ctx, thanaAL);
        list_item.setAdapter(thanaAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ThanaModel thanaModel = thanaAL.get(position);
                thana_id = thanaModel.getThanaCode();
                if (languageCode.equals("hi")) {
                    thanaName = thanaModel.getThanaName_h();
                } else {
                    thanaName = thanaModel.getThanaName_e();
                }
                tv_thana.setText(thanaName);
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows townAreaAL. A town pick resets the ward list and pick. The name comes from the one
     * stored field whatever the language, and the dialog title uses the same string as the ward
     * dialog.
     */
    public void listItemTown() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.nagar);
        townAreaAdapter = new TownAreaAdapter(ctx, townAreaAL);
        list_item.setAdapter(townAreaAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TownAreaModel townAreaModel = townAreaAL.get(position);
                town_id = townAreaModel.getuLBID();
                townName = townAreaModel.getuLBNAME_E();
                tv_town.setText(townName);
                if (wardAL.size() > 0)
                    wardAL.clear();
                tv_ward.setText(getString(R.string.choose_ward));
                ward_id = "0";
                wardName = "";
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows villageAL and stores the chosen village, the lowest rural level, so a pick clears
     * nothing else.
     */
    public void listItemVillage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.village);
        villageAdapter = new VillageAdapter(ctx, villageAL);
        list_item.setAdapter(villageAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VillageModel villageModel = villageAL.get(position);
                village_id = villageModel.getVillage_code();
                if (languageCode.equals("hi")) {
                    villageName = villageModel.getVill_name_h();
                } else {
                    villageName = villageModel.getVill_name_e();
                }
                tv_village.setText(villageName);
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows wardAL and stores the chosen ward. The id is read through getuLBID and the name is
     * always the English one.
     */
    public void listItemWard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Registration_Third.this);
        View dialogView = getLayoutInflater().inflate(R.layout.list_item_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        ImageView iv_exit = dialogView.findViewById(R.id.iv_exit);
        TextView hed = dialogView.findViewById(R.id.hed);
        list_item = dialogView.findViewById(R.id.list_item);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        hed.setText(R.string.nagar);
        wardAdapter = new WardAdapter(ctx, wardAL);
        list_item.setAdapter(wardAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                WardModel wardModel = wardAL.get(position);
                ward_id = wardModel.getuLBID();
                wardName = wardModel.getwARDNAME_E();
                tv_ward.setText(wardName);
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Most rows follow one pattern: if the list is cached, show it; otherwise fetch it. The parent
     * check runs on both paths, so a cached list is not shown once its parent has been reset to
     * "0".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                goToNextScreen();
                break;
            // The tehsil, thana and ward rows need a district; the same tehsil error text is used
            // for all three.
            case R.id.ll_tehsil:
                if (tehsilAL.size()>0) {
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        listItemTehsil();
                    }
                } else{
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        getTehshil();
                    }
                }
                break;

            // Mandi and palika show a cached list without checking the district; their lists are
            // only filled after a district was picked, and a district pick or areaChange clears
            // them.
            case R.id.ll_mandi:
                if (mandiAL.size()>0) {
                        listItemMandi();
                } else{
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        getMandi();
                    }
                }
                break;

            case R.id.ll_palika:
                if (palikaAL.size()>0) {
                    listItemPalika();
                } else{
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        getPalika();
                    }
                }
                break;

            case R.id.ll_thana:
                if (thanaAL.size()>0) {
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        listItemThana();
                    }
                } else{
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        getThana();
                    }
                }
                break;

            // Blocks need a tehsil, since the block request sends tehshil_id.
            case R.id.ll_block:
                if (blockAL.size()>0) {
                    if (tehshil_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), Boolean.TRUE);
                    } else {
                        listItemBlock();
                    }
                } else{
                    if (tehshil_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), Boolean.TRUE);
                    } else {
                        getBlock();
                    }
                }
                break;

            // Panchayats need a block, and villages below need a panchayat; each shows its own
            // error text when the parent is missing.
            case R.id.ll_panchayat:
                if (gramAL.size()>0) {
                    if (block_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_gram), Boolean.TRUE);
                    } else {
                        listItemPanchayat();
                    }
                } else{
                    if (block_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_gram), Boolean.TRUE);
                    } else {
                        getPanchayat();
                    }
                }
                break;

            case R.id.ll_village:
                if (villageAL.size()>0) {
                    if (panchayat_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_village), Boolean.TRUE);
                    } else {
                        listItemVillage();
                    }
                } else{
                    if (panchayat_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_village), Boolean.TRUE);
                    } else {
                        getVillage();
                    }
                }
                break;

            // Towns are gated on the tehsil with the block error text, though the town request
            // itself sends only the district.
            case R.id.ll_town:
                if (townAreaAL.size()>0) {
                    if (tehshil_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), Boolean.TRUE);
                    } else {
                        listItemTown();
                    }
                } else{
                    if (tehshil_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_block), Boolean.TRUE);
                    } else {
                        getTown();
                    }
                }
                break;

            case R.id.ll_ward:
                if (wardAL.size()>0) {
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        listItemWard();
                    }
                } else{
                    if (district_id.equals("0")) {
                        CommonUtility.CommonDialog(ctx, "", getString(R.string.error_msg_tehshil), Boolean.TRUE);
                    } else {
                        getWard();
                    }
                }
                break;

            // The district row has no parent to check. When districtAl is empty the level sent is
            // chosen in order: "37" for level 37 with an urban nagar nigam address, then "1" for
            // any other urban nagar nigam address, then the screen's own levelId.
            case R.id.ll_district:
                if (districtAl.size()>0) {
                        listItemDistrictDialog();
                } else{

                    if(levelId.equals("37") && area_Id.equals("1") && urbanAreaType.equals("0"))
                    districtList("37");
                    else if(area_Id == "1" && urbanAreaType == "0")
                        districtList("1");
                    else
                        districtList(levelId);
                }
                break;

        }
    }

    /**
     * Builds the screen in an order the listeners need: lists first, then the bundle, the toolbar
     * and views, and last the level and department rules that may check radio buttons and so run
     * the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = Registration_Third.this;
        setContentView(R.layout.activity_registration___second);
        // The lists must exist before addFindViewById, because the listeners it registers call
        // areaChange, which clears all of them.
        districtAl = new ArrayList<DistrictModel>();
        tehsilAL = new ArrayList<TehsilModel>();
        thanaAL= new ArrayList<ThanaModel>();
        blockAL = new ArrayList<BlockModel>();
        gramAL = new ArrayList<VillagePanchaytModel>();
        villageAL = new ArrayList<VillageModel>();
        townAreaAL = new ArrayList<TownAreaModel>();
        wardAL = new ArrayList<WardModel>();
        addressAl = new ArrayList<AddressModel>();
        mandiAL = new ArrayList<MandiModel>();
        palikaAL = new ArrayList<PalikaModel>();
        bundle=new Bundle();
        // The incoming extra replaces the empty Bundle made just above, so this screen writes its
        // picks into the bundle it was given.
        bundle = getIntent().getBundleExtra("Bundle");
        addToolbar();
        addFindViewById();



        // These keys must be in the incoming bundle: the equals calls below and in goToNextScreen
        // read them straight away.
        levelId = bundle.getString("levelId");
        departmentId = bundle.getString("department_id");
        categoryId = bundle.getString("category_id");
        previousDistrictId = bundle.getString("districtId");
        bundleDistrictName = bundle.getString("districtName");

        Log.d("Previous District Id and District Name =",previousDistrictId+","+bundleDistrictName);
        Log.d("department and Level and categoryId =",levelId+","+departmentId+","+categoryId);
        System.out.println("department and Level and categoryId ="+levelId+","+departmentId+","+categoryId);
        // Only the first matching branch runs. A level 25 registration from department "1"
        // therefore shows the tehsil star but not the thana star, while goToNextScreen still asks
        // for a thana.
        if (levelId.equals("27")){
            ll_sh_mandi.setVisibility(View.VISIBLE);
        }

        else if (levelId.equals("39") && departmentId.equals("136")){
            ll_sh_palika.setVisibility(View.VISIBLE);
            rb_urban.setChecked(true);
            rb_rural.setEnabled(false);
            rb_urban.setEnabled(false);
            ll_urban_area_sh.setVisibility(View.VISIBLE);
            rb_nagar_nigam.setEnabled(false);
            rb_nagar_palika.setChecked(true);
            showHide();
            urbanAreaType ="2";
        }

        else if (levelId.equals("40") && departmentId.equals("136")){
            rb_urban.setChecked(true);
            rb_rural.setEnabled(false);
            rb_urban.setEnabled(false);
            ll_urban_area_sh.setVisibility(View.VISIBLE);
            rb_nagar_palika.setEnabled(false);
            rb_nagar_panchayat.setEnabled(false);
            rb_nagar_nigam.setChecked(true);
            showHide();
            urbanAreaType="0";
        }

        else if (levelId.equals("39")){
            ll_sh_palika.setVisibility(View.VISIBLE);
            rb_nagar_palika.setChecked(true);
            urbanAreaType="2";
        }

        else if (levelId.equals("25")){
            tv_tehsil_star.setVisibility(View.VISIBLE);
        }

        else if (departmentId.equals("1")){
            tv_thana_star.setVisibility(View.VISIBLE);
        }

        else if (levelId.equals("28")){
            tv_block_star.setVisibility(View.VISIBLE);
            rb_rural.setChecked(true);
            rb_rural.setEnabled(false);
            rb_urban.setEnabled(false);
        }

        else {
            ll_sh_mandi.setVisibility(View.GONE);
            ll_sh_palika.setVisibility(View.GONE);
            tv_tehsil_star.setVisibility(View.GONE);
            tv_thana_star.setVisibility(View.GONE);
            tv_block_star.setVisibility(View.GONE);
            rb_rural.setChecked(true);
            rb_rural.setEnabled(true);
            rb_urban.setEnabled(true);
        }
    }

    /**
     * Shows the sections for the current area: rural shows block, panchayat and village; urban
     * shows the ward section and, except at level 40, the town section. The urban type listener
     * may then hide the town or ward section again for the chosen type.
     */
    public void showHide() {
        if (area_Id.equals("0")){
            ll_town_h_s.setVisibility(View.GONE);
            ll_ward_h_s.setVisibility(View.GONE);
            ll_block_s_h.setVisibility(View.VISIBLE);
            ll_panchayat_s_h.setVisibility(View.VISIBLE);
            ll_village_s_h.setVisibility(View.VISIBLE);
        }
        else {
            if (levelId.equals("40")  ){
                ll_town_h_s.setVisibility(View.GONE);
            }
            else{
                ll_town_h_s.setVisibility(View.VISIBLE);
            }

            ll_ward_h_s.setVisibility(View.VISIBLE);
            ll_block_s_h.setVisibility(View.GONE);
            ll_panchayat_s_h.setVisibility(View.GONE);
            ll_village_s_h.setVisibility(View.GONE);
        }
    }

    // Message codes: 1-7 and 12-14 open the matching pick list, 10, 11, 15 and 16 show errors
    private final Handler handler = new Handler(new Handler.Callback() {
        // The handler is created when the activity is constructed, on the main thread, so this
        // callback runs there and can build dialogs. The worker threads in the fetch methods only
        // post message numbers to it.
        @Override
        public boolean handleMessage(Message msg) {
            // The progress dialog is dismissed first for every message, success or error, so it
            // never stays up after a fetch ends.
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
                    // Towns and wards can come back empty for a district, so these two cases check
                    // the list before opening a dialog and show a fixed message instead. The other
                    // lists open their dialogs even when empty.
                    if (townAreaAL.size()>0) {
                        listItemTown();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", "Town not available", Boolean.TRUE);
                    }
                    break;
                case 7:
                    if (wardAL.size()>0) {
                        listItemWard();
                    } else {
                        CommonUtility.CommonDialog(ctx, "", "Ward not available", Boolean.TRUE);
                    }
                    break;

                // Message 10 means the reply arrived but could not be read as the expected JSON;
                // 11 means a network or HTTP failure with no usable message.
                case 10:
                    CommonUtility.CommonDialog(ctx, "","Something went wrong please try after some time",Boolean.TRUE);
                    break;
                case 11:
                    CommonUtility.CommonDialog(ctx, "",getResources().getString(R.string.there_may_be),Boolean.TRUE);
                    break;

                case 12:
                    listItemMandi();
                    break;

                case 13:
                    listItemPalika();
                    break;
                case 14:
                    listItemDistrictDialog();
                    break;

                // The 406 text stored by the error listener is shown after a fixed prefix.
                case 15:
                    CommonUtility.CommonDialog(ctx, "Validation Failed!","Api Validation Failed - "+errorMessage,Boolean.TRUE);
                    break;

                case 16:
                    CommonUtility.CommonDialog(ctx, "Unauthorized User!","Api Validation Failed - Unauthorized User",Boolean.TRUE);
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing here
            // since it is not overridden.
            return false;
        }
    });
}
