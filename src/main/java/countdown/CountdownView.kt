package countdown

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.PriceFormatter

/**
 * Shows the time left of a countdown.
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The countdown reached zero. */
    fun onFinished() {
        text = PriceFormatter.formatTime(0L)
    }
}
