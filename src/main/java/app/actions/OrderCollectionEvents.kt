package app.actions

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

/** The collection screen's answer to [OrderCollectionViewModel.events] (a missing id or a failed fetch): it goes back. */
fun eventCollector(activity: Activity, onComplete: () -> Unit) = FlowCollector<Boolean> { if (!activity.isFinishing) onComplete() }
