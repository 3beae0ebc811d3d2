/*
 * TextWatcher that forwards the edited text only from afterTextChanged to the given behaviour; the
 * before and during callbacks are empty and can be overridden by subclasses.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import v1.TextChangedBehavior

internal open class TextWatcherAdapter(
    protected val onTextChangedBehavior: TextChangedBehavior
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        onTextChangedBehavior.onChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
