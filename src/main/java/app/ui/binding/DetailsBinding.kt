/*
 * Binds the order_summary_details layout and drives its six text rows through properties.
 * Assigning label or one of the five values stores it and calls show, which writes the text and
 * hides the row when the value is null. The properties start as null without running their
 * setters, so each row keeps its layout's visibility until it is first assigned.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * Rows of an order summary (layout order_summary_details). Each row shows its value and is hidden
 * while the value is null.
 */
class DetailsBinding(
    private val rootView: LinearLayout,
    val labelText: TextView,
    val firstValueText: TextView,
    val secondValueText: TextView,
    val thirdValueText: TextView,
    val fourthValueText: TextView,
    val fifthValueText: TextView,
) : ViewBinding {

    /**
     * The backing field is set before show runs, so reading label right after an assignment
     * returns what the row displays.
     */
    var label: String? = null
        set(value) { field = value; show(labelText, value) }
    var firstValue: String? = null
        set(value) { field = value; show(firstValueText, value) }
    var secondValue: String? = null
        set(value) { field = value; show(secondValueText, value) }
    var thirdValue: String? = null
        set(value) { field = value; show(thirdValueText, value) }
    var fourthValue: String? = null
        set(value) { field = value; show(fourthValueText, value) }
    var fifthValue: String? = null
        set(value) { field = value; show(fifthValueText, value) }

    /**
     * Only null hides a row; an empty string sets it VISIBLE with no text. For example, firstValue
     * = null makes firstValueText GONE, while firstValue = "" makes it VISIBLE and blank.
     */
    private fun show(view: TextView, value: String?) {
        view.text = value
        view.visibility = if (value == null) View.GONE else View.VISIBLE
    }

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DetailsBinding {
            // There are no default arguments here, so every caller passes a parent and a flag. A
            // null parent with attachToParent true leaves the view unattached.
            val view = inflater.inflate(R.layout.order_summary_details, parent, false)
            if (attachToParent) parent?.addView(view)
            // Each lookup uses requireViewById right after inflation, so a missing id throws an
            // IllegalArgumentException before the binding exists.
            return DetailsBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.labelText),
                ViewCompat.requireViewById(view, R.id.firstValueText),
                ViewCompat.requireViewById(view, R.id.secondValueText),
                ViewCompat.requireViewById(view, R.id.thirdValueText),
                ViewCompat.requireViewById(view, R.id.fourthValueText),
                ViewCompat.requireViewById(view, R.id.fifthValueText),
            )
        }
    }
}
