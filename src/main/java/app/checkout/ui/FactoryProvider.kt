/*
 * Acts as a function yielding a ViewModelProvider.Factory: the lazily resolved owner's default
 * factory if it has one, else the fragment's.
 */
package app.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class FactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<out ViewModelStoreOwner>, private val index: Int) : Function0<ViewModelProvider.Factory> {
    fun provideFactory(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner; owners lacking a default factory cast to null.
        var storeOwner = ownerLazy.value as? HasDefaultViewModelProviderFactory
        return (if (storeOwner != null) storeOwner.defaultViewModelProviderFactory else null) ?: fragment.defaultViewModelProviderFactory
    }

    override fun invoke(): ViewModelProvider.Factory {
        return this.provideFactory()
    }
}
