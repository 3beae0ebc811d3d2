package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The purchase-complete screen's view of the launch extras, kept in [state]. */
class PostPurchaseViewModel(val state: SavedStateHandle) : ViewModel() {

    /** A parcel (delivered manufacturer item) rather than a bag picked up in a store. */
    fun isParcelPurchase(): Boolean = state.get<Boolean>("IS_MANUFACTURE") == true
}
