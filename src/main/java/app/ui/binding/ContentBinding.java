/*
 * One binding type serves two layouts, each with its own inflate and bind path. The one-argument
 * inflate builds fragment_notification_explanation, and bindExplanation requires its animation,
 * title, body and two buttons while picking up an optional image. The three-argument inflate
 * builds fragment_store_preview, and bindStorePreview requires its close icon, title, description,
 * about text and list. Fields that belong to the other path are stored as null, so callers should
 * read only the fields of the layout they inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Holder shared by the notification explanation screen (from the one-argument inflate), the
 * store preview sheet (from the three-argument inflate) and the e-mail explanation screen; views a
 * layout lacks are null.
 */
public final class ContentBinding implements ViewBinding {
  public final View rootView;

  public final TextView title;

  public final TextView body;

  /**
   * The explanation layout's animation; bindStorePreview passes null for it.
   */
  public final LottieAnimationView notification;

  public final Button continueButton;

  public final Button skipButton;

  public final ImageView imClose;

  /**
   * Set only by bindStorePreview, together with description and recyclerView; the explanation path
   * passes null for all three.
   */
  public final TextView storePreviewAbout;

  public final TextView description;

  public final RecyclerView recyclerView;

  /**
   * Neither bind path fills this field; both pass null for it.
   */
  public final LottieAnimationView animationView;

  /** The picture of the explanation layout (the phone explanation sets it); null in the other layouts. */
  public final ImageView image;

  /**
   * This is the store preview's entry point. It delegates with a null image, since that path never
   * looks one up.
   */
  private ContentBinding(View rootView, TextView title, TextView body, LottieAnimationView notification, Button continueButton, Button skipButton, ImageView imClose, TextView storePreviewAbout, TextView description, RecyclerView recyclerView, LottieAnimationView animationView, boolean all) {
    this(rootView, title, body, notification, continueButton, skipButton, imClose, storePreviewAbout, description, recyclerView, animationView, null);
  }

  /**
   * Assigns every field as given; null arguments stand for views the chosen layout does not have.
   */
  private ContentBinding(View rootView, TextView title, TextView body, LottieAnimationView notification, Button continueButton, Button skipButton, ImageView imClose, TextView storePreviewAbout, TextView description, RecyclerView recyclerView, LottieAnimationView animationView, ImageView image) {
    this.image = image;
    this.rootView = rootView;
    this.title = title;
    this.body = body;
    this.notification = notification;
    this.continueButton = continueButton;
    this.skipButton = skipButton;
    this.imClose = imClose;
    this.storePreviewAbout = storePreviewAbout;
    this.description = description;
    this.recyclerView = recyclerView;
    this.animationView = animationView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ContentBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are ignored and nothing is attached.
    return bindExplanation(inflater.inflate(R.layout.fragment_notification_explanation, null, false));
  }

  /**
   * Private, so only the one-argument inflate reaches it, always with the explanation layout. The
   * order of the checks decides which id the error names when several views are absent.
   */
  private static ContentBinding bindExplanation(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.notification;
      LottieAnimationView notification = ViewFinder.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.body;
      TextView body = ViewFinder.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      id = R.id.continue_button;
      Button continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.skip_button;
      Button skipButton = ViewFinder.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      // The image is optional: there is no early exit, so a layout without it binds with a null
      // image instead of throwing.
      ImageView image = ViewFinder.findChildViewById(rootView, R.id.image);
      // The store-preview fields are passed as null. The image comes from the lookup above and may
      // be null.
      return new ContentBinding(rootView, title, body, notification, continueButton, skipButton, null, null, null, null, null, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent only for layout params and then attached by hand. A
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_store_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindStorePreview(root);
  }

  /**
   * Looks up the store preview views, starting with the close icon, and leaves every explanation
   * field null.
   */
  private static ContentBinding bindStorePreview(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewFinder.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.store_preview_about;
      TextView storePreviewAbout = ViewFinder.findChildViewById(rootView, id);
      if (storePreviewAbout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Uses the constructor with the trailing boolean, which sets the image to null.
      return new ContentBinding(rootView, title, null, null, null, null, imClose, storePreviewAbout, description, recyclerView, null, true);
    }
    // The reported name is that of the id being checked when the block exited, for example
    // store_preview_about if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
