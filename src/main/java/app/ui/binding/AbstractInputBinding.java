/*
 * Base binding for a form field: a label, a text input with its enclosing input layout, and a body
 * text, all final and set once. InputFormBinding fills it from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractInputBinding extends H1.i_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractInputBinding(final Object _bindingComponent, final View _root,
      final TextView labelText, final TextInputEditText inputField,
      final NoChangingBackgroundTextInputLayout inputLayout, final TextView bodyText) {
    // Unlike the ViewDataBinding-based classes here, the superclass takes the 0 first and the
    // binding component last.
    super(0, _root, _bindingComponent);
    this.labelText = labelText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.bodyText = bodyText;
  }

  public final TextView labelText;

  public final TextInputEditText inputField;

  public final NoChangingBackgroundTextInputLayout inputLayout;

  public final TextView bodyText;
}
