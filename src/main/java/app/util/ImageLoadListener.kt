/*
 * Puts a fixed drawable into an image view when its Coil image request fails; only the error
 * callback is overridden, so the listener's other callbacks keep their defaults.
 */
package app.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.request.ErrorResult
import coil.request.ImageRequest

/** Shows [placeholderRes] in [imageView] when loading its picture fails. */
class ImageLoadListener(
    private val imageView: ImageView,
    @DrawableRes private val placeholderRes: Int,
    @Suppress("unused") private val builder: ImageRequest.Builder,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        imageView.setImageResource(placeholderRes)
    }
}
