package com.app.tgtg.model.remote.user.response

import app.auth2.UserImpact
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data of the profile tab: the user, the impact figures and the menu rows the server lists for
 * this user, in order.
 */
@Serializable
data class MePageResponse(
    val user: UserData? = null,
    @SerialName("money_saved") val moneySaved: Price? = null,
    @SerialName("co2e_saved") val co2eSaved: Double? = null,
    @SerialName("menu_items") val menuItems: List<MePageMenuItem> = emptyList(),
) {
    /** The impact figures of this page, as the device keeps them (the bag count is counted locally). */
    val userImpactResponse: UserImpact
        get() = UserImpact(co2eSaved = co2eSaved ?: 0.0, telvaRex = moneySaved)
}

/**
 * One row of the me page menu: [type] names what it opens (ORDERS, ACCOUNT, CONTACT_US, CAREERS,
 * LINK); [url] is set for the rows that open a page, [title] for links.
 */
@Serializable
data class MePageMenuItem(
    val type: String,
    val url: String? = null,
    val title: String? = null,
)
