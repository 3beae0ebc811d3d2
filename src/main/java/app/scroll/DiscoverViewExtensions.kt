package app.scroll

import android.app.Activity
import android.view.View
import android.widget.ImageView

// Receiver forms and helpers the discover screens call.

/** Shows the view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) = setVisible(this, visible)

/** Loads a store or item picture, with its fallback, into [imageView]. */
fun Activity.loadRestImageWithFallback(url: String?, imageView: ImageView) = app.scroll.loadRestImageWithFallback(url, imageView)

/** Loads the picture at [url] into [imageView]. */
fun Activity.loadImage(url: String?, imageView: ImageView) = app.scroll.loadImage(url, imageView)
