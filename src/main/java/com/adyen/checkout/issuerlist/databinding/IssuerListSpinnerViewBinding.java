/*
 * Binds the issuer list's spinner layout to a typed AppCompatSpinner field. inflate puts the
 * layout's views into the parent and hands the parent to bind. bind resolves the spinner by id and
 * returns a binding over rootView and the spinner, or throws with the missing id's resource name.
 */
package com.adyen.checkout.issuerlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.issuerlist.IssuerListResources;

/**
 * View binding for layout com.adyen.checkout.issuerlist.IssuerListResources.layout.issuer_list_spinner_view
 */
public final class IssuerListSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner spinnerIssuers;

  private IssuerListSpinnerViewBinding(@NonNull View rootView,
      @NonNull AppCompatSpinner spinnerIssuers) {
    this.rootView = rootView;
    this.spinnerIssuers = spinnerIssuers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuerListSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the annotation alone does not stop one from arriving
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(IssuerListResources.layout.issuer_list_spinner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IssuerListSpinnerViewBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block by the break only when the spinner lookup returns null, and the
    // label lets the single error path below serve every lookup.
    missingId: {
      id = IssuerListResources.IssuerListIds.spinner_issuers;
      AppCompatSpinner spinnerIssuers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIssuers == null) {
        break missingId;
      }

      return new IssuerListSpinnerViewBinding(rootView, spinnerIssuers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
