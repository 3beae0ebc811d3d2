/*
 * Supplies view-model objects scoped to the host activity, chosen by id: the activity's view model
 * store, the fragment itself, or the activity's default factory.
 */
package app.browse

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// id selects whether the factory, the store or the owner itself is produced
internal class FragmentViewModelProvider(
    private val owner: Fragment,
    private val id: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            // Ids in neither list, e.g. 0, 2 or 12, get the factory; the store and factory both
            // call requireActivity(), which throws while the fragment is detached.
            1, 3, 5, 7, 9, 11, 14, 16, 18, 20, 23, 28 -> viewModelStore()
            13, 22, 25, 26, 27 -> owner
            else -> defaultFactory()
        }
    }

    fun defaultFactory(): ViewModelProvider.Factory {
        return owner.requireActivity().defaultViewModelProviderFactory
    }

    fun viewModelStore(): ViewModelStore {
        return owner.requireActivity().viewModelStore
    }
}
