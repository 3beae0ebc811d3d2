package app.ui

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import app.scroll.setOnClickHandler as setViewClickHandler
import app.scroll.setStatusBarStyle

/** Small view helpers the post-purchase screens call through one object. */
object UiUtils {

    /** Colours the status bar of [window] with [color]; [useLightStatusBar] picks dark icons. */
    @JvmStatic
    fun setStatusBarColor(window: Window, activity: Activity, @ColorRes color: Int, useLightStatusBar: Boolean) =
        setStatusBarStyle(window, activity, color, useLightStatusBar)

    /** True for null and for text without characters. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** [dp] density-independent pixels in screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    /** Sets [onClick] as the click handler of [view]. */
    @JvmStatic
    fun setOnClickHandler(view: View, onClick: (View) -> Any?) = view.setViewClickHandler(onClick)
}
