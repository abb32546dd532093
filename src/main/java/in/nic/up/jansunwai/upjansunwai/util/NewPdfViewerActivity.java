/*
 * Opens the PDF named by the "PATH" extra in a zoomable viewer with a scroll handle, after
 * checking that the file exists. pdfFile decides how the extra becomes a File, and
 * OldPdfViewActivity overrides it.
 */
package in.nic.up.jansunwai.upjansunwai.util;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import in.nic.up.jansunwai.upjansunwai.R;

import java.io.File;

/**
 * Shows a downloaded PDF. From Android 10 on, the "PATH" extra is a file name in the cache folder;
 * OldPdfViewActivity takes a full path instead.
 */
public class NewPdfViewerActivity extends AppCompatActivity {

    File pdfFile(String path) {
        return new File(getCacheDir(), path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        File file = pdfFile(getIntent().getStringExtra("PATH"));
        Utility.addToolbar(this, file.getName());
        // When the file is missing, a dialog is shown and the viewer is never loaded. A failure
        // during loading gets a generic error dialog from onError instead.
        if (!file.exists()) {
            CommonUtility.CommonDialog(this, "", "यहाँ कोई संलग्नक उपलब्ध नहीं है!", Boolean.TRUE);
            return;
        }
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromFile(file).enableAnnotationRendering(true).scrollHandle(new DefaultScrollHandle(this)).spacing(10)
                .onError(t -> CommonUtility.CommonDialog(this, "", getString(R.string.there_may_be), Boolean.TRUE)).load();
    }
}
