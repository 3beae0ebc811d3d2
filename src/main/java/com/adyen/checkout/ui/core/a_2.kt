package com.adyen.checkout.ui.core

import android.content.Intent
import android.view.View
import app.actions.SwipeCallback
import app.util.MainActivityLauncher
import app.info.CategoryClickHandler
import app.item.carousel.BaseItemHolder
import app.item.carousel.CategoryCardHolder
import app.item.carousel.CategoryCardItemHolder
import app.item.carousel.ItemCardHolder
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

/**
 * Shared click listener (the minified name of [ViewClickDispatcher], which stays out of the build
 * for its other kinds); [kind] selects what a click on the view does with [target]. Kind 13 opens
 * the invite-friends screen from the referral card; kinds 14 to 17 are the Shop tab's carousel and
 * item cards, as [ViewClickDispatcher] runs them; kind 19 is the loyalty dialog's call to action after a pickup.
 */
class a_2(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            14 -> {
                val holder = target as CategoryCardHolder
                (holder.itemChangedCallback as CategoryClickHandler).onCategoryClick(holder.categoryCard)
            }
            15 -> {
                val holder = target as ItemCardHolder
                val callback = holder.itemChangedCallback
                if (callback != null) {
                    (callback as CategoryClickHandler).onItemClick(holder.item?.item)
                }
            }
            16 -> {
                val holder = target as CategoryCardItemHolder
                (holder.itemChangedCallback as CategoryClickHandler).onCategoryClick(holder.categoryCard)
            }
            17 -> {
                val holder = target as BaseItemHolder
                (holder.itemChangedCallback as CategoryClickHandler).onItemClick(holder.item)
            }
            19 -> {
                // The loyalty dialog's call to action after a pickup: the main screen opens and the order closes.
                val callback = target as SwipeCallback
                val activity = callback.activity
                MainActivityLauncher(activity)
                    .apply { animated = false }
                    .launch()
                activity.finishAfterTransition()
            }
            else -> {
                val card = target as UserReferralCardView
                val intent = Intent(card.context, InviteFriendsActivity::class.java).putExtra("openedFrom", "Favorites")
                card.context.startActivity(intent)
            }
        }
    }
}
