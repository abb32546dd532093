/*
 * Fills a list with one row per TrackModel entry of a complaint's tracking history and lets the
 * user open the document attached to an entry. Tapping a row's view link copies that row's
 * complaint code and action id into adapter fields and calls getDoc, which shows a progress dialog
 * and sends a Volley GET for the file bytes. The bytes are typed on a worker thread and reported
 * to the handler, which dismisses the dialog and either shows a message dialog or calls
 * writeToFile. writeToFile names the file from its content type, saves and opens PDFs in a viewer
 * activity, and shows any other type in an ImageViewFragment.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.activity.ImageViewFragment;
import in.nic.up.jansunwai.upjansunwai.model.TrackModel;
import in.nic.up.jansunwai.upjansunwai.util.AppLink;
import in.nic.up.jansunwai.upjansunwai.util.CommonUtility;
import in.nic.up.jansunwai.upjansunwai.util.NewPdfViewerActivity;
import in.nic.up.jansunwai.upjansunwai.util.OldPdfViewActivity;
import in.nic.up.jansunwai.upjansunwai.volley_multipart_request.InputStreamVolleyRequestAkhya;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrackAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * The worker thread in getDoc sets contentType and fileBytes, and the handler reads them for
     * message 1. One pair serves the whole adapter, so each new download replaces the previous
     * one.
     */
    String contentType;
    byte[] fileBytes;
    ArrayList<TrackModel> trackList;
    LinearLayout viewAakhyaLayout;
    /**
     * Kept as a field so the response listener can read its responseHeaders when the byte sniff
     * finds no type.
     */
    InputStreamVolleyRequestAkhya volleyRequest;
    ProgressDialog progressDialog;
    TextView viewAakhyaText;
    /**
     * complaintCode and actionId are copied from the tapped row before getDoc runs. getDoc uses
     * complaintCode in the URL, and writeToFile builds the file name from both.
     */
    String complaintCode, actionId, orderTypeCode;
    String defaultText = "";
    String defaultValue = "";
    /**
     * Message codes: 1 means bytes arrived and were typed, 2 means no bytes or a failure while
     * typing them, 3 means a Volley error. With no Looper argument the handler binds to the looper
     * of the thread that builds the adapter, so messages sent from the worker thread are handled
     * there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is dismissed first for every code, so the loading indicator closes
            // whether or not the download worked.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (msg.what == 1) {
                // contentType is null when neither the byte sniff nor the Content-Type header gave
                // a type, and that case gets the same no-attachment dialog as code 2.
                if (contentType != null) {
                    writeToFile(fileBytes);
                } else {
                    CommonUtility.CommonDialog(context, "", "यहाँ कोई संलग्नक उपलब्ध नहीं है!", Boolean.TRUE);
                }
            } else {
                if (msg.what == 2) {
                    CommonUtility.CommonDialog(context, "", "यहाँ कोई संलग्नक उपलब्ध नहीं है!", Boolean.TRUE);

                } else if (msg.what == 3) {
                    CommonUtility.CommonDialog(context, "", "इंटरनेट धीमा है कृपया दुबारा प्रयास करें |", Boolean.TRUE);
                }
            }
            return false;
        }
    });

    public TrackAdapter(Context context, ArrayList<TrackModel> trackList, String orderTypeCode) {
        this.trackList = trackList;
        this.context = context;
        this.orderTypeCode = orderTypeCode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return trackList.size();

    }

    @Override
    public Object getItem(int position) {
        return trackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view argument is not used, so all
        // lookups below run again for each row.
        View v = inflater.inflate(R.layout.list_row_track_details, parent, false);
        TextView orderDetails = v.findViewById(R.id.tv_order_by_cd);
        TextView forwarder = v.findViewById(R.id.tv_forwarder);
        TextView orderDate = v.findViewById(R.id.tv_orderDate);
        TextView postName = v.findViewById(R.id.tv_post_name_u);
        TextView stateOrder = v.findViewById(R.id.tv_state_order_message);
        TextView status = v.findViewById(R.id.tv_status);
        TextView app_Remark = v.findViewById(R.id.tv_appRemark);
        TextView actReort = v.findViewById(R.id.tv_act_report);

        TextView ausmanRemark = v.findViewById(R.id.tv_ausman);
        // These two fields are reassigned on each call and end up referring to the row built last.
        // The click listener below is attached to this row's text view before the next call
        // replaces the field.
        viewAakhyaText = v.findViewById(R.id.tv_view_aakhya);
        viewAakhyaLayout = v.findViewById(R.id.ll_view_aakhya);
        TrackModel current = trackList.get(position);
        // orderTypeCode comes from the constructor and applies to every row. Only "14" shows the
        // feedback text.
        if (orderTypeCode.equals("14")) {
            ausmanRemark.setVisibility(View.VISIBLE);
            ausmanRemark.setText(current.getFeedbackTxt());

        } else {
            ausmanRemark.setVisibility(View.GONE);
        }
        // An order type of "1" gets the first label, and any other value gets the second.
        if (current.getOrderTypeCD().equals("1")) {
            orderDetails.setText("आख्या");
        } else {
            orderDetails.setText("अंतरित");
        }

        forwarder.setText(current.getForwarder());
        orderDate.setText(current.getOrderDate());
        // For example, post "X" and department "Y" show as "X, Y".
        postName.setText(current.getPostName_U() + ", " + current.getDepartmentName_U());
        actReort.setText(current.getAct_Report());

        String stateOrderMessage = current.getStateOrderMessage();
        String app_Status = current.getApp_Status();
        String app_Remarks = current.getApp_Remark();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A trailing space is appended and the builder carries no spans, so the text shows as
        // plain text. A null message shows as the word null.
        final SpannableString strStateOrder = new SpannableString(stateOrderMessage + " ");
        builder.append(strStateOrder);

        stateOrder.setText(builder, TextView.BufferType.SPANNABLE);

        String value = current.getCompStatus();

        status.setText(value);

        // Only exact string matches are coloured. Any other status keeps the text colour set in
        // the layout.
        if (value.equals("अनमार्क")) {
            status.setTextColor(Color.parseColor("#0000FF"));
        } else if (value.equals("अधीनस्थ से वापस")) {
            status.setTextColor(Color.parseColor("#0000FF"));
        } else if (value.equals("C-श्रेणीकरण")) {
            status.setTextColor(Color.parseColor("#ac02e0"));
        } else if (value.equals("निस्तारित")) {
            status.setTextColor(Color.parseColor("#228B22"));
        } else if (value.equals("आख्या उच्च स्तर पर प्रेषित")) {
            status.setTextColor(Color.parseColor("#228B22"));

        } else if (value.equals("अस्वीकृत")) {
            status.setTextColor(Color.parseColor("#FF0000"));
        } else if (value.equals("अधीनस्थ को प्रेषित")) {
            status.setTextColor(Color.parseColor("#F4A460"));
        } else if (value.equals("आख्या प्राप्त/प्रेषित/अनुमोदन लंबित")) {
            status.setTextColor(Color.parseColor("#0000FF"));
        } else if (value.equals("कार्यालय स्तर पर लंबित")) {
            status.setTextColor(Color.parseColor("#0000FF"));
        }

        // Worked example: "1" becomes "True" and "0" becomes "False", while any other value is
        // kept as is. So a raw "True" also shows the link and, for example, "" hides it.
        String docFlag = current.getDocFlag();
        if (docFlag.equals("1")) {
            docFlag = "True";
        } else if (docFlag.equals("0")) {
            docFlag = "False";
        }


        if (docFlag.equals("True")) {
            viewAakhyaText.setVisibility(View.VISIBLE);
        } else {
            viewAakhyaText.setVisibility(View.GONE);
        }
        viewAakhyaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is read again at tap time using the position captured when the row was
                // built.
                TrackModel current = trackList.get(position);
                complaintCode = current.getComplaintCode();
                actionId = current.getActionId();

                String mangoKey = current.getMangoKey();
                // The adapter-wide orderTypeCode goes into the request, not the row's own order
                // type.
                getDoc(orderTypeCode, mangoKey);

            }
        });
        return v;
    }

    /**
     * Builds the document URL from the order type, the key and the complaintCode field, which must
     * already have been set by a tap. The GET is queued on the shared queue, and every outcome is
     * reported to the handler as message 1, 2 or 3.
     */
    public void getDoc(String orderTypeCode, String mangoKey) {


        showDialog();

        // For example, orderTypeCode "14", key "k1" and complaint "123" give App_Url +
        // "get-doc-atr-mobile/14/k1/123".
        String url = AppLink.App_Url + "get-doc-atr-mobile/" + orderTypeCode + "/" + mangoKey + "/" + complaintCode;
        Log.e("Doc-Atr-Url = ", url);

        volleyRequest = new InputStreamVolleyRequestAkhya(Request.Method.GET, url, new com.android.volley.Response.Listener<byte[]>() {
            @Override
            public void onResponse(final byte[] response) {


                // Typing the bytes runs on a new thread, and its result reaches the UI only
                // through the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response != null) {
                                InputStream is = new ByteArrayInputStream(response);
                                // The type is guessed from the leading bytes of the stream. If
                                // nothing is recognised the result is null.
                                contentType = URLConnection.guessContentTypeFromStream(is);
                                if (contentType == null) {
                                    // Falls back to the server's Content-Type header. If that
                                    // header is also missing, contentType stays null.
                                    contentType = volleyRequest.responseHeaders.get("Content-Type");
                                }
                                // fileBytes is assigned before the message is sent, so the handler
                                // finds the bytes in place.
                                fileBytes = response;
                                handler.sendEmptyMessage(1);


                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                }).start();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Any Volley error, including a timeout after all retries, ends as message 3.
                handler.sendEmptyMessage(3);
            }
        }, null) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("api-key", "YOUR_API_KEY");
                return params;
            }

        };


        // Each attempt uses AppLink.TIMEOUT_IN_MS, with Volley's default retry count and backoff
        // multiplier.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppLink.TIMEOUT_IN_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue mRequestQueue = CommonUtility.requestQueue(context);
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Creates a new non-cancelable dialog on each call and stores it in the field, so the handler
     * dismisses only the latest one. A freshly built dialog is not showing, so the check always
     * passes and the dialog is always shown.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * On API 29 (Q) and later this opens NewPdfViewerActivity, and before that OldPdfViewActivity.
     * Both receive the path under the "PATH" extra and are started from the adapter's context.
     */
    public void viewPdf(String pdfPath) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Intent intent = new Intent(context, NewPdfViewerActivity.class);
            intent.putExtra("PATH", pdfPath);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OldPdfViewActivity.class);
            intent.putExtra("PATH", pdfPath);
            context.startActivity(intent);
        }
    }

    /**
     * Chooses an extension from contentType and names the file "CNO" + complaint code + "_" +
     * action id. PDF bytes are saved and then opened with viewPdf; any other type is
     * Base64-encoded and shown in an ImageViewFragment without being saved.
     */
    public void writeToFile(byte[] data) {
        String fileName = "";
        // Lowercase checks come before uppercase ones, and "jpeg" is checked before "jpg", so
        // "image/jpeg" gets .jpeg. For example, "application/pdf" with code "123" and action "5"
        // gives "CNO123_5.pdf". A type that matches none of the checks leaves fileName empty.
        if (contentType.contains("pdf")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".pdf";
        } else if (contentType.contains("jpeg")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".jpeg";
        } else if (contentType.contains("jpg")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".jpg";
        } else if (contentType.contains("png")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".png";

        } else if (contentType.contains("JPEG")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".jpeg";
        } else if (contentType.contains("JPG")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".jpg";
        } else if (contentType.contains("PNG")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".png";
        } else if (contentType.contains("PDF")) {
            fileName = "CNO" + complaintCode + "_" + actionId + ".pdf";
        }


        // Only PDFs are written to storage. Images go to the fragment straight from memory.
        if (contentType.contains("pdf") || contentType.contains("PDF")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // On Q and later the file goes into the app's cache directory.
                File mFile = new File(context.getCacheDir(), fileName);
                // An existing file with the same name is kept as is, so a repeat tap shows the
                // earlier copy. A write that fails leaves no file and opens no viewer.
                if (!mFile.exists()) {
                    try {

                        mFile.createNewFile();

                        try (FileOutputStream fos = new FileOutputStream(mFile)) {
                            fos.write(data);
                        }
                        Toast.makeText(context, String.format("File %s has been created", fileName), Toast.LENGTH_SHORT).show();

                    } catch (IOException e) {
                        mFile.delete();
                        Toast.makeText(context, String.format("File %s creation failed", fileName), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            } else {
                // Before Q the file goes into Jansunwai/aakhya on external storage, and the folder
                // is created if it is missing.
                File sdCard = Environment.getExternalStorageDirectory();
                String aakhyaDir = sdCard.toString();
                File fileDir = new File(aakhyaDir + "/Jansunwai/aakhya");

                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                // When the folder is not writable nothing is saved. The viewer is still opened
                // with the path. A write that fails is told and opens no viewer.
                if (fileDir.canWrite()) {

                    File file = new File(fileDir, fileName);

                    if (!file.exists()) {

                        try {
                            file.createNewFile();
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(data);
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
        // This second check picks the viewer path. It is reached only when saving did not return
        // early.
        if (contentType.contains("pdf") || contentType.contains("PDF")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later only the bare file name is passed, while the older branch passes
                // the full path built the same way as when saving.
                viewPdf(fileName);
            } else {
                File sdCard = Environment.getExternalStorageDirectory();
                String aakhyaDir = sdCard.toString();
                viewPdf(aakhyaDir + "/Jansunwai/aakhya/" + fileName);
            }

        } else {
            // Base64.DEFAULT inserts line breaks, so the fragment must decode with a compatible
            // flag.
            String bitImage = Base64.encodeToString(data, Base64.DEFAULT);

            // The context must be a FragmentActivity, otherwise this cast throws
            // ClassCastException.
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            ImageViewFragment imageViewFragment = new ImageViewFragment();
            Bundle args = new Bundle();
            // The fragment receives the encoded image, an "Akhya" marker and the file name. The
            // file name is empty for types not matched above.
            args.putString("BitmapImage", bitImage);
            args.putString("AkhyaDoc", "Akhya");
            args.putString("fileName", fileName);
            imageViewFragment.setArguments(args);
            imageViewFragment.show(fm, "fragment_alert");
        }

    }


}
