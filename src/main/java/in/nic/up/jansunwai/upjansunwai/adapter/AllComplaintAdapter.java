/*
 * Backs a list of complaints in which each row shows the number, date, relief text and status.
 * Each row has one button that opens full tracking details and another that fetches the attached
 * document. getDoc queues a Volley GET, inspects the returned bytes on a worker thread, and posts
 * a result code to handler on the thread that built the adapter. handler closes the progress
 * dialog and, on success, calls writeToFile, which either saves and opens a PDF or shows an image.
 * complaintCode, contentType and fileBytes are fields shared across these steps, so they hold only
 * the latest request's values.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.ImageViewFragment;
import in.nic.up.jansunwai.upjansunwai.activity.track.TrackDetailsActivity;
import in.nic.up.jansunwai.upjansunwai.model.AllComplaintModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.EncDc;
import in.nic.up.jansunwai.upjansunwai.util.NewPdfViewerActivity;
import in.nic.up.jansunwai.upjansunwai.util.OldPdfViewActivity;
import in.nic.up.jansunwai.upjansunwai.util.PreferenceConnector;
import in.nic.up.jansunwai.upjansunwai.volley_multipart_request.InputStreamVolleyRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllComplaintAdapter extends BaseAdapter {

    /**
     * The caller's list itself is stored, and row positions index straight into it.
     */
    ArrayList<AllComplaintModel> complaints;
    Context context;
    LayoutInflater inflater;
    /**
     * Replaced by a fresh dialog on each showDialog call and dismissed by handler when a result
     * arrives.
     */
    ProgressDialog progressDialog;

    public AllComplaintAdapter(Context context, ArrayList<AllComplaintModel> complaintModels){
        this.context = context;
        this.complaints = complaintModels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return complaints.size();
    }

    @Override
    public Object getItem(int i) {
        return complaints.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the view passed in is ignored, so each row's
        // listeners capture only their own position.
        view = inflater.inflate(R.layout.list_row_all_complaint, parent, false);
        TextView mComplaintNo = view.findViewById(R.id.tv_complaint_no);
        TextView mDate = view.findViewById(R.id.tv_complaint_date);
        TextView mComplaint = view.findViewById(R.id.tv_compaint);
        TextView mStatus = view.findViewById(R.id.tv_complaint_Status);
        TextView btnView = view.findViewById(R.id.btn_view_status);
        TextView mDocument = view.findViewById(R.id.btn_doc);

        final AllComplaintModel complaint = complaints.get(position);
        // Builds the row heading; for example, row 3 with code 4012 and ref type X gives "(3) 4012
        // - X".
        String details = "(" + complaint.getRowNumber() + ") " +
                complaint.getComplaintCode() + " - " +
                complaint.getR_ref_type();
        mComplaintNo.setText(details);
        mComplaint.setText(complaint.getApp_ReliefDesired());
        mDate.setText(complaint.getCreatedDate());
        mStatus.setText(complaint.getComplaintStatus());

        // A document is flagged by the text "True" or "1"; any other value greys out and disables
        // the document button.
        if (complaint.getDocFlag().equals("True") || complaint.getDocFlag().equals("1")){
            mDocument.setEnabled(true);
            mDocument.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        } else {
            mDocument.setEnabled(false);
            mDocument.setTextColor(ContextCompat.getColor(context, R.color.color_gry));
        }
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllComplaintModel complaint = complaints.get(position);
                String forwardFlag = complaint.getR_forward_flag();
                // Only complaints with forward flag F, FD or FA open the details screen; any other
                // flag shows the not-yet dialog instead.
                if ((forwardFlag.equals("F")) || (forwardFlag.equals("FD")) || (forwardFlag.equals("FA"))) {
                    String compType = complaint.getComp_type();
                    complaintCode = complaint.getComplaintCode();
                    // The stored mobile number is decrypted with EncDc. If that throws, mobileNo
                    // keeps whatever the field held before, which is null on first use.
                    try {
                        mobileNo = EncDc.decrypt(PreferenceConnector.readString(context, "mobile_no", "mobile_no"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sends the same four extras that Track_Other_Number_Activity sends; emailid
                    // is empty because lookup here is by mobile number.
                    Intent intent = new Intent(context, TrackDetailsActivity.class);
                    intent.putExtra("COMP_NO", complaintCode);
                    intent.putExtra("MOBILE_NO", mobileNo);
                    intent.putExtra("compType", compType);
                    intent.putExtra("emailid", "");
                    context.startActivity(intent);
                } else {
                    CommonUtility.CommonDialog(context, "", context.getString(R.string.the_complaint_is_not_yet), Boolean.TRUE);
                }
            }
        });

        mDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllComplaintModel complaintModel = complaints.get(position);
                // Stored in the field rather than a local, because writeToFile later reads it to
                // name the saved file.
                complaintCode = complaintModel.getComplaintCode();
                String compType = complaintModel.getComp_type();
                String mongoKey = complaintModel.getMongo_key();
                getDoc(compType, mongoKey, complaintCode);
            }
        });
        return view;
    }

    /**
     * Builds a non-cancelable wait dialog so the back button cannot dismiss it while a download
     * runs.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    String complaintCode, mobileNo;
    InputStreamVolleyRequest docRequest;
    String contentType;
    byte[] fileBytes;

    public void getDoc(String compType, String mongoKey, String complaintCode) {
        showDialog();
        // For example, compType "1", key "abc" and code "4012" give App_Url +
        // "get-doc/1/id/abc/4012".
        String documentUrl = AppLink.App_Url + "get-doc/" + compType + "/id/" + mongoKey + "/" + complaintCode ;
        Log.d("Document Url==", documentUrl);
        docRequest = new InputStreamVolleyRequest(Request.Method.GET, documentUrl, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(final byte[] response) {
                // The bytes are examined on a separate thread, and results return through handler,
                // so this thread does no UI work.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response != null) {
                                final InputStream inputStream = new ByteArrayInputStream(response);
                                // The type is guessed from the leading bytes first; the server's
                                // Content-Type header is used only when that guess is null, and
                                // the header can be null as well.
                                contentType = URLConnection.guessContentTypeFromStream(inputStream);
                                if (contentType == null) {
                                    contentType = docRequest.responseHeaders.get("Content-Type");
                                }
                                fileBytes = response;
                                // Result codes: 1 means the bytes are ready, 2 means there was no
                                // body or inspection failed, and 3 means Volley reported a network
                                // error.
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
                thread.start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                handler.sendEmptyMessage(3);
            }
        }, null) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }
        };
        // The timeout comes from AppLink; the retry count and backoff use Volley's defaults.
        docRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = CommonUtility.requestQueue(context);
        requestQueue.add(docRequest);
    }

    /**
     * Handler(Callback) binds to the looper of the thread that creates the adapter, so this
     * callback runs there and may touch dialogs and views.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            if (message.what == 1) {
                // A success with no known content type is reported with the same dialog as code 2.
                if (contentType != null) {
                    writeToFile(fileBytes);
                } else {
                    CommonUtility.CommonDialog(context, "", "यहाँ कोई संलग्नक उपलब्ध नहीं है!", Boolean.TRUE);
                }
            } else if (message.what == 2){
                CommonUtility.CommonDialog(context, "", "यहाँ कोई संलग्नक उपलब्ध नहीं है!", Boolean.TRUE);
            } else if (message.what == 3) {
                CommonUtility.CommonDialog(context, "", "इंटरनेट धीमा है कृपया दुबारा प्रयास करें |", Boolean.TRUE);
            }
            // Returning false lets Handler.handleMessage run as well, and the base version does
            // nothing.
            return false;
        }
    });

    /**
     * From Android Q on, NewPdfViewerActivity opens the file; older versions use
     * OldPdfViewActivity. Both receive the file in the "PATH" extra.
     */
    public void viewPdf(String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, NewPdfViewerActivity.class);
            intent.putExtra("PATH", fileName );
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OldPdfViewActivity.class);
            intent.putExtra("PATH", fileName );
            context.startActivity(intent);
        }

    }

    public void writeToFile(byte[] fileBytes) {
        // The name is "CNO" plus the complaint code plus an extension picked from contentType.
        // Lowercase markers are tested before uppercase, and "jpeg" before "jpg". For example,
        // "application/pdf" with code 4012 gives "CNO4012.pdf", while a type matching no marker
        // leaves the name empty.
        String fileName="";
        if (contentType.contains("pdf")) {
            fileName = "CNO" + complaintCode + ".pdf";
        } else if (contentType.contains("jpeg")){
            fileName = "CNO" + complaintCode + ".jpeg";
        } else if (contentType.contains("jpg")){
            fileName = "CNO" + complaintCode + ".jpg";
        } else if (contentType.contains("png")){
            fileName = "CNO" + complaintCode + ".png";
        } else if (contentType.contains("JPEG")){
            fileName = "CNO" + complaintCode + ".jpeg";
        } else if (contentType.contains("JPG")){
            fileName = "CNO" + complaintCode + ".jpg";
        } else if (contentType.contains("PNG")){
            fileName = "CNO" + complaintCode + ".png";
        } else if (contentType.contains("PDF")){
            fileName = "CNO" + complaintCode + ".pdf";
        }
        // Only PDFs are written to disk; images skip saving and go straight to the fragment below.
        if (contentType.contains("pdf") || contentType.contains("PDF")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the file goes into the app's own cache directory, which needs no
                // storage permission.
                File file = new File(context.getCacheDir(), fileName);
                // An existing file is not overwritten, so fetching the same complaint again opens
                // the first saved copy. A write that fails leaves no file and opens no viewer.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            fileOutputStream.write(fileBytes);
                        }
                        Toast.makeText(context, String.format("File %s has been created", fileName), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        file.delete();
                        Toast.makeText(context, String.format("File %s creation failed", fileName), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                // Before Q, files go to "/Jansunwai/document" under external storage, made with
                // its parent when missing. If that directory cannot be written, nothing is saved
                // and no message is shown; a write that fails is told and opens no viewer.
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                File dir = new File(extStorageDirectory + "/Jansunwai/document");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (dir.canWrite()) {
                    File file = new File(dir, fileName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                fileOutputStream.write(fileBytes);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            file.delete();
                            Toast.makeText(context, String.format("File %s creation failed", fileName), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
        if (contentType.contains("pdf") || contentType.contains("PDF")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // On Q and later only the bare file name is passed, not the cache path.
                viewPdf(fileName);
            } else {
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                // Before Q the full external-storage path is passed, matching the directory the
                // file was saved in.
                viewPdf(extStorageDirectory + "/Jansunwai/document/" + fileName);
            }
        } else {
            // The image is handed over as Base64 text in the fragment arguments. context must be a
            // FragmentActivity, or the cast below throws ClassCastException.
            String base64String = Base64.encodeToString(fileBytes, Base64.DEFAULT);
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            ImageViewFragment imageViewFragment = new ImageViewFragment();
            Bundle args = new Bundle();
            args.putString("BitmapImage", base64String);
            args.putString("AkhyaDoc", "Doc");
            args.putString("fileName", fileName);
            imageViewFragment.setArguments(args);
            imageViewFragment.show(fm, "fragment_alert");
        }
    }
}
