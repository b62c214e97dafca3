/*
 * Shows the privacy policy page in a WebView, but only when a network is connected or connecting.
 * A progress overlay is shown before loading and hidden by the WebViewClient's onPageFinished
 * callback. Without a connection nothing is loaded and a toast explains why.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obreno.flyermaker.postermaker.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    public WebView webView;
    public LinearLayout progressLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        AppUtils.setupToolbar(this, "Privacy Policy");

        webView = findViewById(R.id.wvPrivacyPolicy);
        progressLayout = findViewById(R.id.layprogress);

        // swallow clicks while the progress overlay is shown
        progressLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which is treated as offline.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();


        if (isConnected) {
            WebSettings webSettings = webView.getSettings();
            // JavaScript, and windows opened by script, are enabled only on the connected path,
            // just before the page loads.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(new WebChromeClient());
            progressLayout.setVisibility(View.VISIBLE);

            webView.loadUrl("https://privacy-policy.example/");
            // Setting the client right after loadUrl still catches the finish event, because page
            // loading proceeds asynchronously on later main-thread callbacks.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    progressLayout.setVisibility(View.GONE);
                }
            });

        } else {

            Toast.makeText(this, "Internet Connection is required to Privacy Policy", Toast.LENGTH_SHORT).show();
        }

    }
}
