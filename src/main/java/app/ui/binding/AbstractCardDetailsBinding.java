/*
 * Holds the views of the alert_banner_content layout, looked up once by ID in the private
 * constructor that inflate calls. inflate never lets the inflater attach the root; it adds the
 * root to parent itself when asked. Two nested bindings wrap sub-parts: an overlay binding around
 * logo_container and a LogoImagesBinding over logo_images and a store logo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of the alert banner's content (alert_banner_content): store logos, headline, title and
 * time, the detail and subtext row, the order count and the flash-sale mark.
 */
public final class AbstractCardDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView ivStoreLogo;
  public final ImageView ivStoreLogo2;
  public final MainBinding.OverlayBinding logoContainer;
  public final LogoImagesBinding logoImages;
  public final TextView headline;
  public final View firstRow;
  public final TextView titleText;
  public final TextView timeText;
  public final View secondRow;
  public final TextView firstDetail;
  public final TextView subtext;
  public final View priceRow;
  public final TextView countText;
  public final ImageView seltaRia;

  private AbstractCardDetailsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Each field comes from findViewById on the root, which returns null for an ID the layout
    // lacks instead of throwing.
    this.ivStoreLogo = rootView.findViewById(R.id.iv_store_logo);
    this.ivStoreLogo2 = rootView.findViewById(R.id.iv_store_logo_2);
    this.logoContainer = new MainBinding.OverlayBinding(rootView.findViewById(R.id.logo_container));
    // Both views are looked up from the root, not from the logo_images container.
    this.logoImages = new LogoImagesBinding(rootView.findViewById(R.id.logo_images),
        rootView.findViewById(R.id.logo_images_store_logo));
    this.headline = rootView.findViewById(R.id.banner_headline);
    this.firstRow = rootView.findViewById(R.id.first_row);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.timeText = rootView.findViewById(R.id.time_text);
    this.secondRow = rootView.findViewById(R.id.second_row);
    this.firstDetail = rootView.findViewById(R.id.first_detail);
    this.subtext = rootView.findViewById(R.id.subtext);
    this.priceRow = rootView.findViewById(R.id.price_row);
    this.countText = rootView.findViewById(R.id.count_text);
    this.seltaRia = rootView.findViewById(R.id.selta_ria);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AbstractCardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without attaching it;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_banner_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new AbstractCardDetailsBinding((LinearLayout) root);
  }

  /** The single store logo shown for flash-sale orders. */
  public static final class LogoImagesBinding implements ViewBinding {
    public final View root;
    public final ImageView ivStoreLogo;

    /**
     * Takes views already found by the enclosing binding and only stores them.
     */
    public LogoImagesBinding(View root, ImageView ivStoreLogo) {
      this.root = root;
      this.ivStoreLogo = ivStoreLogo;
    }

    @Override
    public View getRoot() {
      return root;
    }
  }
}
