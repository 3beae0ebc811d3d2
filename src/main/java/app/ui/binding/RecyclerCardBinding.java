package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a card with a title, icon and inner recycler.
 */
public abstract class RecyclerCardBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    public final CardView cardView;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Title comes first, then card, icon and recycler.
     */
    public RecyclerCardBinding(Object obj, View view, TextView textView, CardView cardView2, ImageView imageView, RecyclerView recyclerView2) {
        super(obj, view, defaultIndex);
        this.titleText = textView;
        this.cardView = cardView2;
        this.iconView = imageView;
        this.recyclerView = recyclerView2;
    }

  /** The card's see-all button, which the store's flash-sale row hides. */
  public final View getBtnBrowseBucket() {
    return getRoot().findViewById(com.app.tgtg.R.id.btnBrowseBucket);
  }

  /** Inflates the store_info_card layout and binds it with CardRecyclerBinding. */
  public static RecyclerCardBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.app.tgtg.R.layout.store_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CardRecyclerBinding(root);
  }

  /** The card's info area (the card itself), which opens the same list as the see-all button. */
  public final View getInfo() {
    return cardView;
  }
}
