package app.core;

import android.content.Context;
import android.webkit.WebView;

/**
 * Shows one of the app's asset pages in a WebView.
 */
public final class HtmlWebViewLoader {
    public static void loadStyledHtml(Context context, WebView webView, String assetFile, Boolean javaScript) {
        webView.getSettings().setJavaScriptEnabled(javaScript);
        webView.loadUrl("file:///android_asset/" + assetFile);
    }
}
