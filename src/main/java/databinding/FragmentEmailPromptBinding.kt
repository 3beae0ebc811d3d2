/*
 * Inflates the e-mail prompt layout and gathers its title, description, e-mail field and two
 * buttons into one binding object.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of the e-mail prompt (layout fragment_email_prompt). */
class FragmentEmailPromptBinding(
    private val rootView: View,
    val title: TextView,
    val description: TextView,
    val emailInput: EditText,
    val confirmButton: Button,
    val skipButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentEmailPromptBinding {
            // With a null parent, the layout params written on the root in the XML are not
            // applied, and the caller attaches the root itself.
            val root = inflater.inflate(R.layout.fragment_email_prompt, null, false)
            return FragmentEmailPromptBinding(
                root,
                ViewCompat.requireViewById(root, R.id.title),
                ViewCompat.requireViewById(root, R.id.description),
                ViewCompat.requireViewById(root, R.id.emailInput),
                ViewCompat.requireViewById(root, R.id.confirmButton),
                ViewCompat.requireViewById(root, R.id.skipButton),
            )
        }
    }
}
