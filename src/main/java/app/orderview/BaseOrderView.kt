/*
 * Base for order rows shown in CharityOrderActivity; subclasses implement bind, which stores the
 * order in order.
 */
package app.orderview

import app.favorites.BaseLayout
import app.notifications.LocalNotificationManager
import app.tracking.EventTrackingManager
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Order

abstract class BaseOrderView constructor(
    context: CharityOrderActivity
) : BaseLayout(context, null, 1, 0) {

    var order: Order? = null
    /**
     * Both managers are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localNotificationManager: LocalNotificationManager
    lateinit var eventTrackingManager: EventTrackingManager

    abstract fun bind(order: Order)
}
