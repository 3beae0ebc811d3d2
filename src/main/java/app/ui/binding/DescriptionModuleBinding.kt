/*
 * Binds the description_module layout: the description card, its text and empty-state text, a row
 * of labels, three buttons and an expand control. bind casts the root to LinearLayout and then
 * fetches each child with ViewCompat.requireViewById, which throws an IllegalArgumentException for
 * an absent id, so no partial binding is created. inflate only creates the view and delegates to
 * bind.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of layout description_module. */
class DescriptionModuleBinding(
    private val rootView: LinearLayout,
    val descriptionCard: LinearLayout,
    val descriptionLayout: LinearLayout,
    val descriptionText: TextView,
    val emptyDescriptionLayout: LinearLayout,
    val emptyDescriptionText: TextView,
    val labelsLayout: LinearLayout,
    val allergensBtn: Button,
    val smileyReportBtn: Button,
    val attachmentBtn: Button,
    val expandLayout: LinearLayout,
    val expandButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root cast runs first, since Kotlin evaluates arguments left to right, so a root that
         * is not a LinearLayout fails with a ClassCastException before any lookup.
         */
        fun bind(view: View): DescriptionModuleBinding =
            DescriptionModuleBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.descriptionCard),
                ViewCompat.requireViewById(view, R.id.descriptionLayout),
                ViewCompat.requireViewById(view, R.id.descriptionText),
                ViewCompat.requireViewById(view, R.id.emptyDescriptionLayout),
                ViewCompat.requireViewById(view, R.id.emptyDescriptionText),
                ViewCompat.requireViewById(view, R.id.labelsLayout),
                ViewCompat.requireViewById(view, R.id.allergensBtn),
                ViewCompat.requireViewById(view, R.id.smileyReportBtn),
                ViewCompat.requireViewById(view, R.id.attachmentBtn),
                ViewCompat.requireViewById(view, R.id.expandLayout),
                ViewCompat.requireViewById(view, R.id.expandButton),
            )

        /**
         * The defaults let Kotlin callers write inflate(inflater) for a detached view. Java
         * callers see no shorter overloads and must pass all three arguments.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DescriptionModuleBinding {
            val view = inflater.inflate(R.layout.description_module, parent, false)
            // Because of the safe call, a null parent with attachToParent true leaves the view
            // unattached instead of throwing.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
