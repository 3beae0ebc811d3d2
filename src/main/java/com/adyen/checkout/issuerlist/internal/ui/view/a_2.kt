package com.adyen.checkout.issuerlist.internal.ui.view

import android.view.View
import android.widget.PopupWindow

/**
 * Click listener of the app's merged by [kind] under this name. Kind 7 is the link of the item
 * screen's price-info popup (UiActionRunnable kind 2, with the popup as [first] and the item screen
 * as [second]): the popup closes (no page of its own is named anywhere, so the link only leaves it).
 */
class a_2(private val kind: Int, private val first: Any, private val second: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> (first as PopupWindow).dismiss()
            else -> error("no click of kind $kind")
        }
    }
}
