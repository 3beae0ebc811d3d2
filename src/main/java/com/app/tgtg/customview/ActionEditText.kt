/*
 * Edit text that removes IME_FLAG_NO_ENTER_ACTION from the editor info each time an input
 * connection is created, so the keyboard's enter key shows the configured action even on
 * multi-line fields.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class ActionEditText: AppCompatEditText {
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)
        // Clear the no-enter-action flag so the keyboard shows the editor action
        val flag = EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        outAttrs.imeOptions = outAttrs.imeOptions and flag
        return ic
    }
}
