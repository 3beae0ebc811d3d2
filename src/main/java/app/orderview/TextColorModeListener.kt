package app.orderview

import android.animation.Animator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** After the status text has faded out: shows [text] in the colour [colorRes] and fades it in. */
internal class TextColorModeListener(
    private val owner: OrderStatusView,
    @ColorRes private val colorRes: Int,
    private val text: String,
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        val footer = owner.binding.footerDivider
        footer.setTextColor(ContextCompat.getColor(owner.context, colorRes))
        footer.text = text
        footer.animate().alpha(1f)
    }
}
