package receipt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class ReceiptViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val experimentChecker: FeatureExperimentChecker,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
