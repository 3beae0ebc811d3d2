/*
 * Runs when the demographics prompt closes for any reason and reads the flags that the button
 * listener may have changed.
 */
package app.home

import android.content.DialogInterface

import com.app.tgtg.activities.main.MainActivity

import app.tracking.EventParam
import app.tracking.TrackingEvent

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

class DemographicsDialogDismissListener(
    val isRefused: Ref.BooleanRef,
    val activity: MainActivity,
    val buttonClicked: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
    
    override fun onDismiss(di: DialogInterface) {
        // When refused, it first clears the stored screen list at once, then resets demographics
        // in a view-model coroutine that is not awaited.
        if (isRefused.element) {
            val viewModel = activity.getViewModel()
            val sessionPrefs = viewModel.sessionRepository.getSessionPrefs()
            sessionPrefs.setDemographicScreens(emptyList())
            viewModel.viewModelScope.launch { 
                viewModel.resetDemographics()
            }
        }
        
        // A click on "complete now" has already tracked its own action, so only a close without
        // that click is tracked as "dismiss".
        if (!buttonClicked.element) {
            activity.getViewModel().trackEvent(
                TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE,
                mapOf(EventParam.ACTION to "dismiss")
            )
        }
    }
}
