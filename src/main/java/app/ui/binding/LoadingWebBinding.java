/*
 * Abstract holder for a layout made of a button, a loading view and a WebView. WebLoadingBinding
 * fills the three final fields from its mapped views, and callers read them directly.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.app.tgtg.customview.TGTGLoadingView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingWebBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the local field count; 0 means no observable fields are
     * tracked.
     */
    public static final int defaultIndex = 0;
    public final Button button;
    public final TGTGLoadingView loadingView;
    public final WebView webView;

    public LoadingWebBinding(Object obj, View view, Button button2, TGTGLoadingView tGTGLoadingView, WebView webView2) {
        super(obj, view, defaultIndex);
        this.button = button2;
        this.loadingView = tGTGLoadingView;
        this.webView = webView2;
    }
}
