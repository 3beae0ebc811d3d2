package prompt

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.PhonePromptBinding

/**
 * Keyboard actions of the phone prompt: Done in the number (kind 0) acts as the continue button,
 * Next in the country code (any other kind) moves to the number.
 */
class PhonePromptEditorAction(private val binding: PhonePromptBinding, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
        0 -> if (actionId == EditorInfo.IME_ACTION_DONE) binding.continueButton.performClick() else false
        else -> if (actionId == EditorInfo.IME_ACTION_NEXT) binding.phoneInput.requestFocus() else false
    }
}
