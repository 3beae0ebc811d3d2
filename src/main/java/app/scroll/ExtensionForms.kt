package app.scroll

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.PopupWindow
import androidx.annotation.ColorRes

// Receiver forms of the helpers in AppUtilsKt, as the login and e-mail screens call them.

fun Activity.hideKeyboard() = hideKeyboard(this)

fun Int.scaleByDensity(): Int = scaleByDensity(this)

fun PopupWindow.dimBackground() = dimBackground(this)

fun Context.isTouchExplorationOn(): Boolean = isTouchExplorationOn(this)

@JvmName("setWindowStatusBarStyle")
fun Window.setStatusBarStyle(activity: Activity, @ColorRes color: Int, useLightStatusBar: Boolean) =
    setStatusBarStyle(this, activity, color, useLightStatusBar)

/** Sets [onClick] as the click handler of [view]; its result is ignored. */
fun setOnClickHandler(view: View, onClick: (View) -> Any?) = view.setOnClickHandler { onClick(it) }
