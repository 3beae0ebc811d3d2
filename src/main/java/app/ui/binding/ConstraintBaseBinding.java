/*
 * Abstract data-binding base that keeps a single ConstraintLayout handle. Its static inflate
 * passes the work to FeedBindingsKt.inflateConstraintBase, so which subclass comes back is decided
 * there.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBaseBinding extends androidx.databinding.ViewDataBinding {
    public static ConstraintBaseBinding inflate(android.view.LayoutInflater inflater) { return app.info.FeedBindingsKt.inflateConstraintBase(inflater); }
    public static final int DEFAULT_FIELD_INDEX = 0;
    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2) {
        // A local field count of 0 means the base class observes nothing for this binding.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout2;
    }
}
