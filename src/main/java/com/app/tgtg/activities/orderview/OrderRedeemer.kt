package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.order.collect.SwipeListener

/** The control the user swipes to redeem an order; [redeemListener] hears the swipe. */
class OrderRedeemer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var redeemListener: SwipeListener? = null
}
