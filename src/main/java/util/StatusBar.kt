package util

import android.app.Activity
import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes
import app.connectivity.NetworkChecker
import app.scroll.setStatusBarStyle

/**
 * Colours the status bar with [color] and picks dark icons when [useLightStatusBar] is true.
 */
fun Window.setStatusBarColor(activity: Activity, @ColorRes color: Int, useLightStatusBar: Boolean) =
    setStatusBarStyle(this, activity, color, useLightStatusBar)

/** The same as the extension, with the window as the first argument. */
@JvmName("setStatusBarColorOf")
fun setStatusBarColor(window: Window, activity: Activity, @ColorRes color: Int, useLightStatusBar: Boolean) =
    setStatusBarStyle(window, activity, color, useLightStatusBar)

/** Whether the device has a connection that reaches the internet. */
fun isNetworkAvailable(context: Context): Boolean = NetworkChecker.isNetworkConnected(context)
