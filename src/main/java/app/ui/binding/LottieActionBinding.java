/*
 * Abstract holder for a Lottie animation view, a ConstraintLayout and a button, with zero
 * observable local fields. The three getters return the same final fields under a second set of
 * names, so both sets of names always refer to the same views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;

public abstract class LottieActionBinding extends ViewDataBinding {


    public final LottieAnimationView animationView;
    public final Button actionButton;
    public final ConstraintLayout rootLayout;

    /**
     * The arguments come in the order animation, layout, button. Each is assigned to the field of
     * its own type, so this order differs from the order the fields are declared in.
     */
    public LottieActionBinding(Object obj, View view, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout, Button button) {
        super(obj, view, 0);
        this.animationView = lottieAnimationView;
        this.rootLayout = constraintLayout;
        this.actionButton = button;
    }

    // The favourites screen's empty state reads these views under its own names.
    public final LottieAnimationView getHeartAnimation() {
        return animationView;
    }

    public final ConstraintLayout getEmptyFavoriteContent() {
        return rootLayout;
    }

    public final Button getGotoDiscoverBtn() {
        return actionButton;
    }
}
