package app.color

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope

/**
 * Static helpers shared by the binding classes and screens: view lookups below a root view and
 * the coroutine scope of a view model.
 */
object ViewFinder {

    /** The descendant of [rootView] (or [rootView] itself) with [id], or null, as the type the caller asks for. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findChildViewById(rootView: View, id: Int): T = ViewBindings.findChildViewById<View>(rootView, id) as T

    /** Same lookup as [findChildViewById]. */
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    /** Same lookup as [findChildViewById]. */
    @JvmStatic
    fun findView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    /** Tints [view]'s image with [tint] (ImageViewCompat's, on every API level). */
    @JvmStatic
    fun setImageTintList(view: android.widget.ImageView, tint: android.content.res.ColorStateList?) =
        androidx.core.widget.ImageViewCompat.setImageTintList(view, tint)

    /** The scope tied to [viewModel], cancelled when it is cleared. */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** The D65 white point in XYZ, with Y = 100. */
    @JvmField
    val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

    /** CAM16 matrix from XYZ to cone responses. */
    @JvmField
    val xyzToCone: Array<FloatArray> = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
    )

    /** Y of a mid-grey background, the luminance of L* = 50 (about 18.42). */
    @JvmStatic
    fun backgroundLuminance(): Float {
        val fy = (50.0 + 16.0) / 116.0
        return (100.0 * fy * fy * fy).toFloat()
    }
}
