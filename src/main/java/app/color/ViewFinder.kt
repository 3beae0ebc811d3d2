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

    /** The scope tied to [viewModel], cancelled when it is cleared. */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
