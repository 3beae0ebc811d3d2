package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding for a ConstraintLayout with three texts, a footer LinearLayout and a button.
 */
public abstract class AbstractButtonsBinding extends H1.i_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * imageView is a TextView and firstListView a Button; the types, not the names, say what they
   * are.
   */
  public AbstractButtonsBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout root, final TextView bodyText,
      final TextView captionText, final TextView imageView, final LinearLayout footerLayout,
      final Button firstListView) {
    // Passes 0 to the superclass like the other non-header bindings.
    super(0, _root, _bindingComponent);
    this.root = root;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
    this.firstListView = firstListView;
  }

  public final ConstraintLayout root;

  public final TextView bodyText;

  public final TextView captionText;

  public final TextView imageView;

  public final LinearLayout footerLayout;

  public final Button firstListView;
}
