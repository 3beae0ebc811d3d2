package app.cardaction

import android.view.ViewGroup
import app.orderview.CharityOrderCardView

/** Actions of the order screen's cards; [kind] picks the action run for [target]. */
class CardActionLambda(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // The user confirmed removing the card: it leaves the screen.
            3 -> (target as CharityOrderCardView).let { card -> (card.parent as? ViewGroup)?.removeView(card) }
            else -> Unit
        }
}
