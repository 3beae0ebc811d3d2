package app.donations.ui

import androidx.lifecycle.ViewModel
import app.remote.api.ApiService
import com.app.tgtg.model.remote.item.response.BasicItem
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker

/**
 * View model of the donation screen; holds the donation item once it has been loaded.
 */
class DonationViewModel(val apiService: ApiService, val eventTrackingManager: EventTrackingManager, val experimentManager: FeatureExperimentChecker) : ViewModel() {
    /**
     * Stays unset until the item loads. Reading it before fetchItem succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var donation: BasicItem
}
