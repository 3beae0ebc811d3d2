package discoverviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A promotion card in the discover list; tapping it opens its link.
 */
class PromoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
