package app.listeners

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watcher that only reports the text after each change.
 */
class AfterTextChangedWatcher(private val onAfterTextChanged: (Editable?) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        onAfterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
