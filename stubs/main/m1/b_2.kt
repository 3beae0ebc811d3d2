// Stand-in for an unavailable library internal: merged lifecycle, core and view-binding helpers under their minified names (viewModelScope, BundleCompat.getParcelable, ViewBindings.findChildViewById).
package m1

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object b_2 {
    /** The view model's own scope. */
    @JvmStatic
    fun W(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** The Parcelable under [key] of [bundle] if it is a [type]. */
    @JvmStatic
    fun <T : Parcelable> S(bundle: Bundle, key: String, type: Class<T>): T? = BundleCompat.getParcelable(bundle, key, type)

    /** The view [id] under [rootView], or null (a binding's lookup of a required view). */
    @JvmStatic
    fun <T : View> C(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
