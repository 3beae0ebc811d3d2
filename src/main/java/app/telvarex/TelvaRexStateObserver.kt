/*
 * Applies one kind of screen state to TelvaRexActivity, with kind fixed at construction deciding
 * how the incoming value is cast and handled. Its (Any?) -> Unit shape matches what
 * CallbackObserver wraps. The data and error branches toggle the same views in opposite ways,
 * showing either the list area or the error view, and both hide the loading sheet.
 */
package app.telvarex

import android.view.View
import app.auth2.UserPrefs
import app.discover.DiscoverLoadState
import app.util.PriceFormatter
import app.ui.binding.TopBarBinding
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.user.response.MoneySavedResponse

internal class TelvaRexStateObserver(
    private val activity: TelvaRexActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // kind 0 handles loaded data, 1 the loading flag, any other value an error
        when (kind) {
            0 -> {
                val response = value as MoneySavedResponse
                activity.bottomSheetHelper.hide()
                activity.binding.thirdView.visibility = View.VISIBLE
                activity.binding.firstView.visibility = View.GONE
                (activity.binding.fifthView as View).visibility = View.VISIBLE
                activity.binding.fourthView.visibility = View.VISIBLE
                // Throws if the response has no total. The total is saved into the cached user
                // impact before it fills the top bar subtitle.
                val telvaRexTotal = response.telvaRexTotal!!
                UserPrefs.saveUserImpact(
                    UserPrefs.getUserImpact().apply {
                        this.telvaRex = telvaRexTotal
                    }
                )
                (activity.binding.secondView as TopBarBinding).subtitleText.text =
                    PriceFormatter.format(telvaRexTotal, 1)
                // An empty list leaves the adapter's previous items and selection untouched.
                if (response.telvaRexList.isNotEmpty()) {
                    val telvaRexList = response.telvaRexList
                    activity.adapter.apply {
                        items = telvaRexList
                    }
                    // Needed because assigning items does not notify; selectMonth(0) then starts
                    // on the first card.
                    activity.adapter.notifyDataSetChanged()
                    activity.selectMonth(position = 0)
                }
            }
            1 -> {
                // A null flag skips both branches and leaves the sheet as it is.
                val isLoading = value as Boolean?
                if (isLoading != null) {
                    if (isLoading) {
                        activity.bottomSheetHelper.show(activity.binding.constraintRoot)
                    } else {
                        activity.bottomSheetHelper.hide()
                    }
                }
            }
            else -> {
                val state = value as DiscoverLoadState
                activity.bottomSheetHelper.hide()
                activity.binding.thirdView.visibility = View.GONE
                activity.binding.firstView.visibility = View.VISIBLE
                (activity.binding.fifthView as View).visibility = View.GONE
                activity.binding.fourthView.visibility = View.GONE
                (activity.binding.firstView as GenericErrorView).showError(state)
            }
        }
    }
}
