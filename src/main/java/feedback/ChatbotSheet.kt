package feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.dpToPx
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Offers the support chat after the user reported that the food was not fresh: a bottom sheet
 * with a short message and a button that opens the order help of the help centre. [anchor] is the
 * screen's root view.
 */
fun showChatbotSheet(activity: Activity, anchor: View) {
    val dialog = BottomSheetDialog(activity)
    val padding = 24.dpToPx()
    val content = LinearLayout(anchor.context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
    }
    content.addView(TextView(anchor.context).apply { setText(R.string.chatbot_sheet_message) })
    content.addView(Button(anchor.context).apply {
        setText(R.string.chatbot_sheet_open)
        setOnClickListener {
            dialog.dismiss()
            activity.startActivity(
                Intent(activity, HelpCenterActivity::class.java).putExtra("GO_TO_ORDER_HELP", true)
            )
        }
    })
    dialog.setContentView(content)
    dialog.show()
}
