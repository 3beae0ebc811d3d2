package com.app.tgtg.model.remote.item.response

import androidx.annotation.StringRes
import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * What the user must bring to carry the food home. stringId is the text shown for the option and
 * trackingName the value sent with analytics events.
 */
@Serializable
enum class PackagingOptions(@StringRes val stringId: Int, val trackingName: String) {
    UNKNOWN(R.string.packaging_option_unknown, "Unknown"),
    CANT_BRING_ANYTHING(R.string.packaging_option_cant_bring_anything, "Cant_Bring_Anything"),
    BAG_ALLOWED(R.string.packaging_option_bag_allowed, "Bag_Allowed"),
    MUST_BRING_BAG(R.string.packaging_option_must_bring_bag, "Must_Bring_Bag"),
    MUST_BRING_PACKAGING(R.string.packaging_option_must_bring_packaging, "Must_Bring_Packaging"),
    ADDITIONAL_CHARGES_MAY_APPLY(R.string.packaging_option_additional_charges_may_apply, "Bag_Fee"),
    ADDITIONAL_CHARGES_MANDATED(R.string.packaging_option_additional_charges_mandated, "Bag_Fee_Mandated"),
}
