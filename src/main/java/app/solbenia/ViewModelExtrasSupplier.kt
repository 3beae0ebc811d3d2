/*
 * Supplies ViewModel creation extras for an activity; every index, listed or not, yields the
 * activity's defaultViewModelCreationExtras, read anew on each call.
 */
package app.solbenia

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

class ViewModelExtrasSupplier(private val storeOwner: ComponentActivity, private val index: Int) : () -> CreationExtras {

    fun createExtras(): CreationExtras {
        return when (index) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> storeOwner.defaultViewModelCreationExtras
            else -> storeOwner.defaultViewModelCreationExtras
        }
    }

    override fun invoke(): CreationExtras {
        return createExtras()
    }
}
