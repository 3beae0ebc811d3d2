/*
 * Abstract holder for a title card: a title, a subtitle, an image and the CardView, with zero
 * observable local fields. CardDetailBinding fills the four final fields from mapped slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleCardBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    public final ImageView imageView;
    public final CardView cardView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The parameters come in the order title, image, subtitle, card, which differs from the order
     * the fields are declared in.
     */
    public TitleCardBinding(Object obj, View view, TextView textView, ImageView imageView2, TextView textView2, CardView cardView2) {
        super(obj, view, defaultIndex);
        this.titleText = textView;
        this.imageView = imageView2;
        this.subtitleText = textView2;
        this.cardView = cardView2;
    }
}
