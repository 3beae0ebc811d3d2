/*
 * Abstract data binding holding a single rating view. inflate hands creation to
 * FeedBindingsKt.inflateNpsRating, and the superclass is told there are no observed fields.
 */
package app.ui.binding;

import android.view.View;

import com.app.tgtg.customview.npsratingview.NpsRatingView;

import androidx.databinding.ViewDataBinding;

public abstract class NpsRatingBinding extends ViewDataBinding {
    public static NpsRatingBinding inflate(android.view.LayoutInflater inflater) { return app.info.FeedBindingsKt.inflateNpsRating(inflater); }
    public static final int DEFAULT_VALUE;
    public final NpsRatingView ratingView;

    static {
        DEFAULT_VALUE = 0;
    }

    public NpsRatingBinding(Object bindingComponent, View root, NpsRatingView ratingView) {
        super(bindingComponent, root, 0);
        this.ratingView = ratingView;
    }
}
