package v1

import android.text.Editable

/**
 * Reacts to the text of a field after it changed; TextWatcherAdapter forwards afterTextChanged here.
 */
fun interface TextChangedBehavior {
    fun onChanged(text: Editable)
}
