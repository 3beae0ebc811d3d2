/*
 * Binds the payment provider dialog. inflate builds dialog_payment_provider and passes it to bind,
 * which looks up the logo, name, confirm button and cancel button in that order. The binding is
 * created only when all four are found. Otherwise bind throws a NullPointerException naming the
 * first missing id's resource, so the message points at one view even when several are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * The full-screen payment provider dialog: the provider's logo and name, a confirm and a cancel button.
 */
public final class PaymentProviderBinding implements ViewBinding {
  /**
   * Kept as a plain View, so the root may be of any view type, unlike the LinearLayout roots of
   * the Kotlin bindings.
   */
  public final View rootView;

  public final ImageView logo;

  public final TextView name;

  public final Button confirmButton;

  public final Button btnCancel;

  private PaymentProviderBinding(View rootView, ImageView logo, TextView name, Button confirmButton, Button btnCancel, boolean all) {
    this.rootView = rootView;
    this.logo = logo;
    this.name = name;
    this.confirmButton = confirmButton;
    this.btnCancel = btnCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaymentProviderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentProviderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentProviderBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewFinder.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewFinder.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      Button confirmButton = ViewFinder.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      Button btnCancel = ViewFinder.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      return new PaymentProviderBinding(rootView, logo, name, confirmButton, btnCancel, true);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, when
    // only the cancel button is missing, the message names the btn_cancel id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
