// Stand-in for an unavailable library internal: androidx.lifecycle's LiveData.getValue under its minified name d(), as the checkout sheets' runnables call it.
package app.checkout.ui

import androidx.lifecycle.LiveData

/** The live data's current value (LiveData.getValue). */
internal fun <T> LiveData<T>.d(): T? = value
