/*
 * Requests portrait when the screen size class is below large, which includes undefined; large and
 * extra-large screens keep their orientation setting.
 */
package com.app.tgtg.activities.locationpicker

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

/**
 * Keeps phones in portrait; large screens may rotate.
 */
fun Activity.setupOrientation() {
    // The mask keeps only the size-class bits of screenLayout.
    val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    if (screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
