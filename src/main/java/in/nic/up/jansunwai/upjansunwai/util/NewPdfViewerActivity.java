package in.nic.up.jansunwai.upjansunwai.util;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

    public void addToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.tv_header)).setText(title);
        findViewById(R.id.header_iv).setVisibility(View.GONE);
        findViewById(R.id.more_option).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        File file = pdfFile(getIntent().getStringExtra("PATH"));
        addToolbar(file.getName());
        if (!file.exists()) {
            CommonUtility.CommonDialog(this, "", "यहाँ कोई संलग्नक उपलब्ध नहीं है!", Boolean.TRUE);
            return;
        }
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromFile(file).enableAnnotationRendering(true).scrollHandle(new DefaultScrollHandle(this)).spacing(10)
                .onError(t -> CommonUtility.CommonDialog(this, "", getString(R.string.there_may_be), Boolean.TRUE)).load();
    }
}
