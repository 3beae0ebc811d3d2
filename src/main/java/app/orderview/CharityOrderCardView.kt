package app.orderview

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import app.itemlist.ActionDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Order

/**
 * Card of an order screen asking to turn notifications on; it is shown only while they are off,
 * and its button opens the app's notification settings.
 */
class CharityOrderCardView(context: CharityOrderActivity) : BaseOrderView(context) {

    private val message = TextView(context).also { addView(it) }
    private val settingsButton = Button(context).also { addView(it) }

    init {
        message.setText(R.string.order_notifications_banner)
        settingsButton.setText(R.string.order_notifications_banner_action)
        settingsButton.setOnClickListener { ActionDispatcher(this, 3).invoke() }
    }

    override fun bind(order: Order) {
        this.order = order
        setupView(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    /** Shows the card while notifications are off. */
    fun setupView(notificationsEnabled: Boolean) {
        visibility = if (notificationsEnabled) View.GONE else View.VISIBLE
    }
}
