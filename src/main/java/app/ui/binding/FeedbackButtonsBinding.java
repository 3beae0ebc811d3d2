/*
 * Abstract data binding for a layout of like, dislike and report buttons inside a
 * CoordinatorLayout; the 0 passed to ViewDataBinding declares no observed fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.tgtg.customview.UserFeedbackButton;

import androidx.databinding.ViewDataBinding;

public abstract class FeedbackButtonsBinding extends ViewDataBinding {
    public final UserFeedbackButton dislikeButton;
    public final CoordinatorLayout coordinatorLayout;
    public final UserFeedbackButton reportButton;
    public final UserFeedbackButton likeButton;

    /**
     * Parameter order differs from field order, so subclasses must pass like, dislike, report and
     * then the coordinator.
     */
    public FeedbackButtonsBinding(Object bindingComponent, View root, UserFeedbackButton likeButton, UserFeedbackButton dislikeButton, UserFeedbackButton reportButton, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, 0);
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
        this.reportButton = reportButton;
        this.coordinatorLayout = coordinatorLayout;
    }
}
