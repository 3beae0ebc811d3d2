/*
 * Inflates the activity_contact_us layout and fetches the back button, reason text, three inputs,
 * attachment list, add and send buttons and progress bar in one step. Each lookup goes through
 * requireChildView, which throws a NullPointerException naming the id when a view is absent. The
 * view type of each lookup is inferred from the constructor parameter it fills.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * Views of the contact form layout (activity_contact_us).
 */
class ContactUsBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: ImageButton,
    val reasonText: TextView,
    val nameInput: EditText,
    val emailInput: EditText,
    val messageInput: EditText,
    val attachmentContainer: LinearLayout,
    val addAttachmentButton: Button,
    val sendButton: Button,
    val loadingView: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContactUsBinding {
            // With no parent, the root's XML layout params are not applied. The cast throws a
            // ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_contact_us, null, false) as LinearLayout
            // Arguments are evaluated in order, so the first absent id in this list is the one
            // reported. A view of the wrong class fails with a ClassCastException at its argument.
            return ContactUsBinding(
                root,
                root.requireChildView(R.id.contact_us_back),
                root.requireChildView(R.id.contact_us_reason),
                root.requireChildView(R.id.contact_us_name),
                root.requireChildView(R.id.contact_us_email),
                root.requireChildView(R.id.contact_us_message),
                root.requireChildView(R.id.contact_us_attachments),
                root.requireChildView(R.id.contact_us_add_attachment),
                root.requireChildView(R.id.contact_us_send),
                root.requireChildView(R.id.contact_us_loading),
            )
        }
    }
}

/** The view with [id] below this root; a missing view is a broken layout. */
internal fun <T : View> View.requireChildView(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
