/*
 * Holds a header, logo, country code and phone number fields, error text, footer, and continue and
 * skip buttons under a LinearLayout root. bind requires each id through requireViewById, which
 * throws IllegalArgumentException for a missing view. inflate inflates fragment_phone_prompt and
 * passes it to bind.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of layout fragment_phone_prompt. */
class PhonePromptBinding(
    private val rootView: LinearLayout,
    val headerView: TextView,
    val logoView: ImageView,
    val countryCode: EditText,
    val phoneInput: EditText,
    val errorText: TextView,
    val footerView: TextView,
    val continueButton: Button,
    val skipButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): PhonePromptBinding =
            PhonePromptBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.headerView),
                ViewCompat.requireViewById(view, R.id.logoView),
                ViewCompat.requireViewById(view, R.id.countryCode),
                ViewCompat.requireViewById(view, R.id.phoneInput),
                ViewCompat.requireViewById(view, R.id.errorText),
                ViewCompat.requireViewById(view, R.id.footerView),
                ViewCompat.requireViewById(view, R.id.continueButton),
                ViewCompat.requireViewById(view, R.id.skipButton),
            )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PhonePromptBinding {
            // The view starts unattached and is attached only when requested and the parent is
            // non-null.
            val view = inflater.inflate(R.layout.fragment_phone_prompt, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
