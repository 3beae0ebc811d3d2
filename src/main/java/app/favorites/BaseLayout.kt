package app.favorites

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Vertical base of the cards of an order screen. [defaults] is the compiler's mask of the
 * arguments left out and [defStyleAttr] the style attribute, 0 for none.
 */
abstract class BaseLayout(context: Context, attrs: AttributeSet?, defaults: Int, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }
}
