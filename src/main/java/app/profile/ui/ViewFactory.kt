/*
 * Builds a new view on each call from the given context: kind 0 gives a GenericErrorView and any
 * other kind a LoyaltyCardView with the NORMAL variant.
 */
package app.profile.ui

import android.content.Context
import android.view.View
import com.app.tgtg.activities.tabprofile.loyaltycard.CardVariant
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.GenericErrorView

/** Creates the generic error view (kind 0) or the loyalty card view. */
class ViewFactory(val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = when (kind) {
        0 -> GenericErrorView(context)
        else -> LoyaltyCardView(context, cardVariant = CardVariant.NORMAL)
    }

    /**
     * Two shared instances, exposed to Java as static fields, so callers need not allocate a
     * factory per use.
     */
    companion object {
        @JvmField
        val INSTANCE_CREATOR = ViewFactory(0)
        @JvmField
        val INSTANCE_LOYALTY = ViewFactory(1)
    }
}
