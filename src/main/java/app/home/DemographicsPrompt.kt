/*
 * Builds a bottom sheet in code and shows it, unless the view model reports the profile complete.
 * Two mutable boolean cells are made once and shared by both buttons and the dismiss listener, so
 * whatever the buttons record before the sheet closes is what that listener reads.
 */
package app.home

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * The complete-your-profile prompt of the main screen: shown while demographic questions are left
 * to ask (the profile is not complete). "Complete now" opens the questions; "No thanks" declines
 * them, which the dismiss listener reports to the server.
 */
object DemographicsPrompt {

    fun showIfAsked(activity: MainActivity) {
        if (activity.getViewModel().isProfileComplete()) return
        // Shared by reference: the listeners below hold these same objects, so a write in one is
        // seen by the others.
        val isRefused = Ref.BooleanRef()
        val buttonClicked = Ref.BooleanRef()
        val dialog = BottomSheetDialog(activity)
        // 16 dp in pixels, truncated; at density 2.75 it is 44 px, at density 1.5 it is 24 px.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply { setText(R.string.demographics_prompt_title); textSize = 20f })
            addView(TextView(activity).apply { setText(R.string.demographics_prompt_text) })
            addView(Button(activity).apply {
                setText(R.string.demographics_prompt_complete)
                setOnClickListener(DemographicsDialogClickListener(isRefused, buttonClicked, dialog, activity))
            })
            addView(Button(activity).apply {
                setText(R.string.demographics_prompt_refuse)
                setOnClickListener {
                    // Both flags are set before dismiss(), so the dismiss listener finds a
                    // refusal.
                    isRefused.element = true
                    buttonClicked.element = true
                    activity.getViewModel().trackEvent(TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE, mapOf(EventParam.ACTION to "no_thanks"))
                    dialog.dismiss()
                }
            })
        }
        dialog.setContentView(content)
        dialog.setOnDismissListener(DemographicsDialogDismissListener(isRefused, activity, buttonClicked))
        dialog.show()
    }
}
