package app.scroll

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Sets [action] as the click handler of this view; its result is ignored. */
fun View.setOnClickAction(action: (View) -> Any?) = setOnClickHandler { action(it) }

/** Loads [url] into [imageView] cropped to a circle, showing [placeholderRes] if it fails. */
fun loadImageWithTransform(url: String?, imageView: ImageView, @DrawableRes placeholderRes: Int) =
    loadImage(url, imageView, placeholderRes)

/** Function form of the String? extension: true for null and for "". */
fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
