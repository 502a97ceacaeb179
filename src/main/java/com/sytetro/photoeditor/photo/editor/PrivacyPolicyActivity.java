/*
 * Shows the privacy policy page in a WebView, with a progress dialog that stays up until a page
 * finishes loading. Links using http or https load inside the view. Links with any other scheme
 * are sent to an external VIEW intent. A load error shows its description as a toast.
 */
package com.sytetro.photoeditor.photo.editor;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ServerUrls;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back closes the screen rather than stepping back through pages the WebView has visited.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_privacy_policy);
        // The dialog is created before the client is set so that onPageFinished always has an
        // instance to check.
        this.progressDialog = new ProgressDialog(this);
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires again on each later navigation, so the isShowing check
                // turns those repeat calls into no-ops.
                if (PrivacyPolicyActivity.this.progressDialog.isShowing()) {
                    PrivacyPolicyActivity.this.progressDialog.dismiss();
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the WebView load the web page itself.
                    return false;
                }
                // Non-web links are handed to another app
                try {
                    PrivacyPolicyActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app opens this link; the page stays as it is.
                }
                // Returning true stops the WebView from loading the non-web URL, whether or not
                // another app took it.
                return true;
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        this.progressDialog.setMessage("Loading...Please wait...");
        // Touches outside the dialog don't dismiss it; only a finished page or the back key does.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
        this.webView.loadUrl(ServerUrls.privacyPolicy);
    }
}
