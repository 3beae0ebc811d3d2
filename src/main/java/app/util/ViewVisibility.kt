package app.util

import android.view.View

/** Sets the view's visibility (View.VISIBLE, INVISIBLE or GONE). */
fun View.setVisibilityCompat(visibility: Int) {
    this.visibility = visibility
}
