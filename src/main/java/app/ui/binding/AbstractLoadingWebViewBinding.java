/*
 * Data-binding base for a screen with a loading view, an included empty-state binding and a web
 * view. The static inflate methods build the activity_web_view layout and return a
 * LoadingAndWebViewBinding, whose constructor locates the views and fills these three fields.
 */
package app.ui.binding;

import android.view.View;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public abstract class AbstractLoadingWebViewBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractLoadingWebViewBinding(final Object _bindingComponent, final View _root,
      final TGTGLoadingView loadingView,
      final EmptyStateBinding includedLayout, final WebView webView) {
    super(_bindingComponent, _root, 0);
    this.loadingView = loadingView;
    this.includedLayout = includedLayout;
    this.webView = webView;
  }

  public final TGTGLoadingView loadingView;

  /**
   * Null when the included layout was not found while mapping, since LoadingAndWebViewBinding
   * binds it only when its slot is filled.
   */
  public final EmptyStateBinding includedLayout;

  public final WebView webView;

  /** Inflates the activity_web_view layout and binds it with LoadingAndWebViewBinding. */
  public static AbstractLoadingWebViewBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AbstractLoadingWebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.app.tgtg.R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LoadingAndWebViewBinding(root);
  }
}
