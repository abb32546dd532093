/*
 * Collects feedback or a suggestion on a complaint and posts it to the server. onCreate binds the
 * views, and initialization reads the launching intent's extras and starts loading the reason
 * list. That list is parsed on a background thread, and a message to the shared handler fills the
 * spinner on the main thread. On save, the inputs are checked in a fixed order before sendFeedback
 * posts them as JSON. Every reply from either request is turned into a handler message code, and
 * handleMessage closes the progress dialog and shows the matching dialog or snackbar.
 */
package in.nic.up.jansunwai.upjansunwai.activity.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.PalikaModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Feedback_Second_Activity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult. onActivityResult only accepts speech results
     * that come back with this value.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    Context context;
    /**
     * Spinner data for the feedback reasons. Index 0 is the placeholder with id "0", added in
     * initialization. Reasons fetched from the server are appended after it.
     */
    private List<PalikaModel> fdTypeAl = new ArrayList<>();
    private Button btn_save;
    private LinearLayout ll_rating,ll_feedback_reason;
    private String complaintCode;
    private String mobileNo;
    /**
     * Value of the "From" extra. The value "track" makes initialization prefill the complaint
     * number.
     */
    private String from;
    private String compType="";
    /**
     * Set by the error listeners from the "message" field of a 406 body before message 15 is sent.
     * The handler shows it in the validation dialog.
     */
    private String errorMessage;
    /**
     * Id of the chosen reason. It stays "0" while the placeholder is selected, and with a "C"
     * rating that value blocks the submit.
     */
    private String feedback_reason="0";
    private TextView rating_text,header,tv_feedback;
    private EditText et_comp_no;
    private EditText et_feedback;
    private Spinner spn_feedback_reason;
    private ProgressDialog pd;
    private Toolbar toolbar;
    private ImageButton microphoneButton;
    private RatingBar rating;
    private AlertDialog alertDialog;
    private TextView tvCharCount;
    private RadioGroup rg_adhikari_contact,rg_adhikari_janch;
    private RadioButton rb_yes_adhikari_contact,rb_no_adhikari_contact,rb_yes_adhikari_janch,rb_no_adhikari_janch;
    /**
     * Answer to the officer-contact question: 0 means not answered, 1 means yes and 2 means no.
     * The save check rejects 0 for feedback, and the value is sent as p_officerconnect.
     */
    private int rb_contact_value=0;
    /**
     * Answer to the inspection question, coded the same way as rb_contact_value (0, 1 or 2) and
     * sent as p_servey.
     */
    private int rb_janch_value=0;


    /**
     * Binds fdTypeAl to the spinner once the reason list has loaded. ArrayAdapter labels each row
     * with PalikaModel.toString(). The handler calls this on message 13.
     */
    private void addSpnLevel() {
        ArrayAdapter<PalikaModel> reasonAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, fdTypeAl);
        spn_feedback_reason.setAdapter(reasonAdapter);
        spn_feedback_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int index, long id) {
                // The selected position indexes fdTypeAl directly, because the adapter shows that
                // same list in the same order. Choosing the placeholder at index 0 sets
                // feedback_reason back to "0".
                PalikaModel reason = fdTypeAl.get(index);
                feedback_reason = reason.getValueId();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Showing google speech input dialog
     */
    private void startVoiceInput(String language) {
        // The recognizer's spoken text comes back to onActivityResult under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,language);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        // This second put under EXTRA_LANGUAGE_MODEL replaces the free-form value set above, so
        // the intent carries the web-search model.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speak));

        // With no speech recognizer installed the user is told so.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Snackbar.make(et_feedback, "Speech input is not available on this device", Snackbar.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a plain error dialog and keeps it in alertDialog so that onDestroy can dismiss it.
     * With a null flag there is no OK button, and only the back key closes the dialog.
     */
    public void CommonDialog(String title, String msg, Boolean set) {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        if (set != null) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }
        alertDialog.show();
    }
    /**
     * Shows the dialog used after a successful submit. Its OK button clears the complaint number,
     * text, rating and reason, then finishes the activity, so the user returns to the previous
     * screen.
     */
    public void CommonDialogSuccess(String title, String msg, Boolean set) {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        if (set != null) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            et_comp_no.setText("");
                            et_feedback.setText("");
                            rating.setRating(0);
                            spn_feedback_reason.setSelection(0);
                            finish();
                        }
                    });
        }
        alertDialog.show();
    }
    /**
     * Sets up the shared toolbar layout for this screen. The title, header image and options area
     * are hidden or replaced, and the back arrow closes the activity.
     */
    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        header = findViewById(R.id.tv_header);
        header.setText(R.string.fd_back);
        ImageView back_img = findViewById(R.id.header_iv);
        back_img.setVisibility(View.GONE);
        LinearLayout opt = findViewById(R.id.more_option);
        opt.setVisibility(View.GONE);
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Asks which language to use before voice input. The Hindi button passes "hi_IN" and the
     * English button passes "en_IN" to startVoiceInput.
     */
    public void chooseLanguage() {
        androidx.appcompat.app.AlertDialog.Builder builder=
                new androidx.appcompat.app.AlertDialog.Builder(Feedback_Second_Activity.this);
        builder.setMessage(R.string.voice_type);
        builder.setNegativeButton("हिंदी", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                startVoiceInput("hi_IN");
            }
        });
        builder.setPositiveButton("English", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                startVoiceInput("en_IN");
            }
        });

        Dialog languageDialog=builder.create();
        languageDialog.show();
        // This only stops a touch outside the dialog from closing it. The back key can still
        // cancel it, and then no recognition starts.
        languageDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Loads the feedback reasons with an authenticated GET and shows the progress dialog while it
     * runs. Every outcome ends in a handler message, which always dismisses that dialog. Message
     * 13 means success; 5, 15 and 16 are the error codes.
     */
    public void getFeedbackReason() {
        String url = AppLink.App_Url + "get-feedback-type";
        showDialog();
        StringRequest jsonRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Parsing runs off the main thread. Views are only touched later, through the
                // handler, which runs its callback on the main thread the activity was created on.
                new Thread(new Runnable() {
                    public void run() {
                        try{
                            if (response != null) {
                                // The body is passed through CommonUtility.fixEncodingUnicode
                                // before it is parsed as JSON.
                                String str = CommonUtility.fixEncodingUnicode(response);
                                JSONObject st = new JSONObject(str);

                                JSONArray result = st.getJSONArray("Result");

                                // Each element of "Result" needs both "value_id" and "value_text".
                                // A missing key throws JSONException, which sends message 5, and
                                // no spinner is built in that case.
                                for(int i=0;i<result.length();i++){
                                    JSONObject c = result.getJSONObject(i);

                                    PalikaModel faModel = new PalikaModel();
                                    faModel.setValueId(c.getString("value_id"));
                                    faModel.setValueText(c.getString("value_text"));
                                    fdTypeAl.add(faModel);
                                }
                                handler.sendEmptyMessage(13);
                            }else {
                                handler.sendEmptyMessage(5);
                            }
                        }catch (JSONException e){
                            handler.sendEmptyMessage(5);
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            handler.sendEmptyMessage(5);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                NetworkResponse networkResponse = e.networkResponse;
                if (networkResponse != null) {

                    // A 406 reply carries a JSON body with a "message" field. That text is stored
                    // in errorMessage and shown by message 15, and an unreadable body falls back
                    // to the network message 5.
                    if(networkResponse.statusCode==406){
                        try {
                            String string = new String(networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject st = new JSONObject(string);
                            errorMessage = st.getString("message");
                            handler.sendEmptyMessage(15);
                            return;
                        }catch (Exception er){
                            handler.sendEmptyMessage(5);
                            return;
                        }
                    }

                    // 403 is reported as an unauthorized user (message 16). Any other status, or
                    // an error with no response at all, gives the generic network snackbar
                    // (message 5).
                    if(networkResponse.statusCode== 403){
                        handler.sendEmptyMessage(16);
                        return;
                    }

                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }else {
                    handler.sendEmptyMessage(5);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String,String> headers = new HashMap<String, String>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        // Uses the app-wide timeout with Volley's default retry count and backoff multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CommonUtility.requestQueue(Feedback_Second_Activity.this).add(jsonRequest);
    }
    /**
     * Binds the views, wires the listeners and reads the intent extras: FdBkType, ComplaintCode,
     * Mobile, From and compType. It then prepares the progress dialog and starts the reason
     * download. It must run after context is set, because the dialogs it creates use that field.
     */
    public void initialization() {
        et_comp_no = findViewById(R.id.et_comp_no);
        et_feedback = findViewById(R.id.et_feedback);
        rating = findViewById(R.id.rating);
        btn_save = findViewById(R.id.btn_save);
        ll_rating = findViewById(R.id.ll_rating);
        tv_feedback = findViewById(R.id.tv_feedback);
        rating_text = findViewById(R.id.rating_text);
        ll_feedback_reason = findViewById(R.id.ll_feedback_reason);
        microphoneButton=findViewById(R.id.microphoneButton);
        rg_adhikari_contact=findViewById(R.id.rg_adhikari_contact);
        rg_adhikari_janch=findViewById(R.id.rg_adhikari_janch);
        rb_yes_adhikari_contact=findViewById(R.id.rb_yes_adhikari_contact);
        rb_no_adhikari_contact=findViewById(R.id.rb_no_adhikari_contact);
        rb_yes_adhikari_janch=findViewById(R.id.rb_yes_adhikari_janch);
        rb_no_adhikari_janch=findViewById(R.id.rb_no_adhikari_janch);

        // At this point both answers are still 0, because neither group has been checked yet.
        System.out.println("**************** adhikari contact"+rb_contact_value+"*****************");
        System.out.println("**************** adhikari janch"+rb_janch_value+"*****************");

        rg_adhikari_contact.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // A yes stores 1 and a no stores 2. Unchecking the group cannot bring the value
                // back to 0.
                if (checkedId == R.id.rb_yes_adhikari_contact) {
                    rb_contact_value = 1;
                }
                else if(checkedId == R.id.rb_no_adhikari_contact)
                {
                   rb_contact_value = 2;
                }


                System.out.println("**************** adhikari contact"+rb_contact_value+"*****************");
            }
        });

        rg_adhikari_janch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (checkedId == R.id.rb_yes_adhikari_janch) {
                    rb_janch_value = 1;
                }
                else if(checkedId == R.id.rb_no_adhikari_janch)
                {
                    rb_janch_value = 2;
                }


                System.out.println("**************** adhikari janch"+rb_janch_value+"*****************");
            }
        });


        spn_feedback_reason = findViewById(R.id.spn_feedback_reason);
        tvCharCount = findViewById(R.id.tv_char_count);
        Intent intent = getIntent();
        String fdbktype = intent.getStringExtra("FdBkType");
        complaintCode = intent.getStringExtra("ComplaintCode");
        mobileNo = intent.getStringExtra("Mobile");
        from = intent.getStringExtra("From");
        compType = intent.getStringExtra("compType");
        String type ="0";
        // FdBkType "0" means rated feedback, with the rating and reason section shown. Any other
        // value means a suggestion, with the rating section hidden. The choice is kept in type and
        // drives the save checks.
        if(from.equals("track")){
            et_comp_no.setText(complaintCode);
        }
        if (fdbktype.equals("0")){
            ll_rating.setVisibility(View.VISIBLE);
            tv_feedback.setText("फीडबैक/Feedback");
            type="0";
        }else {
            ll_rating.setVisibility(View.GONE);
            tv_feedback.setText("सुझाव/Suggestions");
            type="1";
        }
        pd = new ProgressDialog(context);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        // The placeholder is added before the request starts, so fetched reasons always come after
        // index 0, and the spinner opens on it with id "0".
        fdTypeAl.add(new PalikaModel("0","कोई एक चयन करें",""));
        getFeedbackReason();
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean fromUser) {
                // A rating below 3 is marked unsatisfied and reveals the reason picker. For
                // example, 2.5 lands here, 3.5 falls in the middle branch, and 4 or more takes the
                // third branch.
                if(ratingValue<3){

                    rating_text.setText(R.string.usatisfied);
                    rating_text.setTextColor(Color.parseColor("#FF0000"));
                    rating_text.setAllCaps(true);
                    ll_feedback_reason.setVisibility(View.VISIBLE);

                }else if (ratingValue < 4 && ratingValue > 2){

                    rating_text.setText(R.string.satisfied);
                    rating_text.setAllCaps(true);
                    rating_text.setTextColor(Color.parseColor("#006400"));
                    ll_feedback_reason.setVisibility(View.GONE);
                }else if(ratingValue > 3){

                    rating_text.setText(R.string.ery_satisfied);
                    rating_text.setAllCaps(true);
                    rating_text.setTextColor(Color.parseColor("#006400"));
                    ll_feedback_reason.setVisibility(View.GONE);
                }else if (ratingValue > 0){
                    rating_text.setText("");
                }
            }
        });
        microphoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseLanguage();
            }
        });
        // type is copied into a final local so the anonymous click listener can capture it.
        String finalType = type;
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complaint number is trimmed before its length check, but the feedback text
                // is not trimmed. Text made only of spaces therefore passes the empty check.
                String compNo_str = et_comp_no.getText().toString().trim();
                String feedBack_str = et_feedback.getText().toString();
                String storedMobile=null;
                try {
                    // The stored mobile number is encrypted. If the read or the decryption fails,
                    // storedMobile is null and the mobile-match check below rejects the submit.
                    storedMobile = PreferenceConnector.readString(context, "mobile_no", "mobile_no");
                    storedMobile = EncDc.decrypt(storedMobile);
                }catch (Exception e){
                    e.printStackTrace();
                    storedMobile = null;
                }

                // Maps the rating to a grade: below 3 is "C", from 3 up to but not including 4 is
                // "B", and 4 or more is "A". For example, 3 gives "B" and 4.5 gives "A".
                // Suggestions replace the grade with "0".
                String rating_str = null;
                double rating_value = rating.getRating();
                if(rating_value < 3){
                    rating_str="C";
                }else if (rating_value < 4 && rating_value > 2){
                    rating_str="B";
                }else if(rating_value > 3){
                    rating_str="A";
                }
                if (finalType.equals("1")){
                    rating_str="0";
                }

                // Checks run in order and only the first failure is shown. For feedback: rating,
                // officer contact, then inspection. For both kinds: a complaint number of exactly
                // 14 characters, non-empty text, and the intent's mobile matching the stored one.
                // Finally a "C" rating needs a reason other than the placeholder.
                if (rating_value == 0 && finalType.equals("0")){
                    CommonUtility.CommonDialog(context,getString(R.string.error),getString(R.string.select_rating),true);
                }else

                if(rb_contact_value == 0 && finalType.equals("0")){
                    CommonUtility.CommonDialog(context,getString(R.string.error),"कृपया संबंधित अधिकारी द्वारा संपर्क का चयन करे",true);
                }else

                if(rb_janch_value == 0 && finalType.equals("0")){
                    CommonUtility.CommonDialog(context,getString(R.string.error),"कृपया सत्यापन के लिए संबंधित अधिकारी द्वारा जाँच / स्थलीय सत्यापन हेतु भ्रमण का चयन करें",true);
                }else


                    if (compNo_str.length()!=14){
                    CommonUtility.CommonDialog(context,getString(R.string.error),getString(R.string.complaint_wrong_msg),true);
                }else if (feedBack_str.equals("")){
                    CommonUtility.CommonDialog(context,getString(R.string.error),getString(R.string.feedback_fild_error),true);
                }else if (!mobileNo.equals(storedMobile)){
                    CommonUtility.CommonDialog(context,getString(R.string.error),getString(R.string.fd_mobile_error),true);
                }else if(rating_str.equals("C") && feedback_reason.equals("0")){
                    CommonUtility.CommonDialog(context,getString(R.string.error),getString(R.string.feedback_reason_err),true);
                }else {
                    // storedMobile equals the intent's number at this point, so either can be sent
                    // as the mobile field.
                    sendFeedback(compNo_str, storedMobile, rating_str, finalType, feedBack_str, feedback_reason,compType,rb_contact_value,rb_janch_value);
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Appends the first recognition result after a space, so dictation adds to any
                // typed text. On an empty field the text starts with that space, for example "
                // hello".
                String text=et_feedback.getText().toString()+" "+result.get(0);
                et_feedback.setText(text);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback__second_);
        // context has to be set before initialization, because the progress dialog and the dialogs
        // it triggers are built from this field.
        this.context=this;
        addToolbar();
        initialization();
        // The watcher is attached after initialization, because et_feedback is only bound there.
        et_feedback.addTextChangedListener(mTextEditorWatcher);
    }
    private TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Shows how many of 3500 characters remain. For example, 120 typed characters show
            // 3380, and longer text shows a negative count.
            int j = 3500 - text.length();
            tvCharCount.setText(String.valueOf(j));
        }

        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Single dispatch point for results from the request threads. The handler is created with the
     * activity on the main thread, so its callback can safely update views. Each message first
     * closes the progress dialog, then picks its dialog or snackbar by the what code.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (pd != null && pd.isShowing()){
                pd.dismiss();
            }

            // Code 1 is the only success path for a submit. It opens the dialog whose OK button
            // resets the form and finishes the activity.
            if(msg.what == 1){
                CommonDialogSuccess("",getString(R.string.feedback_register),true);
            }else if(msg.what == 2){

                Snackbar.make(et_comp_no, "something is wrong please try again", Snackbar.LENGTH_SHORT).show();
            }else if(msg.what == 3){

                CommonDialog(getString(R.string.error),getString(R.string.feedback_after_despose),true);
            }else if(msg.what == 4){

                CommonDialog(getString(R.string.error),getString(R.string.more_than_one_feedback),true);
            }
            else if(msg.what == 5){
                Snackbar.make(et_comp_no, "There may be some network issue, please try after some time.", Snackbar.LENGTH_SHORT).show();
            }
            else if(msg.what == 6){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_msg_300),true);
            }
            else if(msg.what == 7){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_msg_501),true);
            }
            else if(msg.what == 8){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_msg_502),true);
            }

            else if(msg.what == 9){
                CommonDialog(getString(R.string.error),getString(R.string.feedbaack_msg_522),true);
            }

            else if(msg.what == 511){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_msg_511),true);
            }

            else if(msg.what == 10){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_msg_503),true);
            }
            else if(msg.what == 11){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_msg_504),true);
            }
            else if(msg.what == 12){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_msg_mobileno),true);
            }
            else if(msg.what == 13){
                addSpnLevel();
            }
            else if(msg.what == 14){
                CommonDialog(getString(R.string.error),getString(R.string.feedback_fd_57),true);
            }
            else if(msg.what == 15){
               CommonUtility.CommonDialog(context,"Validation Failed!","Api Validation Failed - "+errorMessage,true);
            }
            else if(msg.what == 16){
                CommonUtility.CommonDialog(context,"Unauthorized User!","Api Validation Failed - Unauthorized User",true);
            }
            return false;
        }
    });
    /**
     * Dismisses the progress dialog when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        // pd is cleared here, and showDialog builds a new one before each request.
        super.onPause();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * Dismisses the open error or success dialog so that its window is not left behind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
    /**
     * Posts the feedback as a JSON body with the api-key header and shows the progress dialog
     * until a handler message closes it. The two radio answers go out as p_officerconnect
     * (contact) and p_servey (inspection), each 0, 1 or 2. For suggestions, rating is "0".
     */
    public void sendFeedback(String complaintNo, String mobileNo, String rating, String fdbktype, String feedback, String feedBackReason, String compType, int RB_ADHIKARICONTACT,int RB_JANCH) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("complaintcode",complaintNo);
            jsonObject.put("mobileNumber",mobileNo);
            jsonObject.put("fdbktype",fdbktype);
            jsonObject.put("rating",rating);
            jsonObject.put("feedback",feedback);
            jsonObject.put("feedbackReason",feedBackReason);
            jsonObject.put("p_servey",RB_JANCH);
            jsonObject.put("p_officerconnect",RB_ADHIKARICONTACT);
            jsonObject.put("compType",compType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestBody = jsonObject.toString();
        Log.d("requestBody = ",requestBody);
        String url = AppLink.App_Url + "add-feedback";

        StringRequest jsonRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                new Thread(new Runnable() {
                    public void run() {
                        try{
                            // The body is parsed before the null check, so a missing or malformed
                            // body is handled by the catch blocks, which send message 2.
                            JSONObject st = new JSONObject(response);

                            Log.d("Response",response);
                            if (response != null) {
                                // Only the first element of "Result" is read. Its "status" string
                                // selects the message code: "1" means success, "3" and "56" both
                                // map to 4, "0" maps to 2, and any status not listed maps to 14.
                                JSONArray result = st.getJSONArray("Result");
                                JSONObject c = result.getJSONObject(0);
                                String status = c.getString("status");
                                if (status.equals("1")){
                                    handler.sendEmptyMessage(1);
                                }else if (status.equals("5")){
                                    handler.sendEmptyMessage(3);
                                }else if (status.equals("3")){
                                    handler.sendEmptyMessage(4);
                                }else if (status.equals("51")){
                                    handler.sendEmptyMessage(7);
                                }else if (status.equals("52")){
                                    handler.sendEmptyMessage(8);
                                }
                                else if (status.equals("55")){
                                    handler.sendEmptyMessage(9);
                                }
                                else if (status.equals("53")){
                                    handler.sendEmptyMessage(10);
                                }else if (status.equals("54")){
                                    handler.sendEmptyMessage(11);
                                }else if (status.equals("505")){
                                    handler.sendEmptyMessage(12);
                                }else if (status.equals("511")){
                                    handler.sendEmptyMessage(511);
                                }else if (status.equals("56")){
                                    handler.sendEmptyMessage(4);
                                }else if (status.equals("0")){
                                    handler.sendEmptyMessage(2);
                                }else {
                                    handler.sendEmptyMessage(14);
                                }
                            }else {
                                handler.sendEmptyMessage(2);
                            }
                        }catch (JSONException e){
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                NetworkResponse networkResponse = e.networkResponse;
                if (networkResponse != null) {

                    // Same error mapping as the reason download: 406 with a readable message gives
                    // code 15, 403 gives code 16, and any other failure gives the network snackbar
                    // (code 5).
                    if(networkResponse.statusCode==406){
                        try {
                            String string = new String(networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject st = new JSONObject(string);
                            errorMessage = st.getString("message");
                            handler.sendEmptyMessage(15);
                            return;
                        }catch (Exception er){
                            handler.sendEmptyMessage(5);
                            return;
                        }
                    }

                    if(networkResponse.statusCode== 403){
                        handler.sendEmptyMessage(16);
                        return;
                    }
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }else {
                    handler.sendEmptyMessage(5);
                }
            }
        }) {
            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON, which matches the bytes getBody returns.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // requestBody comes from jsonObject.toString(), so it is never null here and the
                // JSON is always sent as UTF-8 bytes.
                if (requestBody == null) return null;

                return requestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String,String> headers = new HashMap<String, String>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CommonUtility.requestQueue(context).add(jsonRequest);
    }
    /**
     * Builds a new non-cancelable progress dialog for each request and shows it. The handler
     * dismisses the current pd when a result arrives, and onPause dismisses and clears it.
     */
    public void showDialog(){
        pd = new ProgressDialog(context);
        pd.setMessage("Please wait.....");
        pd.setCancelable(false);
        if (!pd.isShowing()){
            pd.show();
        }
    }
}
