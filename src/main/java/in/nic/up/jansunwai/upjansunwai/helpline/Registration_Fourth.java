/*
 * An Android screen that collects an optional document (a camera photo, a gallery image or a PDF)
 * and then submits a complaint whose other fields arrive in the launching Intent's "Bundle" extra.
 * onCreate copies that Bundle into fields, and each pick comes back through onActivityResult,
 * which makes the picked content the shared attachment held in file, pathToOurFile and extension.
 * The save button runs saveComplaintValidation. When there is an attachment it goes to
 * addDocumentToServer, which uploads it and then calls addDataToServer with the key the server
 * returns; otherwise addDataToServer is called directly. Server replies are parsed off the main
 * thread and reported as message codes to handler, which dismisses the progress dialog and shows
 * the outcome or opens the OTP screen.
 */
package in.nic.up.jansunwai.upjansunwai.helpline;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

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

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also serves as the PDF viewer's page-change, load-complete and page-error listener,
 * which displayFromFile registers each time it loads a document.
 */
public class Registration_Fourth extends AppCompatActivity implements
        View.OnClickListener,
        OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener {

    protected ImageView cameraImage, galleryImage, pdfImage;
    public Button btn_save, btn_back;
    public TextView tv_location;
    public ImageView image_view;
    public Context ctx;
    public ProgressDialog pd;
    public LinearLayout ll_pdfview;
    public Bundle bundle;
    /**
     * The upload part name, taken from file.getName() when addDocumentToServer starts, so it
     * follows any recompression done in saveComplaintValidation.
     */
    String fileName = "";
    private boolean result;
    private Toolbar toolbar;
    private final String bfy_area_Id = "0";
    private final String bfy_block_id = "0";
    private final String bfy_village_id = "0";
    private final String bfy_town_id = "0";
    private final String bfy_ward_id = "0";
    /**
     * These defaults hold only until dataGetFromBundle, which overwrites each of them with its
     * Bundle value, or null when the key is missing.
     */
    private String referenceId = "", isGroup = "", bfy_name = "", bfy_fName = "", genderId = "0";
    private String bfy_mobile1 = "", bfy_mobile2 = "", bfy_email = "", bfy_adhar_no = "0";
    private String notFromUp = "0", bfy_full_address = "";
    private String gri_area_Id = "0", gri_district_id = "0", gri_tehshil_id = "0", gri_thana_id = "0", gri_block_id = "0", gri_panchayat_id = "0", gri_village_id = "0", gri_town_id = "0", gri_ward_id = "0";
    private final String languageCode = "";
    private String same_address = "0";
    private final String gri_state_id = "9";
    private String urbanAreaType = "";
    private String gri_areaName = "", gri_districtName = "", gri_tehshilName = "", gri_thanaName = "", gri_blockName = "", gri_panchayatName = "", gri_villageName = "", gri_townName = "", gri_wardName = "";
    private String department_id = "0", category_id = "0", category_name = "", old_complaint_id = "0", application_details = "", old_complaint_1 = "0", old_complaint_2 = "0";
    private String complaintCode = "", any_prakaren = "", department = "";
    private String levelId = "0", appGriSubcategory = "", palika_id = "0", mandi_id = "0", palikaName = "", mandiName = "", university = "", university_id = "0";
    /**
     * The value sent as "palika_mondi". addDataToServer picks it from palika_id, mandi_id or
     * university_id according to levelId.
     */
    private String code = "0";
    /**
     * Both are reset to "0" at the start of every save attempt.
     */
    private String Bfy_Block_NPCode = "0", Village_WardCode = "0";
    /**
     * The absolute path of the current attachment. An empty string means no document, and it
     * decides between upload-then-save and plain save and whether the multipart body carries a
     * part.
     */
    private String pathToOurFile = "";
    /**
     * Set by setImageUri before each camera launch. cameraFile becomes the attachment only after a
     * successful capture.
     */
    private Uri imageUri = null;
    private File cameraFile;
    /**
     * REQUEST_PERMISSION pairs the camera permission request with onRequestPermissionsResult. The
     * other three pair each startActivityForResult with its branch in onActivityResult.
     */
    private final int REQUEST_PERMISSION = 10, REQUEST_IMAGE = 11, REQUEST_PICK = 12, REQUEST_PICK_IMAGE = 13;
    private int userChoosenTask;
    private AlertDialog dialog;
    /**
     * Written by the network error listeners just before message 15 is sent, and read by handler
     * to build the validation dialog text.
     */
    private String queryImageUrl = "", errorMessage;
    /**
     * The attachment itself. copyToTemp, cameraFile or the recompressed output of
     * ValidationClass.saveBitmapToFile replaces it.
     */
    private File file;
    /**
     * Holds CAMERA once onCreate runs, and is checked before every camera launch.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * The last dot-separated piece of pathToOurFile. For example, ".../scan.pdf" gives "pdf",
     * which saveComplaintValidation maps to a MIME type.
     */
    private String pdfFileName, extension;
    /**
     * Set to true in onCreate. The save button shows the invalid-request dialog instead of
     * validating unless it is true.
     */
    private boolean isFirstComplaint = false;
    private PDFView pdfView;
    private TextView tv_doc;
    /**
     * Both must hold decimal integer text, because addDataToServer parses them with
     * Integer.valueOf.
     */
    private String department_level = "3";
    private String department_district = "0";
    /**
     * The zero-based page last shown. displayFromFile reopens documents at this page.
     */
    private int pageNumber = 0;

    /**
     * Built during construction on the main thread, so this Handler uses the main looper. The
     * worker threads in the response listeners can therefore hand results here, and the dialogs
     * open on the UI thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // Every outcome code ends the wait first, including codes with no case below.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            switch (msg.what) {
                case 1:

                    // complaintCode was stored by the response thread before it sent code 1, so
                    // the OTP screen receives the code the server returned.
                    Intent int_verifyotp_activity = new Intent(ctx, VerifyOtpActivity.class);
                    int_verifyotp_activity.putExtra("complaintcode", complaintCode);
                    int_verifyotp_activity.putExtra("bfy_mob", bfy_mobile1);
                    startActivity(int_verifyotp_activity);

                    break;
                case 2:
                    showErrorMessage(getString(R.string.comp_not_save));
                    break;
                case 3:
                    showInformation(getString(R.string.same_mobile_and_email));
                    break;
                case 4:
                    showErrorMessage(getString(R.string.complaint_not_register));
                    break;
                case 5:
                    showErrorMessage(getString(R.string.doc_not_save));
                    break;
                case 7:
                    showErrorMessage(getString(R.string.comp_there_may_be));
                    break;
                case 8:
                    showErrorMessage(getString(R.string.doc_there_may_be));
                    break;
                case 9:
                    showInformation(getString(R.string.error_nideshalya));
                    break;
                case 10:
                    showInformation(getString(R.string.version_has_been_deprecated));
                    break;
                case 12:
                    // Codes 12, 13 and 14 come only from a failed document upload. The dialog's
                    // "yes" goes on to save the complaint without the document.
                    alertDialog(getString(R.string.document_not_save), getString(R.string.alert));
                    break;
                case 13:
                    alertDialog(getString(R.string.document_not_save), getString(R.string.alert));
                    break;
                case 14:
                    alertDialog(getString(R.string.document_not_save), getString(R.string.alert));
                    break;

                case 15:
                    // errorMessage holds the server's "message" or "details" text from the 406 or
                    // 400 body.
                    CommonUtility.CommonDialog(ctx, "Validation Failed!", "Api Validation Failed - " + errorMessage, Boolean.TRUE);
                    break;

                case 16:
                    CommonUtility.CommonDialog(ctx, "Unauthorized User!", "Api Validation Failed - Unauthorized User", Boolean.TRUE);
                    break;

                case 17:
                    CommonUtility.CommonDialog(ctx, getString(R.string.unauth_user), getString(R.string.without_validating_your), Boolean.TRUE);
                    break;

                case 18:
                    showInformation(getString(R.string.new_complaint_after));
                    break;
            }
            // Returning false lets the plain Handler's own handleMessage run as well, which does
            // nothing here.
            return false;
        }
    });

    /**
     * A non-cancelable yes/no prompt. "Yes" resubmits the complaint with an empty document key and
     * keyValueForCheck 1, so a fresh progress dialog is shown. "No" leaves the screen as it is.
     */
    private void alertDialog(String message, String title) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Registration_Fourth.this, R.style.CommonDialogStyle);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addDataToServer("", 1);
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image into the file prepared by setImageUri,
     * and onCaptureImageResult reads it from there.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Renders the current file in pdfView, starting at pageNumber with 10 units of spacing between
     * pages. It registers this activity for page changes, load completion and page errors, and
     * renders annotations.
     */
    private void displayFromFile() {
        pdfView.fromFile(file).defaultPage(pageNumber).onPageChange(this).enableAnnotationRendering(true).onLoad(this).scrollHandle(new DefaultScrollHandle(this)).spacing(10).onPageError(this).load();
    }

    /**
     * Lets the user pick from the shared image collection. The result returns under
     * REQUEST_PICK_IMAGE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Returns the provider's display name reduced to its last path segment, so "a/b/c.pdf" becomes
     * "c.pdf" and copyToTemp writes directly inside the temp directory. When there is no usable
     * name, it falls back to "IGRS_" followed by the yyyyMMdd_HHmmss time and an underscore, a
     * name with no extension of its own.
     */
    private String getFileNameByUri(Uri uri) {
        String filename = "IGRS_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider returns no
            // display-name column.
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            if (displayName != null) {
                String name = new File(displayName).getName();
                // Empty, "." and ".." are rejected because none of them names a file.
                if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                    filename = name;
                }
            }
            cursor.close();
        }
        return filename;
    }

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only PDFs that can be opened as a stream.
     * The result returns under REQUEST_PICK.
     */
    private void launchPicker() {
        Intent pdf_intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pdf_intent.addCategory(Intent.CATEGORY_OPENABLE);
        pdf_intent.setType("application/pdf");
        startActivityForResult(pdf_intent, REQUEST_PICK);
    }

    @SuppressLint("SetTextI18n")
    private void onCaptureImageResult(Intent data) {
        try {
            // The result Intent is not used. The photo is read back from the file that setImageUri
            // made before the camera was launched, which becomes the attachment now.
            pathToOurFile = cameraFile.getAbsolutePath();
            // If setImageUri could not create a file, cameraFile is null and the line above
            // throws. The catch below then leaves the previous attachment unchanged.
            file = cameraFile;
            if (!pathToOurFile.isEmpty()) {
                // Decodes the full-size capture for the preview.
                Bitmap thumbnail = BitmapFactory.decodeFile(pathToOurFile);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // createTempFile gave the file a ".jpg" suffix, so the last piece here is "jpg".
                String[] strExt = pathToOurFile.split("\\.");
                extension = strExt[(strExt.length - 1)];
                Log.e("File Extension = ", extension);
                // Only one preview is visible at a time. The image view replaces the PDF view and
                // the placeholder text.
                ll_pdfview.setVisibility(View.GONE);
                tv_doc.setVisibility(View.GONE);
                image_view.setVisibility(View.VISIBLE);
                image_view.setImageBitmap(thumbnail);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The Handler uses the main looper, so the copy runs on the main thread after onActivityResult
     * returns. runOnUiThread inside it therefore runs its block at once.
     */
    private void onSelectFromGalleryResult(final Uri uri, final String fileName) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    // getExternalFilesDir returns null when external storage is unavailable. In
                    // that case nothing is copied and no message is shown.
                    File cacheDir = getExternalFilesDir("temp");
                    if (inputStream != null && cacheDir != null) {
                        // The attachment becomes the copy only once it is whole; a failed copy
                        // leaves the earlier attachment as it was and says so.
                        file = copyToTemp(inputStream, cacheDir, fileName);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                pathToOurFile = file.getAbsolutePath();
                                // The extension comes from the display name kept by
                                // getFileNameByUri. For example, "photo.png" gives "png".
                                String[] strExt = pathToOurFile.split("\\.");
                                extension = strExt[(strExt.length - 1)];

                                if (!pathToOurFile.isEmpty()) {
                                    // The bitmap is decoded from the copy rather than the content
                                    // URI, so the preview shows exactly what will be uploaded.
                                    Bitmap bitmap = BitmapFactory.decodeFile(pathToOurFile);
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    ll_pdfview.setVisibility(View.GONE);
                                    tv_doc.setVisibility(View.GONE);
                                    image_view.setVisibility(View.VISIBLE);
                                    image_view.setImageBitmap(bitmap);
                                }
                                Toast.makeText(Registration_Fourth.this, "File Attached Successfully.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Failing to open or copy the stream leaves file and pathToOurFile as they
                    // were.
                    Toast.makeText(Registration_Fourth.this, "File could not be attached.", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Registration_Fourth.this, "File could not be attached.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /** The copy of a picked gallery image or PDF, written whole before it is returned. */
    private File copyToTemp(InputStream inputStream, File cacheDir, String fileName) throws IOException {
        // The copy is named after the picked file, so picking two files with the same display name
        // overwrites the earlier copy.
        File copy = new File(cacheDir + "/" + fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(copy);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks and stops when read returns -1 at end of stream. The
            // caller's try-with-resources closes the source stream.
            int read = bufferedInputStream.read(buffer);
            while (read > 0) {
                bufferedOutputStream.write(buffer, 0, read);
                bufferedOutputStream.flush();
                read = bufferedInputStream.read(buffer);
            }
        }
        return copy;
    }

    /**
     * Follows the same copy path as the gallery pick, but shows the copy in the PDF viewer and its
     * path in tv_location instead of an image preview.
     */
    private void onSelectPdf(final Uri uri, final String fileName) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    File cacheDir = getExternalFilesDir("temp");
                    if (inputStream != null && cacheDir != null) {
                        // The attachment becomes the copy only once it is whole; a failed copy
                        // leaves the earlier attachment as it was and says so.
                        file = copyToTemp(inputStream, cacheDir, fileName);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                pathToOurFile = file.getAbsolutePath();
                                String[] strExt = pathToOurFile.split("\\.");
                                extension = strExt[(strExt.length - 1)];
                                // displayFromFile reads the file just assigned, so the assignment
                                // has to come first.
                                displayFromFile();
                                ll_pdfview.setVisibility(View.VISIBLE);
                                tv_doc.setVisibility(View.GONE);
                                image_view.setVisibility(View.GONE);
                                tv_location.setText(pathToOurFile);
                                Toast.makeText(Registration_Fourth.this, "File Attached Successfully.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(Registration_Fourth.this, "File could not be attached.", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Registration_Fourth.this, "File could not be attached.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Creates an empty uniquely named .jpg in the app's pictures directory. createTempFile adds
     * random digits between the prefix and the suffix. It is kept in cameraFile, which becomes the
     * attachment only when the capture succeeds, so a cancelled camera leaves the attachment as it
     * was. When no file can be made the camera gets no output URI.
     */
    private Uri setImageUri() {
        final String fileName = "IGRS_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File mFileTemp = null;

        // The pictures folder under the app's external files directory receives the capture.
        File file = new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        try {
            mFileTemp = File.createTempFile(fileName, ".jpg", file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        cameraFile = mFileTemp;
        imageUri = null;

        if (mFileTemp != null) {
            // The authority is the package string plus a resource suffix. It must match a
            // FileProvider registered for this app, or getUriForFile throws
            // IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(this, "in.nic.up.jansunwai.upjansunwai" + getString(R.string.file_provider_name), mFileTemp);
        }
        return imageUri;
    }

    /**
     * Posts the complaint as JSON. mongoKey is the document key from a finished upload, or "" when
     * no document is attached. keyValueForCheck 1 opens a new progress dialog. Any other value,
     * such as the 2 passed after an upload, relies on the dialog opened by addDocumentToServer.
     * That case is also called from a worker thread, where showing a dialog would not be possible.
     */
    public void addDataToServer(final String mongoKey, final int keyValueForCheck) {

        if (keyValueForCheck == 1) {
            showDialog();
        }

        // Only category "10006" sends the any_prakaren text as typeofreference. Every other
        // category sends "NA".
        if (category_id.equals("10006")) {
            appGriSubcategory = any_prakaren;
        } else {
            appGriSubcategory = "NA";
        }

        // Blank old-complaint references are sent as "0".
        if (old_complaint_1.equals("")) {
            old_complaint_1 = "0";
        }
        if (old_complaint_2.equals("")) {
            old_complaint_2 = "0";
        }


        // For example, levelId "27" sends mandi_id, "36" and "19" both send university_id, "39"
        // sends palika_id, and anything else sends "0".
        if (levelId.equals("39")) {
            code = palika_id;
        } else if (levelId.equals("27")) {
            code = mandi_id;
        } else if (levelId.equals("36")) {
            code = university_id;
        } else if (levelId.equals("19")) {
            code = university_id;
        } else {
            code = "0";
        }
        if (bfy_mobile2.equals("")) {
            bfy_mobile2 = "";
        }

        // Each read falls back to its own key name when nothing is stored.
        String macId = PreferenceConnector.readString(ctx, "macid", "macid");
        String email = PreferenceConnector.readString(ctx, "email", "email");

        String imei_no = Utility.getIMEIno(this);

        String mac_id = Utility.getMacId();

        String ipAddress = Utility.getIPAddress(true);
        String ipv6Address = Utility.getIPAddress(false);

        String applicationDetails = Utility.removeSplChar(application_details);

        final String requestBody;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refetypeid", referenceId);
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
            jsonObject.put("grvis_state", "9");
            jsonObject.put("grvis_district", gri_district_id);
            jsonObject.put("grvis_tehsil", gri_tehshil_id);
            jsonObject.put("grvis_block", gri_block_id);
            jsonObject.put("grvis_villagepanchayat", gri_panchayat_id);
            jsonObject.put("grvis_village", gri_village_id);
            jsonObject.put("grvis_thana", gri_thana_id);
            jsonObject.put("app_detail", applicationDetails);
            jsonObject.put("app_oldref", old_complaint_1);
            jsonObject.put("app_oldref1", old_complaint_2);
            jsonObject.put("grvissameabove", same_address);
            jsonObject.put("createdby", "0");
            jsonObject.put("palika_mondi", code);
            // The ip_address field carries the stored "macid" preference. The actual IPv4 and IPv6
            // addresses go in p_ip, joined by a comma.
            jsonObject.put("ip_address", macId);
            jsonObject.put("mongo_key", mongoKey);
            jsonObject.put("p_email_id", email);
            // A null or empty IMEI or MAC is sent as "NA".
            jsonObject.put("p_imei", imei_no == null || imei_no.equals("") ? "NA" : imei_no);
            jsonObject.put("p_mac_id", mac_id == null || mac_id.equals("") ? "NA" : mac_id);
            jsonObject.put("p_ip", ipAddress + "," + ipv6Address);
            jsonObject.put("typesofurban", urbanAreaType);
            jsonObject.put("department_level", Integer.valueOf(department_level));
            jsonObject.put("department_district", Integer.valueOf(department_district));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is serialized whatever the try block managed to put. A JSONException leaves out
        // the fields after the failing one.
        requestBody = jsonObject.toString();

        Log.d("requestBody = ", requestBody);

        String url = AppLink.App_Url + "save-online-complaint";

        // Volley delivers onResponse on the main thread. Parsing moves to a worker thread, and
        // every result goes back through handler as a message code.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            if (response != null) {
                                // Expects {"Result":[{"status":...}]}. A null response makes the
                                // JSONObject constructor throw NullPointerException, which the
                                // catch below turns into code 2.
                                JSONArray jsonarray = jsonObject.getJSONArray("Result");
                                JSONObject jsonobject = jsonarray.getJSONObject(0);

                                complaintCode = jsonobject.getString("status");

                                // Status mapping: "0" gives 2 (not saved), "-1000" gives 3, "-100"
                                // gives 17, "-200" gives 18. Any other value is taken as the new
                                // complaint code and gives 1, which opens OTP verification.
                                if (complaintCode.equals("0")) {

                                    handler.sendEmptyMessage(2);
                                } else if (complaintCode.equals("-1000")) {

                                    handler.sendEmptyMessage(3);
                                } else if (complaintCode.equals("-100")) {

                                    handler.sendEmptyMessage(17);
                                } else if (complaintCode.equals("-200")) {

                                    handler.sendEmptyMessage(18);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }

                            } else {
                                handler.sendEmptyMessage(4);
                            }

                        } catch (JSONException ex) {
                            handler.sendEmptyMessage(2);
                            ex.printStackTrace();
                        } catch (NullPointerException ex) {
                            handler.sendEmptyMessage(2);
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError errors) {

                // Error mapping: 406 reads "message" and 400 reads "details" from the body and
                // shows them through code 15, or code 7 if the body does not parse. 403 gives 16
                // and 401 gives 17. Any other status, or no response at all (for example a
                // timeout), gives 7.
                NetworkResponse networkResponse = errors.networkResponse;

                if (networkResponse != null) {
                    if (networkResponse.statusCode == 406) {

                        try {
                            String body = new String(errors.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(body);
                            errorMessage = obj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(7);
                        }
                    } else if (networkResponse.statusCode == 403) {
                        handler.sendEmptyMessage(16);
                    } else if (networkResponse.statusCode == 401) {
                        handler.sendEmptyMessage(17);
                    } else if (networkResponse.statusCode == 400) {

                        try {
                            String body = new String(errors.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(body);
                            errorMessage = obj.getString("details");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(7);
                        }
                    } else {
                        errors.printStackTrace();
                        handler.sendEmptyMessage(7);
                    }
                } else {
                    handler.sendEmptyMessage(7);
                }

            }
        }) {
            // Sends the JSON built above as UTF-8, matching the charset declared in
            // getBodyContentType.
            @Override
            public byte[] getBody() {
                if (requestBody == null) {
                    return null;
                }
                return requestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };
        // Uses the app's timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is added to the queue that CommonUtility supplies for this context.
        RequestQueue requestQueue = CommonUtility.requestQueue(ctx);
        requestQueue.add(stringRequest);

    }

    /**
     * The first step of a save with a document. It uploads the attachment as the multipart part
     * "document". On success, it passes the returned key to addDataToServer while the progress
     * dialog shown here stays open. On failure, it shows codes 12 to 14, which offer to save
     * without the document, or codes 15 and 16.
     */
    public void addDocumentToServer(final String mimeType) {

        showDialog();

        if (!pathToOurFile.equals("")) {
            fileName = file.getName();
        }

        String url = AppLink.App_Url + "save-online-document";

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @SuppressLint("ShowToast")
            @Override
            public void onResponse(NetworkResponse response) {
                // The body is decoded with the platform default charset before parsing moves off
                // the main thread.
                String responseString = new String(response.data);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject = new JSONObject(responseString);
                            if (response != null) {

                                // The server returns the stored document's key as the string value
                                // of "Result". It becomes mongo_key in the complaint request.
                                String mongoKey = jsonObject.getString("Result");
                                System.out.println(mongoKey);

                                addDataToServer(mongoKey, 2);

                            } else {
                                handler.sendEmptyMessage(12);
                            }
                        } catch (JSONException ex) {
                            handler.sendEmptyMessage(13);
                            ex.printStackTrace();
                        } catch (NullPointerException ex) {
                            handler.sendEmptyMessage(13);
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError errors) {

                NetworkResponse networkResponse = errors.networkResponse;
                if (networkResponse != null) {
                    // Like the complaint request: 406 and 400 show server text through 15, and 403
                    // gives 16. There is no 401 case here, so a 401 falls through to 14 like any
                    // other status.
                    if (networkResponse.statusCode == 406) {
                        try {
                            String body = new String(errors.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(body);
                            errorMessage = obj.getString("message");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(14);
                        }
                    } else if (networkResponse.statusCode == 400) {

                        try {
                            String body = new String(errors.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(body);
                            errorMessage = obj.getString("details");
                            handler.sendEmptyMessage(15);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(14);
                        }
                    } else if (networkResponse.statusCode == 403) {
                        handler.sendEmptyMessage(16);
                    } else {
                        errors.printStackTrace();
                        handler.sendEmptyMessage(14);
                    }
                } else {
                    handler.sendEmptyMessage(14);

                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }

            // Volley calls this when it builds the body. The file bytes are read through
            // AppHelper.getFile at that time, and the map stays empty when there is no attachment
            // path.
            @Override
            protected Map getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (!pathToOurFile.equals("")) {
                    params.put("document", new VolleyMultipartRequest.DataPart(fileName, AppHelper.getFile(ctx, file, mimeType), mimeType));
                }
                return params;
            }
        };
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CommonUtility.requestQueue(ctx).add(volleyMultipartRequest);
    }

    /**
     * Binds the views and makes this activity the click listener for camera, gallery, PDF, save
     * and back. onClick tells them apart by view id.
     */
    public void addFindViewById() {
        btn_back = findViewById(R.id.btn_back);
        btn_save = findViewById(R.id.btn_save);
        image_view = findViewById(R.id.image_view);
        ll_pdfview = findViewById(R.id.ll_pdfview);
        tv_location = findViewById(R.id.tv_location);
        tv_doc = findViewById(R.id.tv_doc);
        cameraImage = findViewById(R.id.iv_camera);
        cameraImage.setOnClickListener(this);
        galleryImage = findViewById(R.id.iv_gallery);
        galleryImage.setOnClickListener(this);
        pdfImage = findViewById(R.id.iv_pdf);
        pdfImage.setOnClickListener(this);
        pdfView = findViewById(R.id.pdfView);
        btn_save.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    public void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);

        TextView tv_main_header = findViewById(R.id.tv_header);
        tv_main_header.setText(R.string.register);

        LinearLayout more_option = findViewById(R.id.more_option);
        more_option.setVisibility(View.GONE);

        // Tapping the navigation arrow finishes the screen, the same as the back button.
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white_24dp, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Requires bundle to be non-null, as set from the launching Intent in onCreate. Each key
     * replaces its field's default, so later .equals calls in addDataToServer and
     * saveComplaintValidation depend on the earlier steps having supplied these keys.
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

    /**
     * A dialog that can only be closed with OK. OK opens the dashboard on top of this screen
     * without finishing it.
     */
    public void invalidDialog(String title, String message) {

        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(Registration_Fourth.this).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        Intent int_dashboard_activity = new Intent(ctx, Dashboard_Activity.class);
                        startActivity(int_dashboard_activity);
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Stops at the first result that is not PERMISSION_GRANTED. An empty array yields true.
     */
    public final boolean isAllPermissionsGranted(@NonNull int[] grantResults) {
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED)
                continue;
            allGranted = false;
            break;
        }
        return allGranted;
    }

    /**
     * Stops at the first permission that is not granted. If isShowAlert is set, it requests the
     * missing ones under requestCode, where -1 throws. While the request is pending it returns
     * false, and the camera is launched later from onRequestPermissionsResult.
     */
    public boolean isPermissionsAllowed(@NonNull ArrayList<String> permissions, boolean isShowAlert, int requestCode) {
        boolean granted = true;
        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }

            if (!granted) {
                break;
            }
        }

        if (!granted && isShowAlert) {
            if (requestCode != -1) {
                requestRequiredPermissions(permissions, requestCode);
            } else {
                throw new RuntimeException("Send request code in third parameter");
            }
        }
        return granted;
    }

    /**
     * Called by the PDF viewer once a document has loaded. It walks the table of contents through
     * printBookmarksTree.
     */
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns another result code, so the current attachment is
        // kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                Uri uri = data.getData();
                if (uri != null) {
                    String fileName = getFileNameByUri(uri);
                    onSelectFromGalleryResult(uri, fileName);
                }

            } else if (requestCode == REQUEST_IMAGE) {
                // The capture was written to cameraFile, so the returned Intent is not needed.
                onCaptureImageResult(data);
            } else if (requestCode == REQUEST_PICK) {

                Uri uri = data.getData();
                if (uri != null) {
                    String fileName = getFileNameByUri(uri);
                    onSelectPdf(uri, fileName);
                }
            }
        }

    }

    /**
     * Only the camera checks a permission first. The gallery and PDF pickers launch directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_camera:

                userChoosenTask = REQUEST_IMAGE;
                // This local shadows the field of the same name and holds only the camera check.
                boolean result = isPermissionsAllowed(permissions, true, REQUEST_PERMISSION);
                if (result) {
                    cameraIntent();
                }
                break;
            case R.id.iv_gallery:

                userChoosenTask = REQUEST_PICK_IMAGE;
                galleryIntent();
                break;
            case R.id.iv_pdf:

                userChoosenTask = REQUEST_PICK;
                launchPicker();
                break;
            case R.id.btn_save:
                // Either path runs only from a user tap. The invalid-request branch sends the user
                // to the dashboard.
                if (isFirstComplaint) {
                    saveComplaintValidation();
                } else {
                    invalidDialog(getString(R.string.alert), getString(R.string.invalid_request));
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * ctx is set first because the dialogs and requests use it. The camera permission is listed
     * before any tap can reach it. Views are bound before the note dialog appears over them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = Registration_Fourth.this;
        setContentView(R.layout.activity_registration___third);
        permissions.add(android.Manifest.permission.CAMERA);
        isFirstComplaint = true;

        addToolbar();
        addFindViewById();
        bundle = new Bundle();
        // Replaces the empty Bundle with the launching Intent's extra, which dataGetFromBundle
        // needs to be non-null.
        bundle = getIntent().getBundleExtra("Bundle");
        dataGetFromBundle();
        showNoteDailog();
        // The outcome is kept in the result field. The camera path makes its own check in onClick.
        result = Utility.checkPermission(Registration_Fourth.this);
    }

    /**
     * Keeps the zero-based page so a reload resumes there. The title shows it one-based, so index
     * 2 of 10 appears as "3 / 10" after pdfFileName.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        this.pageNumber = page;
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }

    /**
     * Page rendering errors are ignored, and the viewer goes on with the other pages.
     */
    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // The only request code handled. The camera opens once every requested permission is
            // granted.
            case REQUEST_PERMISSION:
                if (isAllPermissionsGranted(grantResults)) {
                    cameraIntent();
                } else {
                    Toast.makeText(this, "Permissions not grated", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Visits the bookmark tree depth first, adding one "-" to sep for each level it descends.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Requests only the permissions still denied. For example, if CAMERA is already granted, the
     * array is empty.
     */
    public void requestRequiredPermissions(@NonNull ArrayList<String> permissions, int requestCode) {
        ArrayList<String> requiredPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED)
                requiredPermissions.add(permission);
        }
        String[] requestPermissions = new String[requiredPermissions.size()];
        requiredPermissions.toArray(requestPermissions);
        requestPermissions(requestPermissions, requestCode);
    }

    /**
     * Checks run in order: reference id, then file size, then file type, then the choice between
     * upload-then-save and plain save. Sizes are in KB (bytes/1024). A 600 KB JPEG at or above 500
     * KB is recompressed and rejected only if it is still at least 500 KB, while a 600 KB PDF is
     * rejected as it is. A file of exactly 512000 bytes equals 500 KB and is rejected.
     */
    public void saveComplaintValidation() {

        // These are normalized only when old_complaint_id is "1". addDataToServer normalizes them
        // again regardless.
        if (old_complaint_id.equals("1")) {

            if (old_complaint_1.equals("")) {
                old_complaint_1 = "0";
            }
            if (old_complaint_2.equals("")) {
                old_complaint_2 = "0";
            }
        }

        long file_size = 0, newFileSize;
        boolean validDocument = false;
        String mimeType = "";
        double size = 0;
        boolean chooseFile = true;
        if (!pathToOurFile.equals("")) {
            try {
                // Only PDF, JPEG, JPG and PNG set validDocument. Any exception here, for example
                // an extension with no MIME mapping, shows the toast and leaves validDocument
                // false.
                mimeType = Utility.getMimeTypeFromExt(extension);
                if (mimeType.equalsIgnoreCase("application/pdf") || mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/jpg")) {
                    file_size = file.length();
                    size = file_size / 1024.0;
                    if (size >= 500) {
                        // images are recompressed, PDFs are checked as they are
                        if (mimeType.equalsIgnoreCase("application/pdf")) {
                            newFileSize = file.length();
                        } else {
                            // file is replaced by the recompressed output, so the upload sends
                            // that file and not the original copy.
                            file = ValidationClass.saveBitmapToFile(file);
                            newFileSize = file.length();
                        }
                        size = newFileSize / 1024.0;
                    }
                    validDocument = true;
                }
            } catch (Exception e) {
                Toast.makeText(ctx, "Document not found or please rename document name without space.", Toast.LENGTH_LONG).show();
            }
        }

        // A reference id that is empty or "0" stops the save with a dialog before anything is
        // sent.
        if (referenceId.equals("") || referenceId.equals("0")) {
            chooseFile = false;
        }
        Bfy_Block_NPCode = "0";
        Village_WardCode = "0";
        if (!chooseFile) {
            CommonUtility.CommonDialog(ctx, "", getString(R.string.select_referenceId), Boolean.TRUE);
        } else {
            // An unrecognised type keeps size at 0, so it skips this branch and reaches the
            // wrong-file message below.
            if (!pathToOurFile.equals("") && (size >= 500)) {
                CommonUtility.CommonDialog(ctx, "", getString(R.string.file_size_error), Boolean.TRUE);
            } else if (!validDocument && !pathToOurFile.equals("")) {
                CommonUtility.CommonDialog(ctx, "", "\u0906\u092a\u0915\u093e \u092b\u093e\u0907\u0932 \u0917\u0932\u0924 \u0939\u0948| \u0915\u0943\u092a\u092f\u093e \u0938\u0939\u0940 \u095e\u093e\u0907\u0932 \u091a\u0941\u0928\u0947\u0902", Boolean.TRUE);
            } else if (!pathToOurFile.equals("") && file != null) {
                addDocumentToServer(mimeType);
            } else {
                addDataToServer("", 1);
            }
        }
    }

    /**
     * Each call creates a new ProgressDialog and stores it in pd, which handler dismisses on every
     * outcome code.
     */
    public void showDialog() {
        pd = new ProgressDialog(ctx);
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Used for failure outcomes, shown as a SweetAlert error with the "opps" title.
     */
    public void showErrorMessage(final String message) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.opps))
                .setContentText(message)
                .show();
    }

    /**
     * Used for outcomes that need the user's attention, shown as a SweetAlert warning closed by
     * its confirm button.
     */
    public void showInformation(final String message) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.warning))
                .setContentText(message)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shown once from onCreate. It cannot be dismissed by back or an outside tap, only by the OK
     * text in the note layout.
     */
    public void showNoteDailog() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_note, null);
        alert.setView(view);

        android.app.AlertDialog noteDialog = alert.create();
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noteDialog.cancel();
            }
        });

        // The window is sized to its content before show.
        noteDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        noteDialog.setCancelable(false);
        noteDialog.setCanceledOnTouchOutside(false);
        noteDialog.show();
    }

}
