/*
 * View-binding holder for an included ConstraintLayout holding several ImageViews. bind checks
 * five child ids in order, throws NullPointerException with the resource name of the first one it
 * fails to find, and keeps three of the images in fields. The view given to bind must itself be a
 * ConstraintLayout, because it becomes rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;

public final class ThreeImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageFour;

    public final ImageView imageThree;

    public final ImageView imageTwo;

    public ThreeImageBinding(ConstraintLayout rootView, ImageView imageFour, ImageView imageThree, ImageView imageTwo) {
        this.rootView = rootView;
        this.imageFour = imageFour;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
    }

    /**
     * Each step sets id first so the message names the failing view, and the checks stop at the
     * first failure, so later ids are not tested.
     */
    public static ThreeImageBinding bind(View view) {

        int id;

        // Required to exist, though no field keeps it.
        id = 2131362902;
        if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362903;
        ImageView imageFour = (ImageView) ViewFinder.findChildViewById(view, id);
        if (imageFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Required here; getIvStoreLogo looks up this id again on each call.
        id = 2131362904;
        if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362905;
        ImageView imageThree = (ImageView) ViewFinder.findChildViewById(view, id);
        if (imageThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131362906;
        ImageView imageTwo = (ImageView) ViewFinder.findChildViewById(view, id);
        if (imageTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Casting view to ConstraintLayout throws ClassCastException for any other root type, and
        // this happens only after all five checks have passed.
        return new ThreeImageBinding((ConstraintLayout) view, imageFour, imageThree, imageTwo);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }


    // Names the flash sale card uses for the disabled-state images.
    public final ImageView getIvFlashDisabled() {
        return imageFour;
    }

    public final ImageView getIvSeltaRiaRimDisabled() {
        return imageThree;
    }

    /** The store logo, checked by bind but kept in no field. */
    public final ImageView getIvStoreLogo() {
        // Searches rootView on every call; bind confirmed the view existed when it ran.
        return (ImageView) ViewFinder.findChildViewById(rootView, 2131362904);
    }
}
