package app.orderview

import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState

/**
 * Branch numbers of the status card's switches: each constant of the enum maps to its position,
 * counted from 1.
 */
internal object CarouselTouchListener {
    val paymentStateIndex = IntArray(PaymentState.entries.size) { it + 1 }
    val cancellingEntityIndex = IntArray(CancellingEntity.entries.size) { it + 1 }
}
