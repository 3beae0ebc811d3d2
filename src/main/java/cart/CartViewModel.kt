package cart

import androidx.lifecycle.ViewModel
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class CartViewModel(
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
