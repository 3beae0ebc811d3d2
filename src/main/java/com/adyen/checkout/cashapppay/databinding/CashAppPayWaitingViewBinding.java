/*
 * Binds the payment-in-progress layout, a progress bar and a description text, to typed fields.
 * inflate attaches the layout's views to the given parent and calls bind on that parent, so
 * getRoot returns the parent itself. bind looks up each view by id in a fixed order. It either
 * builds the binding from both views or throws, naming the first one it did not find.
 */
package com.adyen.checkout.cashapppay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.cashapppay.CashAppPayResources;

/**
 * View binding for layout com.adyen.checkout.cashapppay.CashAppPayResources.layout.cash_app_pay_waiting_view
 */
public final class CashAppPayWaitingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBarPaymentInProgress;

  @NonNull
  public final TextView textViewPaymentInProgressDescription;

  private CashAppPayWaitingViewBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBarPaymentInProgress,
      @NonNull TextView textViewPaymentInProgressDescription) {
    this.rootView = rootView;
    this.progressBarPaymentInProgress = progressBarPaymentInProgress;
    this.textViewPaymentInProgressDescription = textViewPaymentInProgressDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CashAppPayWaitingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent, which is why
    // bind receives parent rather than a freshly inflated view.
    inflater.inflate(CashAppPayResources.layout.cash_app_pay_waiting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CashAppPayWaitingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if the progress bar is found but the text
    // view is not, id holds the text view's id when the break fires, so only that name is
    // reported.
    missingId: {
      id = CashAppPayResources.CashAppPayIds.progressBar_paymentInProgress;
      ProgressBar progressBarPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPaymentInProgress == null) {
        break missingId;
      }

      id = CashAppPayResources.CashAppPayIds.textView_paymentInProgress_description;
      TextView textViewPaymentInProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentInProgressDescription == null) {
        break missingId;
      }

      return new CashAppPayWaitingViewBinding(rootView, progressBarPaymentInProgress,
          textViewPaymentInProgressDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
