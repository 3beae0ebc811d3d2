package app.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A small explanation bubble: a [title] and a [message] shown next to the view that asked for
 * it, [offset] pixels below it; a touch outside closes it.
 */
class InfoPopup(
    private val inflater: LayoutInflater,
    private val title: String,
    private val message: String,
    private val offset: Int,
) {

    /** Shows the bubble under [anchor]. */
    fun showAt(anchor: View) {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = message })
        }
        PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            showAsDropDown(anchor, 0, offset)
        }
    }
}
