/*
 * Binds the issuer list layout's RecyclerView to a typed field. inflate attaches the layout to the
 * parent and binds against that parent. bind finds the RecyclerView by id among rootView's
 * descendants and returns a binding holding both, or throws a NullPointerException naming the
 * absent id.
 */
package com.adyen.checkout.issuerlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.issuerlist.IssuerListResources;

/**
 * View binding for layout com.adyen.checkout.issuerlist.IssuerListResources.layout.issuer_list_recycler_view
 */
public final class IssuerListRecyclerViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerIssuers;

  private IssuerListRecyclerViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerIssuers) {
    this.rootView = rootView;
    this.recyclerIssuers = recyclerIssuers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuerListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(IssuerListResources.layout.issuer_list_recycler_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IssuerListRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IssuerListResources.IssuerListIds.recycler_issuers;
      // ViewBindings.findChildViewById searches only the children of rootView, so an id carried by
      // rootView itself is not matched.
      RecyclerView recyclerIssuers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIssuers == null) {
        break missingId;
      }

      return new IssuerListRecyclerViewBinding(rootView, recyclerIssuers);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
