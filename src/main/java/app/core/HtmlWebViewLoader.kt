package app.core

import android.app.Activity
import android.webkit.WebView

object HtmlWebViewLoader {
    /** Shows an HTML page from assets/ in the web view. */
    @JvmStatic
    fun loadStyledHtml(activity: Activity, webView: WebView, assetFile: String, javaScript: Boolean?) {
        webView.settings.javaScriptEnabled = javaScript == true
        webView.loadUrl("file:///android_asset/$assetFile")
    }
}
