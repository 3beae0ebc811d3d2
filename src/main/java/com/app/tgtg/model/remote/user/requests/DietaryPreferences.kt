/*
 * Dietary preference options, each paired with the string resource ID of its display text,
 * NOT_SPECIFIED included.
 */
package com.app.tgtg.model.remote.user.requests

import androidx.annotation.StringRes
import com.app.tgtg.R

enum class DietaryPreferences(@StringRes val res: Int) {
    EVERYTHING(R.string.dietary_prefs_everything),
    VEGETARIAN(R.string.dietary_prefs_vegetarian),
    VEGAN(R.string.dietary_prefs_vegan),
    NOT_SPECIFIED(R.string.dietary_prefs_not_specified),
}
