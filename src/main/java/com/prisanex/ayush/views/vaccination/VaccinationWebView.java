/*
 * Opens the public self-registration site in an in-app WebView with JavaScript enabled, and hides
 * the progress bar after a fixed three-second delay.
 */
package com.prisanex.ayush.views.vaccination;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisanex.ayush.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import app.core.MainActivity;

public final class VaccinationWebView extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.vaccination));
        setContentView(R.layout.activity_web_view);

        loadWebPage();

    }


    private void loadWebPage() {

    WebView web = (WebView) findViewById(R.id.webView);
    // A plain WebViewClient keeps link navigation inside this WebView rather than handing it to a
    // browser app.
    web.setWebViewClient(new WebViewClient());
    SmoothProgressBar progressBar = (SmoothProgressBar) findViewById(R.id.progressBar);
    web.loadUrl("https://selfregistration.cowin.gov.in/");
    web.getSettings().setJavaScriptEnabled(true);

    // A Handler created on the main thread posts its delayed task back to that thread, where
    // changing the view's visibility is allowed.
    Handler handler = new Handler();
    // The progress bar is not tied to page loading; it disappears after 3000 ms whether or not the
    // page has finished.
    handler.postDelayed(() -> progressBar.setVisibility(View.GONE), 3000L);

}

}
