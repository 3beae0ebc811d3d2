package discoverviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A banner in the discover list; tapping it opens its link.
 */
class PromoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
