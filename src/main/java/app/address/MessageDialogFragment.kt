/*
 * A full-screen DialogFragment that shows a title, a message and an action button, filled from its
 * arguments Bundle. onCreateView inflates and binds the views, onViewCreated fills them, and
 * onDestroyView clears the binding, so the binding is non-null only between those calls. The
 * action button dismisses the dialog through ClickDispatcher kind 1. On dismissal, the hosting
 * activity is told if it implements DismissListener.
 */
package app.address

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.ui.binding.PaymentItemBinding
import com.airbnb.lottie.LottieAnimationView

class MessageDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads elsewhere in this class throw
     * outside that window.
     */
    private var binding: PaymentItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(0, 2132084371)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment attaches the returned view itself.
        val root = inflater.inflate(2131558825, container, false)
        // i always holds the ID currently being looked up, so a failed lookup falls through the
        // nested checks to the error below with that ID; every one of the five views must exist.
        var i = 2131362392
        val subtitleViewArg = root.findViewById<TextView>(2131362392)
        if (subtitleViewArg != null) {
            i = 2131362535
            val animationView = root.findViewById<LottieAnimationView>(2131362535)
            if (animationView != null) {
                i = 2131362688
                val guideline = root.findViewById<Guideline>(2131362688)
                if (guideline != null) {
                    i = 2131363208
                    val button = root.findViewById<Button>(2131363208)
                    if (button != null) {
                        i = 2131363745
                        val textView = root.findViewById<TextView>(2131363745)
                        if (textView != null) {
                            this.binding = PaymentItemBinding(
                                root as ConstraintLayout,
                                subtitleViewArg,
                                animationView,
                                guideline,
                                button,
                                textView
                            )
                            return this.binding!!.getRoot() as View
                        }
                    }
                }
            }
        }

        // getResourceName turns the ID into its package:type/name form for the exception message.
        val missingId = root.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        val activity = this.activity
        // Only a host activity that implements DismissListener is notified.
        if (activity is DismissListener) {
            activity.onDismissed()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height, so the window fills the screen; this
            // is set in onStart, after the dialog and its window exist.
            dialog.window!!.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.dialog?.window!!.setWindowAnimations(2132084390)
        // The presence check uses get, so any non-null value counts, but the value is then read as
        // a string resource ID; with no title, the subtitle view is cleared.
        if (this.requireArguments().get("title") != null) {
            (this.binding!!.subtitleView as TextView).text = this.requireActivity().getString(
                this.requireArguments().getInt("title")
            )
        } else {
            (this.binding!!.subtitleView as TextView).text = ""
        }

        // A message resource ID takes precedence over message_text, which is a plain string; if
        // neither is present, the view keeps its layout text.
        if (this.requireArguments().get("message") != null) {
            val message = this.requireActivity().getString(this.requireArguments().getInt("message"))
            this.binding!!.titleView.text = message
        } else if (this.requireArguments().get("message_text") != null) {
            val message = this.requireArguments().getString("message_text")
            this.binding!!.titleView.text = message
        }

        // Without button_text, the button keeps the label from the layout.
        if (this.requireArguments().get("button_text") != null) {
            (this.binding!!.actionView as Button)
                .setText(this.requireArguments().getInt("button_text"))
        }

        this.requireArguments().getBoolean("close_on_dismiss", false)
        (this.binding!!.actionView as Button).setOnClickListener(ClickDispatcher(this, 1))
    }

    companion object {
         const val defaultFlag = 0
    }
}
