package com.app.tgtg.activities.orderview.manufacture

import androidx.core.view.WindowCompat

/** The parcel order screen is drawn edge to edge; its scaffold handles the system bars. */
fun AlmeZaActivity.configureWindow() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}
