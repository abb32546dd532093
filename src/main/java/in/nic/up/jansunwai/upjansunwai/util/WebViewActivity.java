/*
 * Loads the page named by the "url" extra into a WebView with JavaScript turned on, shows a
 * progress bar while it loads, and lets the back key step back through the WebView's history
 * before it closes the screen. onCreate must run before onKeyDown, because onKeyDown reads the
 * webView field that onCreate fills.
 */
package in.nic.up.jansunwai.upjansunwai.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import in.nic.up.jansunwai.upjansunwai.R;

/**
 * Shows the page of the "url" extra (a scheme's link from YojanaDetails) in a WebView.
 */
public class WebViewActivity extends AppCompatActivity {
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migrant_web);
        Utility.addToolbar(this, getString(R.string.beneficiary_schemes));
        ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setMax(100);
        webView = findViewById(R.id.os_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links followed inside the page load in this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100 (setMax above), so the bar hides only when a load
                // reaches 100 and shows again when the next load reports less.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // While the WebView has history, back goes to the previous page; with none left, the key
        // falls through to the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
