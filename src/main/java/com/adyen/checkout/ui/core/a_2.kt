package com.adyen.checkout.ui.core

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

/** Click of a card's action button; kind 13 opens the invite-friends screen from the referral card [target]. */
class a_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val card = target as UserReferralCardView
        val intent = Intent(card.context, InviteFriendsActivity::class.java).putExtra("openedFrom", "Favorites")
        card.context.startActivity(intent)
    }
}
