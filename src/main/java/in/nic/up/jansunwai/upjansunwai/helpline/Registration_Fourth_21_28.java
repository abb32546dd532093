/*
 * Runs the last step of a helpline complaint registration. It reads the earlier steps' form values
 * from the intent's "Bundle" extra, lets the user attach one optional camera photo, gallery image
 * or PDF, and submits everything to the server. When a file is attached, submission has two
 * stages: the file is uploaded as multipart data first, and the identifier the server returns is
 * then sent with the complaint JSON; without a file only the JSON request goes out. Network
 * callbacks parse responses on a new thread and report outcomes as integer codes to a main-thread
 * Handler, which closes the progress dialog and shows the matching dialog or opens OTP
 * verification. The fields pathToOurFile and file carry the chosen attachment from the picker
 * callbacks into validation and upload.
 */
package in.nic.up.jansunwai.upjansunwai.helpline;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.shockwave.pdfium.PdfDocument;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;
import in.nic.up.jansunwai.upjansunwai.util.Utility;
import in.nic.up.jansunwai.upjansunwai.util.ValidationClass;
import in.nic.up.jansunwai.upjansunwai.volley_multipart_request.AppHelper;
import in.nic.up.jansunwai.upjansunwai.volley_multipart_request.VolleyMultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the two buttons and the three picker icons. It also
 * serves as the PDF viewer's listener for page changes, load completion and page errors.
 */
