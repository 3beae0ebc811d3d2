/*
 * Pairs a ComposeView with its ConstraintLayout parent and returns that layout from getRoot, so
 * the pair can be handled like any other view binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ComposeViewBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ComposeView composeView;

    public ComposeViewBinding(ConstraintLayout root, ComposeView view) {
       this.rootLayout = root;
       this.composeView = view;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
