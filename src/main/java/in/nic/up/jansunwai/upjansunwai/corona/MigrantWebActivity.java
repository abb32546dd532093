/*
 * Shows the web page named by the launching intent's "url" extra inside a WebView, under a toolbar
 * whose title depends on the "from" extra. When the page asks for a file, the chrome client keeps
 * the page's callback in file_path, builds a chooser that pairs a content picker with optional
 * photo and video capture intents, and starts it with file_req_code. onActivityResult then turns
 * the returned clip data, data string or remembered capture path (cam_file_data) into URIs and
 * hands them to that callback. Both fields are therefore written before the chooser starts and
 * read when it returns. The back key walks WebView history before closing the screen.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import in.nic.up.jansunwai.upjansunwai.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MigrantWebActivity extends AppCompatActivity {
    private Context ctx;
    WebView webView;
    private Toolbar toolbar;

    /**
     * Request code for the file chooser; onActivityResult only builds URIs, or handles a cancel,
     * when the result carries this code.
     */
    private final static int file_req_code = 1;
    /**
     * Not changed anywhere in this class, so the content picker is always asked to allow
     * multi-select; onActivityResult handles that case through ClipData.
     */
    private boolean multiple_files = true;
    /**
     * Single-URI callback read by the pre-Lollipop branch of onActivityResult, which sets it back
     * to null after delivering.
     */
    private ValueCallback<Uri> file_data;
    /**
     * Callback from onShowFileChooser; onActivityResult delivers to it and then clears it, so a
     * later request does not reuse a callback that already has its value.
     */
    private ValueCallback<Uri[]> file_path;
    /**
     * "file:" path of the file a camera app was told to write to; onActivityResult uses it when
     * the result has neither clip data nor a data string.
     */
    private String cam_file_data = null; // for storing camera file information

    /**
     * Static, so it holds whatever URL the most recent onCreate read.
     */
    private static String webview_url= "";
    private static String file_type = "image/*"; // set MIME type to filter

    @SuppressLint("StaticFieldLeak")
    ProgressBar progressBar;
    private static final String TAG = MigrantWebActivity.class.getSimpleName();

    /**
     * The name is "img_" plus a year-month-day_hour-minute-second stamp and "_"; createTempFile
     * adds random digits and ".jpg", so two photos in the same second still get different files in
     * the public Pictures folder.
     */
    private File create_image() throws IOException {
        String file_name = "img_"+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+"_";
        File storage_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(file_name,".jpg",storage_dir);
    }
    /**
     * Same folder and temp-file scheme as create_image, but with a "file_" prefix and a ".3gp"
     * suffix.
     */
    private File create_video() throws IOException {
        @SuppressLint("SimpleDateFormat") String file_name = "file_"+new SimpleDateFormat("yyyy_mm_ss").format(new Date())+"_";
        File storage_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(file_name,".3gp",storage_dir);
    }

    /**
     * Filled from the "from" extra in onCreate; "T" in any case picks the fixed Hindi title in
     * addToolbar, and any other value picks the migrant registration string.
     */
    String from="";
    /**
     * Looks up views in the inflated layout, so it has to run after setContentView. It hides the
     * header image and the extra-options row, and the back arrow closes the screen.
     */
    public void addToolbar(){
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The framework title is hidden so that only the text set on tv_header shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tvTitle;
        ImageView imgHead=findViewById(R.id.header_iv);
        imgHead.setVisibility(View.GONE);
        tvTitle=findViewById(R.id.tv_header);
        if(from.equalsIgnoreCase("T")){
            tvTitle.setText("आवेदन की स्थिति");
        }else {
            tvTitle.setText(R.string.migrant_registration);
        }
        LinearLayout llMore=findViewById(R.id.more_option);
        llMore.setVisibility(View.GONE);


        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    // checking  permission
    public boolean file_permission(){
        // On API 23 and up, a missing storage or camera grant makes it request both under code 1
        // and return false, so the current file request is refused and the user has to try again
        // once access is granted. Below API 23 it returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)){
            ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            return false;
        }else
            return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public class Callback extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT)
                    .show();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back first steps through the page history and only closes the screen when there is none;
        // returning true consumes the key.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)){
            if (webView.canGoBack()){
                webView.goBack();
            } else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Stays null for any result that is neither OK nor cancelled; passing null to the
            // callback tells the page that nothing was chosen.
            Uri[] results = null;

            // check if response is positive
            if(resultCode == Activity.RESULT_OK){
                if(requestCode == file_req_code){
                    if(null == file_path){
                        return;
                    }

                    ClipData clipData;
                    String stringData;

                    // A camera app may return no intent at all; the NullPointerException is caught
                    // here, so both values become null and the capture-path branch below is used.
                    try {
                        clipData = intent.getClipData();
                        stringData = intent.getDataString();
                    }catch (Exception e){
                        clipData = null;
                        stringData = null;
                    }

                    // The capture path is used only when both intent values are missing, so a real
                    // pick always takes priority over a leftover cam_file_data.
                    if (clipData == null && stringData == null && cam_file_data != null) {
                        results = new Uri[]{Uri.parse(cam_file_data)};
                    }else {
                        if (clipData != null) { // checking if multiple files selected or not
                            final int numSelectedFiles = clipData.getItemCount();
                            results = new Uri[numSelectedFiles];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                results[i] = clipData.getItemAt(i).getUri();
                            }
                        } else {
                            results = new Uri[]{Uri.parse(stringData)};
                        }
                    }
                }
            }
            else if(resultCode == RESULT_CANCELED && requestCode == file_req_code){
                // A cancel is reported as null and returns early, which skips the delivery below.
                file_path.onReceiveValue(null);
                return;
            }

            file_path.onReceiveValue(results);
            file_path = null;
        }else{
            // Pre-Lollipop branch: only the single URI from getData is passed on, and only for an
            // OK result.
            if(requestCode != file_req_code || file_data == null)
                return;

            Uri result = null;

            if(intent != null && resultCode == RESULT_OK)
                result = intent.getData();

            file_data.onReceiveValue(result);
            file_data = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the anonymous chrome client, which needs a Context for the package manager and
        // FileProvider.
        ctx = this;
        setContentView(R.layout.activity_migrant_web);
        Intent intent=getIntent();
        webview_url=intent.getStringExtra("url");
        from=intent.getStringExtra("from");

        // Called after setContentView and after from has been read, because addToolbar needs both.
        addToolbar();


        webView= findViewById(R.id.os_view);

        progressBar = findViewById(R.id.progress);
        // Matches WebView's progress range of 0 to 100.
        progressBar.setMax(100);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);  // allowing file access from web view
        // On Lollipop and up, mixed content lets http resources load inside https pages. Hardware
        // layers are used from KitKat on, and software rendering below that.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new Callback());
        webView.loadUrl( webview_url);
        webView.setWebChromeClient(new WebChromeClient(){


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar stays visible for any value below 100, for example 40, and is hidden
                // once the page reports 100.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams){
                // checking for android >= 5.0 devices
                if (file_permission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    file_path = filePathCallback;



                    boolean isCapturePhoto = false;
                    boolean isCaptureVideo = false;
                    // "*/*" enables both capture kinds and ends the scan
                    acceptTypeLoop:
                    for (String acceptType : fileChooserParams.getAcceptTypes()) {
                        final String[] split = acceptType.split(", ?+");
                        for(String item : split){
                            switch (item){
                                case "*/*":
                                    isCaptureVideo = true;
                                    isCapturePhoto = true;
                                    break acceptTypeLoop;
                                case "image/*":
                                    isCapturePhoto = true;
                                    break;
                                case "video/*":
                                    isCaptureVideo = true;
                                    break;
                            }
                        }
                    }
                    // A page that lists no accept types gets both capture options.
                    if (fileChooserParams.getAcceptTypes().length == 0){
                        isCaptureVideo = true;
                        isCapturePhoto = true;
                    }
                    Intent takePictureIntent = null;
                    if (isCapturePhoto) {
                        takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // A target file and an EXTRA_OUTPUT are set only when some app can handle
                        // image capture.
                        if (takePictureIntent.resolveActivity(ctx.getPackageManager()) != null) {
                            // create the file where the photo/capture should go
                            File file_image = null;
                            try {
                                file_image = create_image();
                                takePictureIntent.putExtra("PhotoPath", cam_file_data); // storing external storage file path in intent
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                                Log.e(TAG, "Image file creation failed", ex);
                            }
                            if (file_image != null) {
                                // The "file:" form is what onActivityResult parses back. The
                                // camera app itself is given a content URI from FileProvider,
                                // whose authority is the app package plus the file_provider_name
                                // string.
                                cam_file_data = "file:" + file_image.getAbsolutePath(); // storing created file path in the string
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ctx, "in.nic.up.jansunwai.upjansunwai" + getString(R.string.file_provider_name), file_image));
                            } else {
                                // If file creation fails, both the path and the intent are
                                // dropped, so the chooser offers no photo option.
                                cam_file_data = null;
                                takePictureIntent = null;
                            }
                        }
                    }
                    Intent takeVideoIntent = null;
                    if (isCaptureVideo) {
                        takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        if (takeVideoIntent.resolveActivity(ctx.getPackageManager()) != null) {
                            File file_video = null;
                            try {
                                file_video = create_video();
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                                Log.e(TAG, "Video file creation failed", ex);
                            }
                            if (file_video != null) {
                                // A photo's path is kept: the camera hands a photo back by this path only, a video as data.
                                if (takePictureIntent == null) {
                                    cam_file_data = "file:" + file_video.getAbsolutePath();
                                }
                                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ctx, "in.nic.up.jansunwai.upjansunwai" + getString(R.string.file_provider_name), file_video));
                            } else {
                                cam_file_data = null;
                                takeVideoIntent = null;
                            }
                        }
                    }

                    // The main picker only lists openable content of file_type, which is images.
                    Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    contentSelectionIntent.setType(file_type);
                    if(multiple_files) {
                        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }

                    // Holds zero, one or two capture intents, which the chooser shows as extra
                    // options next to the picker.
                    Intent[] intentArray;
                    if (takePictureIntent != null && takeVideoIntent != null) {
                        intentArray = new Intent[]{takePictureIntent, takeVideoIntent};
                    } else if (takePictureIntent != null) {
                        intentArray = new Intent[]{takePictureIntent};
                    } else if (takeVideoIntent != null) {
                        intentArray = new Intent[]{takeVideoIntent};
                    } else {
                        intentArray = new Intent[0];
                    }

                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "File chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                    // The answer comes back in onActivityResult with file_req_code, which is where
                    // file_path and cam_file_data are read.
                    startActivityForResult(chooserIntent, file_req_code);
                    return true;
                } else {
                    return false;
                }
            }

        });
    }
}
