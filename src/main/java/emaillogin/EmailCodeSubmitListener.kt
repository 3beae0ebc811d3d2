/*
 * Starts code submission from the keyboard: on the done action it shows the activity's loader and
 * passes the text of the constructor's `input` to the code view model.
 */
package emaillogin

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.textfield.TextInputEditText

// Submits the entered code when the keyboard's done action is pressed.
class EmailCodeSubmitListener(
    val activity: EmailCodeAccessActivity,
    val input: TextInputEditText,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false so they get their default handling, while returning true
        // marks done as consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val loadingView = activity.binding!!.loadingView as TGTGLoadingView
        loadingView.visibility = View.VISIBLE
        activity.codeViewModel().submitCode(input.text.toString())
        return true
    }
}
