package app.extensions

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [action] once [view] is laid out, at once if it already is. */
fun afterLayout(view: View, action: () -> Unit) {
    view.doOnLayout { action() }
}
