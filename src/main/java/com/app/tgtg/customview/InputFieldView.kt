package com.app.tgtg.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A labelled text input with an error line below it.
 */
class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs) {

    private val input = TextInputEditText(getContext())

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The text typed so far. */
    val text: String
        get() = input.text?.toString() ?: ""

    /** Replaces the typed text with [value] (none for null). */
    fun setText(value: String?) {
        input.setText(value)
    }

    /** Shows [message] as the field's error. */
    fun showError(message: CharSequence?) {
        isErrorEnabled = true
        error = message
    }

    /** Removes the error line. */
    fun hideError() {
        error = null
        isErrorEnabled = false
    }

    fun setInputType(inputType: Int) {
        input.inputType = inputType
    }

    /** Calls [listener] with the whole text after every change. */
    fun setTextChangeListener(listener: (String) -> Unit) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener(s?.toString() ?: "")
        })
    }

    /** Shows [countryCode] (for example "+44") in front of a phone number. */
    fun setCountryCode(countryCode: String) {
        prefixText = countryCode
        countryCodeListener?.invoke(countryCode)
    }

    private var countryCodeListener: ((String) -> Unit)? = null

    /** Calls [listener] when the country code shown in front of the number changes. */
    fun setCountryCodeTextChangeListener(listener: (String) -> Unit) {
        countryCodeListener = listener
    }
}
