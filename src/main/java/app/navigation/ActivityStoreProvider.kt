/*
 * Exposes an activity's default ViewModel factory or its ViewModelStore as one no-argument
 * function, choosing by the kind fixed at construction.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Supplies an activity's default ViewModel factory (even [kind]) or its ViewModelStore (odd [kind]).
 */
class ActivityStoreProvider(private val activity: ComponentActivity, private val kind: Int) : () -> Any {

    /**
     * Kinds beyond the listed values, such as 30 or -2, fall to else and return the store.
     */
    override fun invoke(): Any = when (kind) {
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28
            -> defaultFactory()

        1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27
            -> store()

        else -> store()
    }

    fun defaultFactory(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    fun store(): ViewModelStore = activity.viewModelStore
}
