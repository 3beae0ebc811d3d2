// Stand-in for the payment SDK's redirect component (Adyen Checkout 5 is not on Maven Central): it
// opens the action's page as the SDK does; the page's result is whatever PaymentStandIn.outcome
// says (unpaid unless a test sets it).
package com.adyen.checkout.redirect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.RedirectAction

class RedirectComponent {
    /** Opens the bank's page of [action]. */
    fun handleAction(action: Action, activity: Activity) {
        val url = (action as? RedirectAction)?.url ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
