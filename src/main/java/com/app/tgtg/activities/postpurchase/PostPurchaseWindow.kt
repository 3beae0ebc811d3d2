package com.app.tgtg.activities.postpurchase

import androidx.core.view.WindowInsetsControllerCompat

/** The post-purchase screens draw on a white background with dark status bar icons. */
fun PostPurchaseActivity.setupWindow() {
    window.statusBarColor = android.graphics.Color.WHITE
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}
