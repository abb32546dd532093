package in.nic.up.jansunwai.upjansunwai.util;

import java.io.File;

/**
 * Shows a downloaded PDF before Android 10: the "PATH" extra is its full path in external storage.
 */
public class OldPdfViewActivity extends NewPdfViewerActivity {

    @Override
    File pdfFile(String path) {
        return new File(path);
    }
}
