/*
 * Holds a SmoothProgressBar and a WebView for a subclass, which passes them positionally after the
 * ViewDataBinding setup arguments.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class ProgressWebViewBindingBase extends ViewDataBinding {
    @NonNull
    public final SmoothProgressBar progressBar;
    @NonNull
    public final WebView webView;

    protected ProgressWebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SmoothProgressBar progressBar,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
