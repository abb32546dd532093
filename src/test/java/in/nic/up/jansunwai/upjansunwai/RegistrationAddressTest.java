/*
 * Walks the first three complaint registration screens. Each screen is opened with the Bundle that
 * the previous screen put in its intent under the key Bundle. Static helpers build that chain:
 * firstScreen writes screen 1's output by hand, categoryPicked and secondScreen drive screen 2
 * against a StubServer, and ruralComplaint and urbanAddress fill screen 3, so a test can start at
 * any screen. The tests assert the ids each screen adds to the bundle, the rows each department
 * level shows or disables, and the validation messages. A last test checks that every address
 * adapter shows its rows sorted by name from row 0.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import in.nic.up.jansunwai.upjansunwai.adapter.BlockAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.DistrictAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.MandiAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.TehsilAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.ThanaAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.TownAreaAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.VillageAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.VillagePanchaytAdapter;
import in.nic.up.jansunwai.upjansunwai.adapter.WardAdapter;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_First;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_Fourth;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_Second;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_Third;
import in.nic.up.jansunwai.upjansunwai.model.BlockModel;
import in.nic.up.jansunwai.upjansunwai.model.DistrictModel;
import in.nic.up.jansunwai.upjansunwai.model.MandiModel;
import in.nic.up.jansunwai.upjansunwai.model.TehsilModel;
import in.nic.up.jansunwai.upjansunwai.model.ThanaModel;
import in.nic.up.jansunwai.upjansunwai.model.TownAreaModel;
import in.nic.up.jansunwai.upjansunwai.model.VillageModel;
import in.nic.up.jansunwai.upjansunwai.model.VillagePanchaytModel;
import in.nic.up.jansunwai.upjansunwai.model.WardModel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registering a complaint, screens 1 to 3: complainant, department and category, address. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationAddressTest {
    /**
     * secondScreen types substring(0, 43), "...has not been", and supplies substring(44), "cleaned
     * for two months.", as the voice result. The character at index 43, a space, is left out, so
     * the DETAILS that screen 3 receives shows that the appended speech is joined with a space.
     */
    static final String DETAILS = "The drain in front of my house has not been cleaned for two months.";

    @Before
    public void signedIn() throws Exception {
        // The screens pre-fill this number, and firstScreen repeats it as bfy_mobile1.
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", "9000000003");
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Every registration screen reads its input from the Bundle extra, so this builds the intent
     * the same way the previous screen's intent is built.
     */
    static <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Bundle", bundle)).setup().get();
    }

    /**
     * Screen 1's keys as the app's screen 1 fills them, so screens 2 and 3 can be tested without
     * driving screen 1; here referenceId is 1, genderId is 1 and notFromUp is 0.
     */
    static Bundle firstScreen() {
        Bundle bundle = new Bundle();
        for (String[] kv : new String[][]{{"referenceId", "1"}, {"isGroup", "0"}, {"bfy_name", "Ram"}, {"bfy_fName", "Shyam"},
                {"genderId", "1"}, {"bfy_mobile1", "9000000003"}, {"bfy_mobile2", ""}, {"bfy_email", "ram@example.in"},
                {"bfy_adhar_no", ""}, {"notFromUp", "0"}}) {
            bundle.putString(kv[0], kv[1]);
        }
        return bundle;
    }

    /** Screen 2 with a department and a category picked from the server's lists. */
    static Bundle secondScreen(String department, String category) throws Exception {
        Registration_Second second = categoryPicked(department, category);
        // Only the first part of the text is typed; the rest arrives through the voice button
        // below.
        type(second, R.id.et_application_details, DETAILS.substring(0, 43));
        // The voice button: the recognizer's first result is appended to the text.
        second.findViewById(R.id.microphoneButton).performClick();
        // The microphone shows a dialog first; its positive button starts the
        // ACTION_RECOGNIZE_SPEECH intent.
        StubSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent speech = StubSupport.nextScreen(second);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add(DETAILS.substring(44));
        // receiveResult hands back the heard list as the recognizer's result; its first entry is
        // appended to the details field.
        shadowOf(second).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        second.findViewById(R.id.btn_save).performClick();
        Intent third = StubSupport.nextScreen(second);
        assertEquals(Registration_Third.class.getName(), third.getComponent().getClassName());
        // Returns screen 2's output, which is screen 3's input.
        return third.getBundleExtra("Bundle");
    }

    @Test
    public void firstScreenFillsTheBundleAfterItsChecks() throws Exception {
        Registration_First first = Robolectric.buildActivity(Registration_First.class).setup().get();
        // Screen 1 fills the mobile from the signed-in user.
        assertEquals("9000000003", ((TextView) first.findViewById(R.id.et_mobile1)).getText().toString());
        type(first, R.id.et_fName, "Shyam");
        // With no gender chosen, Next shows select_gender and starts nothing.
        first.findViewById(R.id.btn_next).performClick();
        assertEquals(first.getString(R.string.select_gender), StubSupport.dialogMessage());
        assertNull(shadowOf(first).getNextStartedActivity());

        ((Spinner) first.findViewById(R.id.spn_gender)).setSelection(2);
        ((RadioButton) first.findViewById(R.id.rb_demand)).setChecked(true);
        // Spinner position 2 and rb_demand show up in the bundle below as genderId 2 and
        // referenceId 2; a malformed email is the next check to fail.
        type(first, R.id.et_email, "not an email");
        first.findViewById(R.id.btn_next).performClick();
        assertEquals(first.getString(R.string.enter_valid_email), StubSupport.dialogMessage());

        type(first, R.id.et_email, "ram@example.in");
        type(first, R.id.et_adhar_no, "123412341234");
        ((android.widget.CheckBox) first.findViewById(R.id.cb_not_from_up)).setChecked(true);
        // With a valid email and cb_not_from_up ticked, Next passes; the box shows up in the
        // bundle as notFromUp 1.
        first.findViewById(R.id.btn_next).performClick();
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(Registration_Second.class.getName(), second.getComponent().getClassName());
        Bundle bundle = second.getBundleExtra("Bundle");
        assertEquals("2", bundle.getString("referenceId"));
        assertEquals("Ram", bundle.getString("bfy_name"));
        assertEquals("Shyam", bundle.getString("bfy_fName"));
        assertEquals("2", bundle.getString("genderId"));
        assertEquals("9000000003", bundle.getString("bfy_mobile1"));
        assertEquals("123412341234", bundle.getString("bfy_adhar_no"));
        assertEquals("1", bundle.getString("notFromUp"));
    }

    @Test
    public void secondScreenCarriesTheDepartmentAndCategoryIds() throws Exception {
        // From the server's lists, Revenue with this category gives department 12, category 1201
        // and level 28, and the two parts of DETAILS come back joined.
        Bundle bundle = secondScreen("Revenue", "भूमि विवाद");
        assertEquals("12", bundle.getString("department_id"));
        assertEquals("1201", bundle.getString("category_id"));
        assertEquals("28", bundle.getString("levelId"));
        assertEquals(DETAILS, bundle.getString("application_details"));
    }

    @Test
    public void nagarNigamTileCarriesItsDistrict() throws Exception {
        StubSupport.server();
        Registration_Second second = open(Registration_Second.class, firstScreen());
        // Ticking the nagar nigam box shows its tick mark; ll_nn then picks the nagar nigam.
        second.findViewById(R.id.nn_cb_ll).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.nn_cb_tickMark).getVisibility());
        second.findViewById(R.id.ll_nn).performClick();
        StubSupport.pick("Jhansi");
        second.findViewById(R.id.ll_category).performClick();
        StubSupport.pick("सड़क एवं नाली की सफाई");
        // Another nagar nigam: its categories are asked for anew.
        second.findViewById(R.id.ll_nn).performClick();
        // Changing the nagar nigam to Lucknow discards the loaded categories: opening the category
        // row shows a ProgressDialog while they load again.
        StubSupport.pick("Lucknow");
        second.findViewById(R.id.ll_category).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        StubSupport.pick("सड़क एवं नाली की सफाई");
        type(second, R.id.et_application_details, DETAILS);
        second.findViewById(R.id.btn_save).performClick();
        Bundle bundle = StubSupport.nextScreen(second).getBundleExtra("Bundle");
        // The values come from the last pick, Lucknow: department 136, level 40, category 13601,
        // and districtId 164, the same id that screen 3 gives Lucknow.
        assertEquals("136", bundle.getString("department_id"));
        assertEquals("164", bundle.getString("districtId"));
        assertEquals("40", bundle.getString("department_level"));
        assertEquals("13601", bundle.getString("category_id"));
    }

    @Test
    public void vpTileLeavesTheNagarNigamBehindAndAsksAgainForANewDistrict() throws Exception {
        StubSupport.server();
        Registration_Second second = open(Registration_Second.class, firstScreen());
        second.findViewById(R.id.nn_cb_ll).performClick();
        second.findViewById(R.id.ll_nn).performClick();
        StubSupport.pick("Jhansi");
        // Switching to the vp tile after a nagar nigam pick gives department 1006 at level 3 with
        // department_district 0, so the Jhansi pick does not carry over.
        second.findViewById(R.id.vp_cb_ll).performClick();
        second.findViewById(R.id.ll_category).performClick();
        StubSupport.pick("मानचित्र स्वीकृति");
        type(second, R.id.et_application_details, DETAILS);
        second.findViewById(R.id.btn_save).performClick();
        Bundle bundle = StubSupport.nextScreen(second).getBundleExtra("Bundle");
        assertEquals("1006", bundle.getString("department_id"));
        assertEquals("3", bundle.getString("department_level"));
        assertEquals("0", bundle.getString("department_district"));

        // A vikas pradhikaran district, then another: the categories are asked for anew.
        second.findViewById(R.id.ll_vp).performClick();
        // Picking a vp district and then a different one makes the category row reload, which
        // shows as a ProgressDialog.
        StubSupport.pick("Lucknow");
        second.findViewById(R.id.ll_category).performClick();
        StubSupport.pick("मानचित्र स्वीकृति");
        second.findViewById(R.id.ll_vp).performClick();
        StubSupport.pick("Jhansi");
        second.findViewById(R.id.ll_category).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    }

    /** Screens 2 and 3 with a rural address; the intent they open screen 4 with. */
    static Intent ruralComplaint() throws Exception {
        // Screen 2 runs first, so screen 3 starts from a real screen 2 bundle.
        Registration_Third third = open(Registration_Third.class, secondScreen("Infrastructure and Industrial Development", "औद्योगिक क्षेत्र में सड़क"));
        third.findViewById(R.id.ll_district).performClick();
        StubSupport.pick("Lucknow");
        // Rows are picked top down: district, tehsil, block, panchayat, village.
        third.findViewById(R.id.ll_tehsil).performClick();
        StubSupport.pick("Sadar");
        third.findViewById(R.id.ll_block).performClick();
        StubSupport.pick("Chinhat");
        third.findViewById(R.id.ll_panchayat).performClick();
        StubSupport.pick("Juggaur");
        third.findViewById(R.id.ll_village).performClick();
        StubSupport.pick("Sarai Shekh");
        type(third, R.id.et_full_address, "House 12, Sarai Shekh");
        third.findViewById(R.id.btn_next).performClick();
        return StubSupport.nextScreen(third);
    }

    @Test
    public void thirdScreenCarriesARuralAddress() throws Exception {
        Intent fourth = ruralComplaint();
        assertEquals(Registration_Fourth.class.getName(), fourth.getComponent().getClassName());
        Bundle bundle = fourth.getBundleExtra("Bundle");
        // Each id extends its parent's: district 164, tehsil 1641, block 16411, panchayat 164111,
        // village 1641112. area_Id is 0 here, against 1 for the urban address below.
        assertEquals("164", bundle.getString("district_id"));
        assertEquals("1641", bundle.getString("tehshil_id"));
        assertEquals("16411", bundle.getString("block_id"));
        assertEquals("164111", bundle.getString("panchayat_id"));
        assertEquals("1641112", bundle.getString("village_id"));
        assertEquals("0", bundle.getString("area_Id"));
        assertEquals("House 12, Sarai Shekh", bundle.getString("bfy_full_address"));
    }

    /** Screen 3, urban, of the type given by its radio, down to the town or ward row picked. */
    private static Bundle urbanAddress(Bundle second, int type, String district, String tehsil, int row, String place) throws Exception {
        // Opens screen 3 on the given screen 2 bundle, fills it through urbanThird, and returns
        // the bundle that Next passes on.
        return StubSupport.nextScreen(urbanThird(open(Registration_Third.class, second), type, district, tehsil, row, place)).getBundleExtra("Bundle");
    }

    /** Fills screen 3 as urbanAddress does and taps Next. */
    private static Registration_Third urbanThird(Registration_Third third, int type, String district, String tehsil, int row, String place) throws Exception {
        ((RadioButton) third.findViewById(R.id.rb_urban)).setChecked(true);
        ((RadioButton) third.findViewById(type)).setChecked(true);
        // The urban radio and the type radio are set before the rows are picked; then district,
        // tehsil and the town or ward row given by row.
        third.findViewById(R.id.ll_district).performClick();
        StubSupport.pick(district);
        third.findViewById(R.id.ll_tehsil).performClick();
        StubSupport.pick(tehsil);
        third.findViewById(row).performClick();
        StubSupport.pick(place);
        type(third, R.id.et_full_address, "Main road");
        third.findViewById(R.id.btn_next).performClick();
        return third;
    }

    @Test
    public void thirdScreenCarriesAnUrbanAddressWithTownAndWard() throws Exception {
        Bundle second = secondScreen("Infrastructure and Industrial Development", "औद्योगिक क्षेत्र में सड़क");
        // Nagar nigam gives area_Id 1, urbanAreaType 10 and a ward id.
        Bundle ward = urbanAddress(second, R.id.rb_nagar_nigam, "Jhansi", "Jhansi Sadar", R.id.ll_ward, "Sipri");
        assertEquals("1", ward.getString("area_Id"));
        assertEquals("10", ward.getString("urbanAreaType"));
        assertEquals("16671", ward.getString("ward_id"));

        // Nagar palika gives urbanAreaType 11 and a town id, and block_id takes the same value,
        // 16461.
        Bundle town = urbanAddress(second, R.id.rb_nagar_palika, "Lucknow", "Mohanlalganj", R.id.ll_town, "मलिहाबाद");
        assertEquals("11", town.getString("urbanAreaType"));
        assertEquals("16461", town.getString("town_id"));
        assertEquals("16461", town.getString("block_id"));

        // Back on the screen, another district drops the ward, and Next asks for one again.
        Registration_Third third = urbanThird(open(Registration_Third.class, second), R.id.rb_nagar_nigam, "Jhansi", "Jhansi Sadar", R.id.ll_ward, "Sipri");
        // Takes the intent started by the first Next before the address is changed.
        StubSupport.nextScreen(third);
        // A new district clears the picked ward, so Next now stops at select_ward_error.
        third.findViewById(R.id.ll_district).performClick();
        StubSupport.pick("Lucknow");
        third.findViewById(R.id.ll_tehsil).performClick();
        StubSupport.pick("Sadar");
        type(third, R.id.et_full_address, "Main road");
        third.findViewById(R.id.btn_next).performClick();
        assertEquals(third.getString(R.string.select_ward_error), StubSupport.dialogMessage());
    }

    /**
     * Gets the StubServer and opens screen 2 on firstScreen, then picks the department and a
     * category from the server's lists.
     */
    private static Registration_Second categoryPicked(String department, String category) throws Exception {
        StubSupport.server();
        Registration_Second second = open(Registration_Second.class, firstScreen());
        second.findViewById(R.id.ll_department).performClick();
        StubSupport.pick(department);
        second.findViewById(R.id.ll_category).performClick();
        StubSupport.pick(category);
        return second;
    }

    /**
     * Opens screen 3 straight from a bundle with a given department and level and districtId 0, so
     * only the level decides which rows show.
     */
    private static Registration_Third addressFor(String departmentId, String levelId) {
        Bundle bundle = firstScreen();
        bundle.putString("department_id", departmentId);
        bundle.putString("category_id", "1");
        bundle.putString("levelId", levelId);
        bundle.putString("districtId", "0");
        return open(Registration_Third.class, bundle);
    }

    @Test
    public void levelsShowTheirExtraRows() throws Exception {
        // The university category shows ll_sh_university with the select_university label, and the
        // picked university shows up in the bundle as 3601.
        Registration_Second university = categoryPicked("Higher Education", "विश्वविद्यालय परीक्षा परिणाम");
        assertEquals(View.VISIBLE, university.findViewById(R.id.ll_sh_university).getVisibility());
        assertEquals(university.getString(R.string.select_university), ((TextView) university.findViewById(R.id.tv_university_text)).getText().toString());
        university.findViewById(R.id.ll_university).performClick();
        StubSupport.pick("University of Lucknow");
        type(university, R.id.et_application_details, DETAILS);
        university.findViewById(R.id.btn_save).performClick();
        assertEquals("3601", StubSupport.nextScreen(university).getBundleExtra("Bundle").getString("university_id"));

        // The medical college category relabels the same row; saving without a college picked
        // gives please_select_medical_collage.
        Registration_Second college = categoryPicked("Medical Education", "मेडिकल कॉलेज में उपचार");
        assertEquals(college.getString(R.string.select_medical_collage), ((TextView) college.findViewById(R.id.tv_university_text)).getText().toString());
        type(college, R.id.et_application_details, DETAILS);
        college.findViewById(R.id.btn_save).performClick();
        assertEquals(college.getString(R.string.please_select_medical_collage), StubSupport.dialogMessage());

        // The category अन्य shows et_any_prakaren, and Revenue offers neither the urban-type nor
        // the nagar nigam picker.
        Registration_Second other = categoryPicked("Revenue", "अन्य");
        assertEquals(View.VISIBLE, other.findViewById(R.id.et_any_prakaren).getVisibility());
        // A department without urban types offers no urban-type or nagar nigam picker.
        assertTrue(StubSupport.hidden(other.findViewById(R.id.spn_nn)));
        assertTrue(StubSupport.hidden(other.findViewById(R.id.ll_nn)));
        // A short details text stops save at ot_cate.
        type(other, R.id.et_application_details, "too short");
        other.findViewById(R.id.btn_save).performClick();
        assertEquals(other.getString(R.string.ot_cate), StubSupport.dialogMessage());

        // Department 26 at level 27 shows the mandi row; the loop picks a mandi in two districts,
        // and each district's own mandi must be in the list.
        Registration_Third mandi = addressFor("26", "27");
        assertEquals(View.VISIBLE, mandi.findViewById(R.id.ll_sh_mandi).getVisibility());
        // The mandis are the district's: another district asks for its own.
        for (String[] districtMandi : new String[][]{{"Lucknow", "Naveen Galla Mandi"}, {"Jhansi", "Jhansi Mandi"}}) {
            mandi.findViewById(R.id.ll_district).performClick();
            StubSupport.pick(districtMandi[0]);
            mandi.findViewById(R.id.ll_mandi).performClick();
            StubSupport.pick(districtMandi[1]);
        }
        // Level 39 presets nagar palika, and level 40 presets nagar nigam with rural disabled.
        Registration_Third palika = addressFor("136", "39");
        assertEquals(View.VISIBLE, palika.findViewById(R.id.ll_sh_palika).getVisibility());
        assertEquals(true, ((RadioButton) palika.findViewById(R.id.rb_nagar_palika)).isChecked());
        Registration_Third nigam = addressFor("136", "40");
        assertEquals(true, ((RadioButton) nigam.findViewById(R.id.rb_nagar_nigam)).isChecked());
        assertEquals(false, nigam.findViewById(R.id.rb_rural).isEnabled());
        // Level 25 stars the tehsil; level 28 stars the block, disables urban, and makes Next stop
        // at select_district_error when no district is picked.
        assertEquals(View.VISIBLE, addressFor("1", "25").findViewById(R.id.tv_tehsil_star).getVisibility());
        Registration_Third block = addressFor("12", "28");
        assertEquals(View.VISIBLE, block.findViewById(R.id.tv_block_star).getVisibility());
        assertEquals(false, block.findViewById(R.id.rb_urban).isEnabled());
        block.findViewById(R.id.btn_next).performClick();
        assertEquals(block.getString(R.string.select_district_error), StubSupport.dialogMessage());
    }

    /** A list out of order, as the server may send it: each name made into a model. */
    private static <T> ArrayList<T> unsorted(java.util.function.Function<String, T> model) {
        // Names go in as Lucknow, Agra, Jhansi, so any adapter that shows them in the order
        // received fails at row 0.
        ArrayList<T> list = new ArrayList<>();
        for (String name : new String[]{"Lucknow", "Agra", "Jhansi"}) {
            list.add(model.apply(name));
        }
        return list;
    }

    /** Draws the rows in order, as a list does on its first layout; each shows its own name, sorted. */
    private static void assertRowsSorted(android.widget.BaseAdapter adapter) {
        // getView needs a parent; a bare ListView on the application context is enough.
        android.widget.ListView parent = new android.widget.ListView(RuntimeEnvironment.getApplication());
        String[] sorted = {"Agra", "Jhansi", "Lucknow"};
        for (int i = 0; i < sorted.length; i++) {
            // The adapter's class name is the assertion message, so a failure names the picker
            // that is out of order.
            assertEquals(adapter.getClass().getSimpleName(), sorted[i],
                    ((TextView) adapter.getView(i, null, parent).findViewById(R.id.company)).getText().toString());
        }
    }

    @Test
    public void addressPickersShowEveryPlaceOnceInOrderFromTheFirstRow() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // Each adapter gets a model of its own type with only its name setter called, and must
        // show Agra, Jhansi, Lucknow in rows 0 to 2.
        assertRowsSorted(new DistrictAdapter(c, unsorted(n -> { DistrictModel m = new DistrictModel(); m.setDistrictName_e(n); return m; })));
        assertRowsSorted(new TehsilAdapter(c, unsorted(n -> { TehsilModel m = new TehsilModel(); m.setTehsilName_e(n); return m; })));
        assertRowsSorted(new BlockAdapter(c, unsorted(n -> { BlockModel m = new BlockModel(); m.setBlockName_e(n); return m; })));
        assertRowsSorted(new VillagePanchaytAdapter(c, unsorted(n -> { VillagePanchaytModel m = new VillagePanchaytModel(); m.setGramname_e(n); return m; })));
        assertRowsSorted(new VillageAdapter(c, unsorted(n -> { VillageModel m = new VillageModel(); m.setVill_name_e(n); return m; })));
        assertRowsSorted(new ThanaAdapter(c, unsorted(n -> { ThanaModel m = new ThanaModel(); m.setThanaName_e(n); return m; })));
        assertRowsSorted(new WardAdapter(c, unsorted(n -> { WardModel m = new WardModel(); m.setwARDNAME_E(n); return m; })));
        assertRowsSorted(new TownAreaAdapter(c, unsorted(n -> { TownAreaModel m = new TownAreaModel(); m.setuLBNAME_E(n); return m; })));
        assertRowsSorted(new MandiAdapter(c, unsorted(n -> { MandiModel m = new MandiModel(); m.setValueText(n); return m; })));
    }
}
