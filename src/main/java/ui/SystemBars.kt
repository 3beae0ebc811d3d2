package ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Colours the status bar with [color] and picks dark icons when [lightBars] is true. */
fun applySystemBarColor(window: Window, activity: Activity, @ColorRes color: Int, lightBars: Boolean) {
    window.statusBarColor = ContextCompat.getColor(activity, color)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBars
}

/** Whether the device is in dark mode. */
fun isDarkTheme(context: Context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