public class Registration_Fourth_21_28 extends AppCompatActivity implements View.OnClickListener, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    /**
     * Holds this activity so inner listener classes can use it for dialogs, preference reads,
     * intents and the shared Volley queue.
     */
    public Context ctx;
    private Toolbar toolbar;
    /**
     * Used as the multipart part's file name; only addDocumentToServer sets it, from the current
     * file.
     */
    String fileName = "";
    private final String bfy_area_Id = "0";
    private final String bfy_block_id = "0";
    private final String bfy_village_id = "0";
    private final String bfy_town_id = "0";
    private final String bfy_ward_id = "0";
    /**
     * Form values from earlier steps. dataGetFromBundle overwrites every one of them with
     * bundle.getString, which returns null for a missing key, so these initial values do not
     * survive onCreate.
     */
    private String referenceId = "";
    private String isGroup = "";
    private String bfy_name = "";
    private String bfy_fName = "";
    private String genderId = "0";
    private String bfy_mobile1 = "";
    private String bfy_mobile2 = "";
    private String bfy_email = "";
    private String bfy_adhar_no = "0";
    private String notFromUp = "0";
    private String bfy_full_address = "";
    private String gri_area_Id = "0";
    private String gri_district_id = "0";
    private String gri_tehshil_id = "0";
    private String gri_thana_id = "0";
    private String gri_block_id = "0";
    private String gri_panchayat_id = "0";
    private String gri_village_id = "0";
    private String gri_town_id = "0";
    private String gri_ward_id = "0";
    private String same_address = "0";
    /**
     * A fixed state id, sent as grvis_state in every complaint request.
     */
    private final String gri_state_id = "9";
    private String urbanAreaType = "";
    private String gri_areaName = "";
    private String gri_districtName = "";
    private String gri_tehshilName = "";
    private String gri_thanaName = "";
    private String gri_blockName = "";
    private String gri_panchayatName = "";
    private String gri_villageName = "";
    private String gri_townName = "";
    private String gri_wardName = "";
    private String department_id = "0";
    private String category_id = "0";
    private String category_name = "";
    private String old_complaint_id = "0";
    private String application_details = "";
    private String old_complaint_1 = "0";
    private String old_complaint_2 = "0";
    private String complaintCode = "";
    private String any_prakaren = "";
    private String department = "";
    /**
     * Decides which of palika_id, mandi_id or university_id becomes code in addDataToServer.
     */
    private String levelId = "0";
    private String appGriSubcategory = "";
    private String palika_id = "0";
    private String mandi_id = "0";
    private String palikaName = "";
    private String mandiName = "";
    private String university = "";
    private String university_id = "0";
    /**
     * Sent as palika_mondi; it is recomputed from levelId on each submission.
     */
    private String code = "0";
    public Button btn_back, btn_save;
    public ImageView image_view;
    public LinearLayout ll_pdfview;
    private TextView tv_doc;
    public TextView tv_location;
    /**
     * Absolute path of the chosen attachment. An empty string means nothing is attached, and
     * validation and upload both test for that.
     */
    private String pathToOurFile = "";
    public Bundle bundle;
    private static final int FILE_SELECT_CODE = 3;
    protected ImageView cameraIcon, galleryIcon, pdfIcon;
    /**
     * These request codes must differ from FILE_PICKER_REQUEST_CODE (1) so that onActivityResult
     * can route each result to the right handler.
     */
    private final int REQUEST_CAMERA = 0, SELECT_FILE = 2;
    /**
     * Records which icon was tapped last, so onRequestPermissionsResult can resume that action
     * once permission is granted.
     */
    private String userChoosenTask;
    private boolean result;
    private String Bfy_Block_NPCode = "0";
    private String Village_WardCode = "0";
    /**
     * The single progress dialog shared by both requests. showDialog replaces it, and the handler
     * dismisses whichever dialog it currently points to.
     */
    public ProgressDialog pd;
    private boolean isFirstComplaint = false;
    /**
     * The attachment file. saveComplaintValidation may swap it for the result of image compression
     * before it is uploaded.
     */
    private File file;
    private final int REQUEST_PERMISSION = 10;
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Both values are parsed with Integer.valueOf when the request is built, so the bundle must
     * supply decimal integer text for them.
     */
    private String department_level = "3", department_district = "0";

    ///pdfview
    private PDFView pdfView;
    /**
     * errorMessage is written by the error listeners just before they post code 15, and the
     * handler reads it there.
     */
    private String extension, errorMessage;
    public static final int FILE_PICKER_REQUEST_CODE = 1;
    private String pdfFileName;
    /**
     * The zero-based page last reported by the viewer; it is reused as the starting page when a
     * PDF is loaded again.
     */
    private int pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before addToolbar and addFindViewById look up views in it.
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_registration___third);
        // Enables the save button path in onClick.
        isFirstComplaint = true;

        // These three permissions are checked together before picking on devices below Android Q.
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addToolbar();
        addFindViewById();
        bundle = new Bundle();
        // The caller must pass a "Bundle" extra; otherwise this is null and the first getString in
        // dataGetFromBundle fails.
        bundle = getIntent().getBundleExtra("Bundle");
        dataGetFromBundle();
        // Shows the note dialog each time the activity is created, before the user can attach
        // anything.
        showNoteDailog();
        result = Utility.checkPermission(this);
    }

    /**
     * Copies every value by key. The grievance-location keys carry no prefix ("area_Id" fills
     * gri_area_Id, for example). Later code calls equals on referenceId, category_id,
     * old_complaint_1, old_complaint_2, levelId and bfy_mobile2, so those keys must be present
     * with non-null values.
     */
    public void dataGetFromBundle() {
        referenceId = bundle.getString("referenceId");
        isGroup = bundle.getString("isGroup");
        bfy_name = bundle.getString("bfy_name");
        bfy_fName = bundle.getString("bfy_fName");
        genderId = bundle.getString("genderId");
        bfy_mobile1 = bundle.getString("bfy_mobile1");
        bfy_mobile2 = bundle.getString("bfy_mobile2");
        bfy_email = bundle.getString("bfy_email");
        bfy_adhar_no = bundle.getString("bfy_adhar_no");
        notFromUp = bundle.getString("notFromUp");
        bfy_full_address = bundle.getString("bfy_full_address");
        same_address = bundle.getString("same_address");
        gri_area_Id = bundle.getString("area_Id");
        gri_areaName = bundle.getString("areaName");
        gri_district_id = bundle.getString("district_id");
        gri_districtName = bundle.getString("districtName");
        gri_tehshil_id = bundle.getString("tehshil_id");
        gri_tehshilName = bundle.getString("tehshilName");
        gri_block_id = bundle.getString("block_id");
        gri_blockName = bundle.getString("blockName");
        gri_thana_id = bundle.getString("thana_id");
        gri_thanaName = bundle.getString("thanaName");
        gri_panchayat_id = bundle.getString("panchayat_id");
        gri_panchayatName = bundle.getString("panchayatName");
        gri_village_id = bundle.getString("village_id");
        gri_villageName = bundle.getString("villageName");
        gri_town_id = bundle.getString("town_id");
        gri_townName = bundle.getString("townName");
        gri_ward_id = bundle.getString("ward_id");
        gri_wardName = bundle.getString("wardName");
        department_id = bundle.getString("department_id");
        department = bundle.getString("department");
        category_id = bundle.getString("category_id");
        category_name = bundle.getString("category_name");
        any_prakaren = bundle.getString("any_prakaren");
        application_details = bundle.getString("application_details");
        old_complaint_id = bundle.getString("old_complaint_id");
        old_complaint_1 = bundle.getString("old_complaint_1");
        old_complaint_2 = bundle.getString("old_complaint_2");
        levelId = bundle.getString("levelId");
        mandi_id = bundle.getString("mandi_id");
        palika_id = bundle.getString("palika_id");
        mandiName = bundle.getString("mandiName");
        palikaName = bundle.getString("palikaName");
        university = bundle.getString("university");
        university_id = bundle.getString("university_id");
        urbanAreaType = bundle.getString("urbanAreaType");
        department_level = bundle.getString("department_level");
        department_district = bundle.getString("department_district");
    }

    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden; the custom tv_header text shows the register label
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        findViewById(R.id.header_iv).setVisibility(View.GONE);
        TextView title = findViewById(R.id.tv_header);
        title.setText(R.string.register);

        LinearLayout moreOption = findViewById(R.id.more_option);
        moreOption.setVisibility(View.GONE);

        // The toolbar's back arrow finishes the activity, the same as btn_back.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void addFindViewById() {
        btn_back = findViewById(R.id.btn_back);
        btn_save = findViewById(R.id.btn_save);
        image_view = findViewById(R.id.image_view);
        ll_pdfview = findViewById(R.id.ll_pdfview);
        tv_location = findViewById(R.id.tv_location);
        tv_doc = findViewById(R.id.tv_doc);
        cameraIcon = findViewById(R.id.iv_camera);
        cameraIcon.setOnClickListener(this);
        galleryIcon = findViewById(R.id.iv_gallery);
        galleryIcon.setOnClickListener(this);
        pdfIcon = findViewById(R.id.iv_pdf);
        pdfIcon.setOnClickListener(this);
        // pdfView gets its listeners each time a document is loaded in displayFromFile, not here.
        pdfView = findViewById(R.id.pdfView);

        btn_save.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save only validates while isFirstComplaint holds; otherwise an alert leads to
                // the dashboard.
                if (isFirstComplaint) {
                    saveComplaintValidation();
                } else {
                    invalidDialog(getString(R.string.alert), getString(R.string.invalid_request));
                }
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.iv_camera:
                // userChoosenTask is set before the permission check so that a permission callback
                // knows which picker to reopen.
                userChoosenTask = "Take Photo";
                // On Android Q and above the picker starts without a permission check. Below Q all
                // three permissions must already be granted; if not, a request is made and this
                // tap does nothing further.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cameraIntent();
                }else {
                    if (isPermissionsAllowed(permissions, true, REQUEST_PERMISSION)) {
                        cameraIntent();
                    }
                }
                break;

            case R.id.iv_gallery:
                userChoosenTask = "Choose from Library";
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    galleryIntent();
                }else {
                    if (isPermissionsAllowed(permissions, true, REQUEST_PERMISSION)) {
                        galleryIntent();
                    }
                }
                break;

            case R.id.iv_pdf:
                userChoosenTask = "Browse Pdf";
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    launchPicker();
                }else {
                    if (isPermissionsAllowed(permissions, true, REQUEST_PERMISSION)) {
                        launchPicker();
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves any previous attachment
        // in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
            else if (requestCode == FILE_PICKER_REQUEST_CODE)
                onSelectPdf(data);
        }
    }

    private void cameraIntent() {
        // No output URI is supplied, so the camera app returns only a small bitmap in the "data"
        // extra, which onCaptureImageResult reads.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void galleryIntent() {
        // Picks from the shared image store; the chosen item's URI comes back in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    private void launchPicker() {
        // The picker returns the chosen path in the "result_file_path" extra. The filter regex is
        // case-sensitive, so only names ending in lowercase ".pdf" match.
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .withHiddenFiles(true) // Show hidden files and folders
                .withFilter(Pattern.compile(".*\\.pdf$")) // Filtering files and directories by file name using regexp
                .withTitle("Select PDF file")
                .start();
    }

    /**
     * Decodes the picked image and re-encodes it as a quality-100 JPEG in the app's internal files
     * directory. The attachment is therefore always a local ".jpeg" path, whatever format was
     * picked.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());

                // The millisecond timestamp gives each pick its own file name; copies from earlier
                // picks stay on disk.
                File returnFile = new File(getFilesDir(), System.currentTimeMillis() + ".jpeg");
                file = returnFile;
                OutputStream os = new FileOutputStream(returnFile);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
                pathToOurFile = returnFile.getAbsolutePath();
                // The split argument is a regex, so the dot is escaped. For example,
                // ".../files/123.jpeg" splits into pieces whose last one is "jpeg".
                String[] ext = pathToOurFile.split("\\.");
                extension = ext[ext.length - 1];
                // Shows the image preview and hides both the PDF viewer and the placeholder text.
                ll_pdfview.setVisibility(View.GONE);
                tv_doc.setVisibility(View.GONE);
                image_view.setVisibility(View.VISIBLE);
                image_view.setImageBitmap(bm);

            } catch (NullPointerException e) {
                // NullPointerException is a subclass of RuntimeException, so this catch must come
                // first; otherwise the next catch would take it.
                CommonUtility.CommonDialog(ctx, "", "Please select file from mobile storage.", Boolean.TRUE);
            } catch (RuntimeException e) {
                // Any other runtime failure while decoding or compressing is reported to the user
                // as a file-size problem.
                CommonUtility.CommonDialog(ctx, "", "File size too large please select small file.", Boolean.TRUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void onCaptureImageResult(Intent data) {
        try {
            // A null intent or a missing "data" extra throws NullPointerException here, which the
            // first catch reports.
            Bundle extras = data.getExtras();
            Bitmap photo = (Bitmap) extras.get("data");

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compresses the thumbnail in memory first, then writes the bytes into the app's
            // external files directory.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // write the captured bitmap to a file
            file = new File(getApplicationContext().getExternalFilesDir(null),
                    System.currentTimeMillis() + ".jpeg");
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes.toByteArray());
            fos.close();
            pathToOurFile = file.getAbsolutePath();
            String[] ext = pathToOurFile.split("\\.");
            // Same extension derivation as the gallery path; the result is always "jpeg" here.
            extension = ext[ext.length - 1];
            ll_pdfview.setVisibility(View.GONE);
            tv_doc.setVisibility(View.GONE);
            image_view.setVisibility(View.VISIBLE);
            image_view.setImageBitmap(photo);

        } catch (NullPointerException e) {
            CommonUtility.CommonDialog(ctx, "", "Please select file from mobile storage.", Boolean.TRUE);
        } catch (RuntimeException e) {
            CommonUtility.CommonDialog(ctx, "", "File size too large please select small file.", Boolean.TRUE);
        } catch (FileNotFoundException e) {
            // FileNotFoundException extends IOException, so it has to be caught before
            // IOException; both show the same message.
            e.printStackTrace();
            CommonUtility.CommonDialog(ctx, "", "File not found.", Boolean.TRUE);
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtility.CommonDialog(ctx, "", "File not found.", Boolean.TRUE);
        }
    }

    private void onSelectPdf(Intent data) {
        // MaterialFilePicker puts the chosen absolute path under this key.
        String filePath = data.getStringExtra("result_file_path");
        file = new File(filePath);

        displayFromFile(file);
        // The path and extension are recorded only when the picker returned a path.
        if (filePath != null) {
            pathToOurFile = filePath;
            String[] ext = pathToOurFile.split("\\.");
            extension = ext[ext.length - 1];
            Toast.makeText(this, "Picked file: " + pathToOurFile, Toast.LENGTH_LONG).show();
        }
        // Switches the preview area to the PDF viewer and shows the file path in the location
        // label.
        ll_pdfview.setVisibility(View.VISIBLE);
        tv_doc.setVisibility(View.GONE);
        image_view.setVisibility(View.GONE);
        tv_location.setText(pathToOurFile);
    }

    private void displayFromFile(File file) {
        // Uri.fromFile produces a "file" URI, so getFileName skips the content query and returns
        // the last path segment; for example, "/storage/docs/form.pdf" gives "form.pdf".
        pdfFileName = getFileName(Uri.fromFile(new File(file.getAbsolutePath())));
        // Registers this activity for page changes, load completion and page errors, with a scroll
        // handle and 10 dp between pages.
        pdfView.fromFile(file)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    /**
     * For content URIs it queries the provider's display-name column and closes the cursor in
     * finally, even on failure. If that yields nothing, or the scheme is different, it falls back
     * to the URI's last path segment.
     */
    public String getFileName(Uri uri) {
        String result = null;
        // The URI must have a scheme, because equals is called on it directly.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, so the title shows page + 1; for page 2 of 5 it reads "form.pdf 3 /
        // 5".
        pageNumber = page;
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        // Walks the document's table of contents once loading finishes, starting with a one-dash
        // separator.
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Depth-first recursion into child bookmarks only. The separator gains one dash per level: "-"
     * at the top, "--" one level down, and so on.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**
     * Builds and posts the complaint JSON. newId is the uploaded document's id, or "" when there
     * is no document. statusId 1 is used from main-thread paths; 2 is used from the upload's
     * worker thread.
     */
    public void addDataToServer(String newId, int statusId) {
        // Skipped for status 2 because that call runs on the upload's worker thread, and the
        // upload's progress dialog is still showing until the handler closes it.
        if (statusId == 1) showDialog();  // not call while upload document call

        // Only category "10006" sends the any_prakaren value as typeofreference; every other
        // category sends "NA".
        if (category_id.equals("10006")) {
            appGriSubcategory = any_prakaren; // गम्भीर प्रकृति की श्रेणी
        } else {
            appGriSubcategory = "NA"; // गम्भीर प्रकृति की श्रेणी
        }
        // Blank old-complaint references are sent as "0" rather than as empty text.
        if (old_complaint_1.equals("")) old_complaint_1 = "0";
        if (old_complaint_2.equals("")) old_complaint_2 = "0";

        // For example, levelId "27" with mandi_id "12" sends palika_mondi "12"; levels other than
        // 39, 27 and 36 send "0".
        if (levelId.equals("39"))
            code = palika_id;
        else if (levelId.equals("27"))
            code = mandi_id;
        else if (levelId.equals("36"))
            code = university_id;
        else
            code = "0";

        if (bfy_mobile2.equals("")) bfy_mobile2 = "";
        // Each preference read falls back to a literal that equals its own key when nothing is
        // stored.
        String strIpAddress = PreferenceConnector.readString(ctx, "macid", "macid");
        String emai_id = PreferenceConnector.readString(ctx, "email", "email");
        String IMEINO = Utility.getIMEIno(this);
        String macId = Utility.getMacId();
        String ipLocal = Utility.getIPAddress(true);
        String ipMobile = Utility.getIPAddress(false);
        // The free-text details pass through Utility.removeSplChar before they are sent.
        String details = Utility.removeSplChar(application_details);
        JSONObject jsonObject = new JSONObject();

        try {
            // The key names are the field names this request sends to the server, so renaming one
            // changes the request.
            jsonObject.put("refetypeid", referenceId);
            // Every request from this screen sends the fixed source id 32.
            jsonObject.put("sourceId", 32);
            jsonObject.put("typeofreference", appGriSubcategory);
            jsonObject.put("bfy_isgroup", isGroup);

            jsonObject.put("app_departmentcode", department_id);
            jsonObject.put("dep_university", university_id);
            jsonObject.put("app_gerievancecategory", category_id);
            jsonObject.put("app_gerievancelevel", levelId);
            jsonObject.put("bfy_name", bfy_name);
            jsonObject.put("bfname", bfy_fName);
            jsonObject.put("bfy_gender", genderId);
            jsonObject.put("bfy_mobile1", bfy_mobile1);
            jsonObject.put("bfy_mobile2", bfy_mobile2);
            jsonObject.put("bfy_email", bfy_email);
            jsonObject.put("bfy_aadhar", bfy_adhar_no);
            jsonObject.put("bfy_adress", bfy_full_address);
            jsonObject.put("p_grvis_area", gri_area_Id);
            jsonObject.put("grvis_state", gri_state_id);
            jsonObject.put("grvis_district", gri_district_id);
            jsonObject.put("grvis_tehsil", gri_tehshil_id);
            jsonObject.put("grvis_block", gri_block_id);
            jsonObject.put("grvis_villagepanchayat", gri_panchayat_id);
            jsonObject.put("grvis_village", gri_village_id);
            jsonObject.put("grvis_thana", gri_thana_id);
            jsonObject.put("app_detail", details);
            jsonObject.put("app_oldref", old_complaint_1);
            jsonObject.put("app_oldref1", old_complaint_2);
            jsonObject.put("grvissameabove", same_address);
            jsonObject.put("createdby", "0");
            jsonObject.put("palika_mondi", code);
            jsonObject.put("ip_address", strIpAddress);
            jsonObject.put("mongo_key", newId);   // uploaded document id
            jsonObject.put("p_email_id", emai_id);
            // Empty or null device identifiers are sent as "NA" instead.
            jsonObject.put("p_imei", IMEINO == null || IMEINO.equals("") ? "NA" : IMEINO);
            jsonObject.put("p_mac_id", macId == null || macId.equals("") ? "NA" : macId);
            // Both address lookups are joined with a comma into one field.
            jsonObject.put("p_ip", ipLocal + "," + ipMobile);
            jsonObject.put("typesofurban", urbanAreaType);
            // Integer.valueOf throws NumberFormatException on non-numeric or null text, and the
            // JSONException catch below does not handle that.
            jsonObject.put("department_level", Integer.valueOf(department_level));
            jsonObject.put("department_district", Integer.valueOf(department_district));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        final String requestBody = jsonObject.toString();
        Log.d("requestBody = ", requestBody);

        String uri = AppLink.App_Url + "save-online-complaint";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                // The response is parsed on a new thread, and every outcome goes through the
                // handler so that dialogs and activity starts happen on the main thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            if (response != null) {
                                // Expects {"Result":[{"status":...}]}. Status "0" posts 2, "-1000"
                                // posts 3, "-100" posts 17 and "-200" posts 18. Any other status
                                // is taken as the complaint code; for example, "AB123" posts 1,
                                // which opens OTP verification with it.
                                JSONArray jsonArray = responseObject.getJSONArray("Result");
                                JSONObject finalObject = jsonArray.getJSONObject(0);
                                complaintCode = finalObject.getString("status");
                                if (complaintCode.equals("0")) {
                                    handler.sendEmptyMessage(2);

                                } else if (complaintCode.equals("-1000")) {
                                    handler.sendEmptyMessage(3);

                                } else if (complaintCode.equals("-100")) { // unauthorised user
                                    handler.sendEmptyMessage(17);
                                } else if (complaintCode.equals("-200")) {
                                    handler.sendEmptyMessage(18);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                handler.sendEmptyMessage(4);
                            }

                        } catch (JSONException e) {
                            // A malformed body, a missing key or an empty Result array
                            // (getJSONObject(0) then throws) are all treated as a complaint that
                            // was not saved.
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        } catch (NullPointerException ne) {
                            handler.sendEmptyMessage(2);
                            ne.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP response arrived, such as on a timeout or
                // with no connection; that case falls through to code 7.
                NetworkResponse response = error.networkResponse;

                if (response != null) {
                    // A 406 reads its text from "message" and a 400 reads it from "details", both
                    // shown through code 15. An unparsable body posts 7 instead, and a 403 posts
                    // 16.
                    if (response.statusCode == 406) {
                        try {
                            String responseBody = new String(response.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(responseBody);
                            errorMessage = obj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(7);
                        }
                    } else if (response.statusCode == 403) {
                        handler.sendEmptyMessage(16);
                    } else if (response.statusCode == 400) {
                        try {
                            String responseBody = new String(response.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(responseBody);
                            errorMessage = obj.getString("details");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(7);
                        }
                    } else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(7);
                    }
                } else handler.sendEmptyMessage(7);
            }
        }) {


            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON to match getBody's encoding.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                // Every request from this screen carries an api-key header.
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };
        // The timeout comes from AppLink, while the retry count and backoff use Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);
    }

    /**
     * Uploads the attachment as multipart data. saveComplaintValidation calls it only when a path
     * is set and file is non-null. On success it calls addDataToServer from the worker thread with
     * status 2, so one progress dialog spans both requests.
     */
    public void addDocumentToServer(final String mimeType) {
        showDialog();
        // fileName reflects the current file, which may be the compressed copy that validation
        // produced.
        if (!pathToOurFile.equals("")) fileName = file.getName();
        String uri = AppLink.App_Url + "save-online-document";

        VolleyMultipartRequest mulRequest = new VolleyMultipartRequest(Request.Method.POST, uri, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(final NetworkResponse response) {
                // The success body is decoded with the platform default charset, while error
                // bodies below are decoded as UTF-8.
                final String mainResult = new String(response.data);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(mainResult);
                            if (response != null) {
                                // The id is accepted only if it is longer than 15 characters and
                                // is not "NOT SAVED". For example, "NOT SAVED" has 9 characters
                                // and fails both checks, while a 24-character id passes.
                                String newId = jsonObject.getString("Result");
                                if (newId.equals("") || newId.equals("NOT SAVED") || newId.length() <= 15)
                                    handler.sendEmptyMessage(12);
                                else addDataToServer(newId, 2);
                            } else {
                                handler.sendEmptyMessage(12);
                            }

                        } catch (JSONException e) {
                            // A malformed body posts 13; a rejected id posts 12 and network
                            // failures post 14. All three show the same alert offering to submit
                            // without the document.
                            handler.sendEmptyMessage(13);
                            e.printStackTrace();
                        } catch (NullPointerException ne) {
                            handler.sendEmptyMessage(13);
                            ne.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Status handling mirrors the complaint request, except that unreadable or
                // unexpected responses post 14 instead of 7.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    if (response.statusCode == 406) {
                        try {
                            String responseBody = new String(response.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(responseBody);

                            errorMessage = obj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(14);
                        }
                    } else if (response.statusCode == 400) {
                        try {
                            String responseBody = new String(response.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(responseBody);

                            errorMessage = obj.getString("details");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(14);
                        }
                    } else if (response.statusCode == 403) {
                        handler.sendEmptyMessage(16);
                    } else {
                        error.printStackTrace();
                        handler.sendEmptyMessage(14);
                    }
                } else {
                    handler.sendEmptyMessage(14);
                }
            }
        }) {

            // headers defined here
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> head = new HashMap<>();
                head.put("api-key", "YOUR_API_KEY");
                return head;
            }

            @Override
            protected Map getByteData() {
                // Adds one "document" part whose bytes come from AppHelper.getFile for the given
                // MIME type; with no attachment path the map stays empty.
                Map params = new HashMap();
                if (!pathToOurFile.equals(""))      // get the file data
                    params.put("document", new DataPart(fileName, AppHelper.getFile(ctx, file, mimeType), mimeType));
                return params;
            }
        };
        mulRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue mRequestQueue = CommonUtility.requestQueue(ctx);
        mRequestQueue.add(mulRequest);
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there even when messages
     * come from worker threads. Every message first closes the progress dialog if it is showing.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message message) {
            if (pd != null && pd.isShowing()) pd.dismiss();
            switch (message.what) {
                case 1:     // complaint code success
                    // Passes the complaint code and the first mobile number to OTP verification;
                    // this activity stays on the back stack.
                    Intent intent = new Intent(ctx, VerifyOtpActivity.class);
                    intent.putExtra("complaintcode", complaintCode);
                    intent.putExtra("bfy_mob", bfy_mobile1);
                    startActivity(intent);
                    break;
                case 2: // complaint code not saved
                    showErrorMessage(getString(R.string.comp_not_save));
                    break;
                // Status "-1000" and status "-200" (case 18) show the same notice.
                case 3: // new complaint alert
                    showInformation(getString(R.string.new_complaint_after));
                    break;
                case 4: // server response null
                    showErrorMessage(getString(R.string.complaint_not_register));

                    break;

                case 5: // document not save.
                    showErrorMessage(getString(R.string.doc_not_save));
                    break;
                case 7: // complaint response checcking.
                    showErrorMessage(getString(R.string.comp_there_may_be));
                    break;
                case 8:  // document response checking.
                    showErrorMessage(getString(R.string.doc_there_may_be));
                    break;
                case 9:
                    showInformation(getString(R.string.error_nideshalya));
                    break;
                case 10:  // old version deprocated
                    showInformation(getString(R.string.version_has_been_deprecated));
                    break;
                // Upload failures ask whether to go on without the document; see alertDialog.
                case 12:
                    alertDialog(getString(R.string.document_not_save), getString(R.string.alert));
                    break;

                case 13:
                    alertDialog(getString(R.string.document_not_save), getString(R.string.alert));
                    break;
                case 14:
                    alertDialog(getString(R.string.document_not_save), getString(R.string.alert));
                    break;
                // Shows the server's validation text that the error listener stored in
                // errorMessage.
                case 15: // complaint form validation failed
                    CommonUtility.CommonDialog(ctx, "Validation Failed!", "Api Validation Failed - " + errorMessage, Boolean.TRUE);
                    break;

                case 16: // unauthorized user
                    CommonUtility.CommonDialog(ctx, "Unauthorized User!", "Api Validation Failed - Unauthorized User", Boolean.TRUE);
                    break;

                case 17: // unauthorized user
                    CommonUtility.CommonDialog(ctx, getString(R.string.unauth_user), getString(R.string.without_validating_your), Boolean.TRUE);
                    break;
                case 18:
                    showInformation(getString(R.string.new_complaint_after));
                    break;
            }
            // Returning false tells the Handler that the message was not fully consumed.
            return false;
        }
    });

    /**
     * The arguments come in the order message, then title. The dialog cannot be dismissed by
     * outside taps or back. Yes resubmits the complaint on the main thread with an empty document
     * id and a fresh progress dialog. No only closes the dialog, leaving the attachment in place
     * so Save can be tried again.
     */
    private void alertDialog(String message, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CommonDialogStyle);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addDataToServer("", 1);
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    public void saveComplaintValidation() {
        // Blank old-complaint references are normalised here only when old_complaint_id is "1".
        if (old_complaint_id.equals("1")) {
            if (old_complaint_1.equals("")) old_complaint_1 = "0";
            if (old_complaint_2.equals("")) old_complaint_2 = "0";
        }
        double fileSize = 0.0;
        boolean isFileValid = false;
        String mimeType = "";
        if (!pathToOurFile.equals("")) {
            try {
                mimeType = Utility.getMimeType(pathToOurFile);
                // Only these four MIME types are accepted; any other type leaves isFileValid false
                // and fileSize at 0.
                if (mimeType.equalsIgnoreCase("application/pdf") || mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/jpg")) {
                    // The size is in kilobytes: for example, 614400 bytes / 1024 = 600.0, which is
                    // at or above the 500 limit.
                    fileSize = file.length() / 1024.0; //size in Kb
                    if (fileSize >= 500) {
                        // A PDF's size is re-measured unchanged. An image is replaced by whatever
                        // ValidationClass.saveBitmapToFile returns and measured again; if it is
                        // still 500 or more, the size error below is shown.
                        if (mimeType.equalsIgnoreCase("application/pdf")) fileSize = file.length() / 1024.0;
                        else {
                            file = ValidationClass.saveBitmapToFile(file);
                            fileSize = file.length() / 1024.0; //size in Kb
                        }
                    }
                    isFileValid = true;
                }
            } catch (Exception ex) {
                // When a lookup fails, isFileValid stays false and fileSize stays 0, so this toast
                // is followed by the invalid-file dialog below.
                Toast.makeText(ctx, "Document not found or please rename document name without space.", Toast.LENGTH_LONG).show();
            }
        }
        // Both codes are reset to "0" on every save attempt.
        Bfy_Block_NPCode = "0";
        Village_WardCode = "0";
        // The checks run in order: a reference must be selected, then the file size, then the file
        // type, and only then is anything sent.
        if (referenceId.equals("") || referenceId.equals("0")) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_referenceId), Boolean.TRUE);
        } else if (!pathToOurFile.equals("") && fileSize >= 500) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.file_size_error), Boolean.TRUE);
        } else if (!isFileValid && !pathToOurFile.equals("")) {
            CommonUtility.CommonDialog(ctx, "", "\u0906\u092a\u0915\u093e \u092b\u093e\u0907\u0932 \u0917\u0932\u0924 \u0939\u0948| \u0915\u0943\u092a\u092f\u093e \u0938\u0939\u0940 \u095e\u093e\u0907\u0932 \u091a\u0941\u0928\u0947\u0902", Boolean.TRUE);
        } else if (!pathToOurFile.equals("") && file != null) {
            // With a valid attachment the document is uploaded first, and the complaint follows
            // from its success callback; otherwise only the complaint JSON is posted.
            addDocumentToServer(mimeType);
        } else addDataToServer("", 1);  // without file post data
    }

    /**
     * A modal alert whose OK opens the dashboard on top of this activity without finishing it.
     */
    public void invalidDialog(String title, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(ctx, Dashboard_Activity.class);
                        startActivity(intent);
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    // ------------------ Permission Requesting -------------------
    public void requestRequiredPermissions(@NonNull ArrayList<String> permissions, int requestCode) {
        // Collects only the permissions still denied, so permissions already granted are not
        // requested again.
        ArrayList<String> permissionRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                permissionRequest.add(permission);
            }
        }

        String[] permissionList = new String[permissionRequest.size()];
        permissionRequest.toArray(permissionList);
        requestPermissions(permissionList, requestCode);
    }

    /**
     * Stops at the first permission not granted. It returns false even after sending a request, so
     * callers act only on true and resume through onRequestPermissionsResult. A request code of -1
     * with requestPermission set throws.
     */
    public boolean isPermissionsAllowed(@NonNull ArrayList<String> permissionsToCheck, boolean requestPermission, int requestCode) {
        boolean allow = true;
        for (String permission : permissionsToCheck) {
            allow = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!allow) {
                break;
            }
        }
        if (!allow && requestPermission) {
            if (requestCode == -1) {
                throw new RuntimeException("Send request code in third parameter");
            } else {
                requestRequiredPermissions(permissionsToCheck, requestCode);
            }
        }
        return allow;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When all requested permissions are granted, the camera or gallery is reopened according
        // to userChoosenTask; otherwise a short toast is shown.
        if (requestCode == REQUEST_PERMISSION) {
            if (isAllPermissionsGranted(grantResults)) {
                if (userChoosenTask.equals("Take Photo"))
                    cameraIntent();
                else if (userChoosenTask.equals("Choose from Library"))
                    galleryIntent();
            } else {
                Toast.makeText(this, "Permissions not grated", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checking given permissions all granted or not
     *
     * @return boolean value on the basis of all permission granted
     */
    public final boolean isAllPermissionsGranted(@NonNull int[] grantResults) {
        // Any denied result returns false. An empty results array returns true, because the loop
        // never runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void showDialog() {
        // Creates a new dialog on each call and replaces pd; it cannot be cancelled, so only a
        // handler message closes it.
        pd = new ProgressDialog(ctx);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        if (!pd.isShowing()) pd.show();
    }

    public void showErrorMessage(String str) {
        // Error-style alert with the standard title and the given text.
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.opps))
                .setContentText(str)
                .show();
    }

    public void showInformation(String str) {
        // Warning-style alert whose OK button just closes it.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.warning))
                .setContentText(str)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the note layout as a modal dialog that only its tv_ok control can close, because back
     * presses and outside taps are disabled.
     */
    public void showNoteDailog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.layout_note, null);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();

        mView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The window is sized to wrap its content before the dialog is shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
