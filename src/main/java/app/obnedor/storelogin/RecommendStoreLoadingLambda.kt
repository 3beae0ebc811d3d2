/*
 * One callback class serves several observers of the recommend store screen, chosen by index.
 * Index 1 shows an error toast. Index 0 shows or hides a loading bottom sheet. Any other index
 * posts the menu_store id to the shared view model, which drives navigation.
 */
package app.obnedor.storelogin

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import app.map.LatLngEventWrapper
import kotlin.jvm.functions.Function1
import app.address.BottomSheetHelper

class RecommendStoreLoadingLambda(
    val fragment: RecommendStoreFragment,
    val index: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Index 1 ignores its argument. Every other index casts it to Boolean, so those callbacks
        // must only observe Boolean events.
        when (index) {
            // Error callback: shows a generic error toast
            1 -> {
                Toast.makeText(fragment.context, R.string.error_default, Toast.LENGTH_LONG).show()
            }
            else -> showLoading(p1 as Boolean)
        }
    }

    fun showLoading(show: Boolean) {
        // For indices other than 0, the Boolean is ignored and a navigation id is posted instead.
        when (index) {
            0 ->
                if (show) {
                    // The sheet is created once and stored on the fragment for reuse. Dismissing
                    // before any show does nothing.
                    if (fragment.loadingDialog == null) {
                        fragment.loadingDialog = BottomSheetHelper(fragment.context)
                    }
                    fragment.loadingDialog?.show(fragment.view)
                } else {
                    fragment.loadingDialog?.dismiss()
                }
            else -> fragment.sharedViewModel.messageEvents.setValue(LatLngEventWrapper(R.id.menu_store))
        }
    }
}
