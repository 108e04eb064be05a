/*
 * Shows a fixed web page inside a WebView with JavaScript and DOM storage turned on, under a
 * progress bar that is removed three seconds after loading starts. onCreate reads an optional web
 * token from the launching intent and the session user's mobile number, then calls loadWebView.
 * IntentFactory builds that intent and adds the token only when one is given.
 */
package com.prisanex.ayush.views.immunity_measures;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.MainActivity;
import app.core.UserSession;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.User;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActivityWebView extends MainActivity {
    private String webToken;
    private String mobileNo;
    public static final IntentFactory factory = new IntentFactory();
    /**
     * Both names point to the same factory instance.
     */
    public static final IntentFactory Companion = factory;

    private final void loadWebView() {
        WebView webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        SmoothProgressBar progressBar = (SmoothProgressBar) this.findViewById(R.id.progressBar);
        webView.loadUrl("https://care-portal.example/");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The progress bar is hidden after a fixed delay, not on page load
        (new Handler()).postDelayed((() -> {
            hideProgressBar(progressBar);
        }), 3000L);
    }

    /**
     * Because this method is static, the delayed lambda captures only the progress bar and not the
     * activity.
     */
    private static final void hideProgressBar(SmoothProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    public final void setWebToken(String webToken) {
        this.webToken = webToken;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("Ayush Tele Kavach");
        this.setContentView(R.layout.activity_web_view);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // A missing key yields an empty token; with no extras at all the token stays null.
            this.setWebToken(extras.getString("web_token", ""));
        }

        User user = UserSession.INSTANCE.getUser();
        // This is null when the session holds no user.
        this.mobileNo = user != null ? user.getMobileNo() : null;
        this.loadWebView();
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(Context context, String webToken) {
            Intent intent = new Intent(context, ActivityWebView.class);
            if (webToken != null) {
                intent.putExtra("web_token", webToken);
            }
            return intent;
        }
    }
}
