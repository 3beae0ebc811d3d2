/*
 * Holds typed references to the views of the bcmc_view layout: card number, expiry date and card
 * holder inputs with their text input layouts, a brand logo image with its containers, and a
 * store-payment switch. inflate adds the layout's views into the given parent and then passes that
 * parent to bind. bind looks up each required view by ID under the root, in a fixed order, and
 * builds the binding through the private constructor. If any lookup returns null, bind throws
 * NullPointerException naming the missing resource, so any binding it returns has all ten view
 * fields set.
 */
package com.adyen.checkout.bcmc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.color.ViewFinder;

import com.adyen.checkout.bcmc.R;
import com.adyen.checkout.card.internal.ui.view.CardNumberInput;
import com.adyen.checkout.card.internal.ui.view.ExpiryDateInput;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;
import com.google.android.material.textfield.TextInputLayout;

public final class BcmcViewBinding implements ViewBinding {
    /**
     * Set to whatever view was passed to bind; when the binding comes from inflate this is the
     * caller's parent, not a newly created child view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout cardBrandLogoContainer;

    @NonNull
    public final LinearLayout cardBrandLogoContainerParent;

    @NonNull
    public final RoundCornerImageView cardBrandLogoImageView;

    @NonNull
    public final AdyenTextInputEditText editTextCardHolder;

    @NonNull
    public final CardNumberInput editTextCardNumber;

    @NonNull
    public final ExpiryDateInput editTextExpiryDate;

    @NonNull
    public final SwitchCompat switchStorePaymentMethod;

    @NonNull
    public final TextInputLayout textInputLayoutCardHolder;

    @NonNull
    public final TextInputLayout textInputLayoutCardNumber;

    @NonNull
    public final TextInputLayout textInputLayoutExpiryDate;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a view.
     */
    private BcmcViewBinding(@NonNull View rootView, @NonNull FrameLayout cardBrandLogoContainer, @NonNull LinearLayout cardBrandLogoContainerParent, @NonNull RoundCornerImageView cardBrandLogoImageView, @NonNull AdyenTextInputEditText editTextCardHolder, @NonNull CardNumberInput editTextCardNumber, @NonNull ExpiryDateInput editTextExpiryDate, @NonNull SwitchCompat switchStorePaymentMethod, @NonNull TextInputLayout textInputLayoutCardHolder, @NonNull TextInputLayout textInputLayoutCardNumber, @NonNull TextInputLayout textInputLayoutExpiryDate) {
        this.rootView = rootView;
        this.cardBrandLogoContainer = cardBrandLogoContainer;
        this.cardBrandLogoContainerParent = cardBrandLogoContainerParent;
        this.cardBrandLogoImageView = cardBrandLogoImageView;
        this.editTextCardHolder = editTextCardHolder;
        this.editTextCardNumber = editTextCardNumber;
        this.editTextExpiryDate = editTextExpiryDate;
        this.switchStorePaymentMethod = switchStorePaymentMethod;
        this.textInputLayoutCardHolder = textInputLayoutCardHolder;
        this.textInputLayoutCardNumber = textInputLayoutCardNumber;
        this.textInputLayoutExpiryDate = textInputLayoutExpiryDate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BcmcViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated, because
        // the layout must be attached into parent and bind then searches from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the new views to parent, so its return value is
            // not needed and parent becomes the binding's root.
            inflater.inflate(R.layout.bcmc_view, parent);
            return bind(parent);
        }
    }

    @NonNull
    public static BcmcViewBinding bind(@NonNull View rootView) {
        // id always holds the ID of the current lookup, so when a lookup fails and the nested
        // checks fall through, the error reports that ID; for example, if the expiry date input is
        // absent, id equals R.id.editText_expiryDate at the fall-through.
        int id = R.id.cardBrandLogo_container;
        // Each cast assumes the found view has the declared class; a view with the right ID but
        // another class raises ClassCastException instead of the missing-view error below.
        FrameLayout cardBrandLogoContainer = (FrameLayout) ViewFinder.findChildView(rootView, id);
        if (cardBrandLogoContainer != null) {
            id = R.id.cardBrandLogo_container_parent;
            LinearLayout cardBrandLogoContainerParent = (LinearLayout)ViewFinder.findChildView(rootView, id);
            if (cardBrandLogoContainerParent != null) {
                id = R.id.cardBrandLogo_imageView;
                RoundCornerImageView cardBrandLogoImageView = (RoundCornerImageView)ViewFinder.findChildView(rootView, id);
                if (cardBrandLogoImageView != null) {
                    id = R.id.editText_cardHolder;
                    AdyenTextInputEditText editTextCardHolder = (AdyenTextInputEditText)ViewFinder.findChildView(rootView, id);
                    if (editTextCardHolder != null) {
                        id = R.id.editText_cardNumber;
                        CardNumberInput editTextCardNumber = (CardNumberInput)ViewFinder.findChildView(rootView, id);
                        if (editTextCardNumber != null) {
                            id = R.id.editText_expiryDate;
                            ExpiryDateInput editTextExpiryDate = (ExpiryDateInput)ViewFinder.findChildView(rootView, id);
                            if (editTextExpiryDate != null) {
                                id = R.id.switch_storePaymentMethod;
                                SwitchCompat switchStorePaymentMethod = (SwitchCompat)ViewFinder.findChildView(rootView, id);
                                if (switchStorePaymentMethod != null) {
                                    id = R.id.textInputLayout_cardHolder;
                                    TextInputLayout textInputLayoutCardHolder = (TextInputLayout)ViewFinder.findChildView(rootView, id);
                                    if (textInputLayoutCardHolder != null) {
                                        id = R.id.textInputLayout_cardNumber;
                                        TextInputLayout textInputLayoutCardNumber = (TextInputLayout)ViewFinder.findChildView(rootView, id);
                                        if (textInputLayoutCardNumber != null) {
                                            id = R.id.textInputLayout_expiryDate;
                                            TextInputLayout textInputLayoutExpiryDate = (TextInputLayout)ViewFinder.findChildView(rootView, id);
                                            if (textInputLayoutExpiryDate != null) {
                                                // Reached only when all ten lookups have returned a
                                                // view.
                                                return new BcmcViewBinding(rootView, cardBrandLogoContainer, cardBrandLogoContainerParent, cardBrandLogoImageView, editTextCardHolder, editTextCardNumber, editTextExpiryDate, switchStorePaymentMethod, textInputLayoutCardHolder, textInputLayoutCardNumber, textInputLayoutExpiryDate);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its resource name for the message; lookups
        // stop at the first missing view, so only that view is named even if others are absent as
        // well.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
