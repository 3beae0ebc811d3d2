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

// ---- Favourites list: the plain-call forms its row binder uses.

/** Clears [view]'s image (the plain-call form of [clearImage]). */
fun clearImage(view: android.widget.ImageView) = view.clearImage()

/** The name shown for [item] (the plain-call form of [getItemName]). */
fun getItemName(context: Context?, item: com.app.tgtg.model.remote.item.response.BasicItem): String = context.getItemName(item)

/** The short texts of [tags] joined (the plain-call form of [joinShortTexts]). */
fun joinShortTexts(tags: List<com.app.tgtg.model.remote.item.ItemTagInfo>?): String = tags.joinShortTexts()
