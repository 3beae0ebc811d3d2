// Stand-in for an unavailable library internal: merged lifecycle and core helpers under their minified names (viewModelScope, BundleCompat.getParcelable).
package m1

import android.os.Bundle
import android.os.Parcelable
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
}
