/*
 * Abstract base for a layout with a title, a ConstraintLayout container, a subtitle and an image.
 * Both inflate methods always produce the ConstraintPanelBinding subclass, and getCloseBtn exposes
 * the image view under another name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final TextView subtitleText;
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConstraintTextBinding(Object bindingComponent, View root, TextView titleText, ConstraintLayout containerLayout, TextView subtitleText, ImageView imageView) {
        // The 0 tells ViewDataBinding there are no observed local fields, which is why
        // onFieldChange in the subclass has nothing to handle.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }

  /** Inflates the discover_job_bucket layout and binds it with ConstraintPanelBinding. */
  public static ConstraintTextBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's root rather than
    // parent, so the binding wraps the right view. The root is then added by hand, which means
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(com.app.tgtg.R.layout.discover_job_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ConstraintPanelBinding(root);
  }

    /** The panel's close button, as the job bucket row calls it. */
    public final ImageView getCloseBtn() {
        return imageView;
    }
}
