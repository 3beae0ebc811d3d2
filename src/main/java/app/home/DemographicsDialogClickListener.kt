/*
 * Handles the "complete now" button in the demographics prompt. It updates two flags shared with
 * DemographicsDialogDismissListener, then closes the dialog, records the choice and opens
 * DemographicsActivity with a swipe-up animation.
 */
package app.home

import android.content.Intent
import android.view.View

import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.main.MainActivity

import app.tracking.EventParam
import app.tracking.TrackingEvent

import com.google.android.material.bottomsheet.BottomSheetDialog as PromptDialog

import kotlin.jvm.internal.Ref

import app.navigation.ActivityTransitions.customAnimation as transitionOptions

class DemographicsDialogClickListener(
    val isRefused: Ref.BooleanRef,
    val buttonClicked: Ref.BooleanRef,
    val dialog: PromptDialog,
    val activity: MainActivity
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        // The dismiss listener reads these flags when the dialog closes. Setting them before
        // dismiss() stops the profile from being reset and keeps a "dismiss" event from also being
        // tracked.
        isRefused.element = false
        buttonClicked.element = true
            
        dialog.dismiss()
        activity.getViewModel().trackEvent(
            TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE,
            mapOf(EventParam.ACTION to "complete_now")
        )
            
        // Built from the main activity, not the dialog, so the launch does not depend on the
        // dialog staying open.
        val intent = Intent(activity, DemographicsActivity::class.java)
        activity.startActivity(
            intent, 
            transitionOptions(
                activity, 
                R.anim.swipe_up, 
                R.anim.swipe_up_fade_out
            )
        )
    }
}
