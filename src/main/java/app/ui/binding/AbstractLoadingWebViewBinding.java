package app.ui.binding;

import android.view.View;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

/**
 * Base binding for a layout with a loading view, an included empty-state layout and a web view.
 */
public abstract class AbstractLoadingWebViewBinding extends H1.i_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractLoadingWebViewBinding(final Object _bindingComponent, final View _root,
      final TGTGLoadingView loadingView,
      final EmptyStateBinding includedLayout, final WebView webView) {
    // The first argument 0 is passed to the superclass the same way by every binding here that
    // does not take 2.
    super(0, _root, _bindingComponent);
    this.loadingView = loadingView;
    this.includedLayout = includedLayout;
    this.webView = webView;
  }

  public final TGTGLoadingView loadingView;

  public final EmptyStateBinding includedLayout;

  public final WebView webView;
}
