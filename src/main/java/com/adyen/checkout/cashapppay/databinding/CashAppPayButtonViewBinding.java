/*
 * Binds the Cash App Pay button layout to a typed field, so callers reach the button without their
 * own lookups. inflate adds the layout's views straight into the given parent and passes that
 * parent to bind. bind finds the button by id beneath it and wraps both in a new binding, or fails
 * with the missing id's resource name.
 */
package com.adyen.checkout.cashapppay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cash.paykit.core.ui.CashAppPayButton;

import com.adyen.checkout.cashapppay.CashAppPayResources;

/**
 * View binding for layout com.adyen.checkout.cashapppay.CashAppPayResources.layout.cash_app_pay_button_view
 */
public final class CashAppPayButtonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CashAppPayButton payButton;

  private CashAppPayButtonViewBinding(@NonNull View rootView,
      @NonNull CashAppPayButton payButton) {
    this.rootView = rootView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CashAppPayButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this guard throws a named
    // NullPointerException before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(CashAppPayResources.layout.cash_app_pay_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CashAppPayButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the lookup that failed, and the code
    // after the block turns that id into the error message.
    missingId: {
      id = CashAppPayResources.CashAppPayIds.payButton;
      CashAppPayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      return new CashAppPayButtonViewBinding(rootView, payButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
