package app.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.scroll.loadImage

/** Loads [url] into [imageView], showing [placeholderRes] until it is loaded or when it fails. */
fun loadImageWithPlaceholder(url: String?, imageView: ImageView, @DrawableRes placeholderRes: Int) =
    loadImage(url, imageView, placeholderRes)

/** Loads a store logo into [imageView]. */
fun loadStoreLogo(url: String?, imageView: ImageView) = loadImage(url, imageView)

/** Whether [url] names no picture (none or blank). */
fun isEmptyUrl(url: String?): Boolean = url.isNullOrBlank()

/** Loads an item's cover picture into [imageView]. */
fun loadCoverImage(url: String?, imageView: ImageView) = loadImage(url, imageView)
