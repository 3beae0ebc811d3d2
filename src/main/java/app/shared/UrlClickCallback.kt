/*
 * Packs several unrelated UI and framework actions into one zero-argument callback. The
 * constructor stores a receiver, three untyped arguments and a kind, and each invoke runs the
 * branch chosen by kind, casting the four values to what that branch needs. Kinds 0 to 7 each have
 * a branch, and every other kind falls to the last one. The branches share no state; each one only
 * touches the objects passed in, so the caller must pair each kind with arguments of matching
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.shared

import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DefaultSpecialEffectsController.TransitionEffect as n_2
import androidx.lifecycle.viewModelScope
import app.callbacks.BoundCallback
import androidx.compose.runtime.changelist.ChangeList
import app.charity.download.DownloadCompleteReceiver
import app.charity.download.ReceiverRegistration
import app.charity.CharityDocumentType as CharityKitType
import app.orderview.CharityOrderView as CharityKitView
import androidx.compose.ui.focus.FocusManager
import androidx.compose.material3.SheetState
import app.payment.PaymentScreen
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.utils.EnqueueRunnable
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fields are untyped, so a kind paired with the wrong argument types fails with
 * ClassCastException only when invoked.
 */
class UrlClickCallback(
    val receiver: Any,
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    fun execute() {
        when (kind) {
            // Runs a movable content lambda on the composer while its change list, provider cache,
            // node count overrides and provider updates are swapped out, then restores each of
            // them in finally blocks, even if the lambda throws.
            0 -> {
                val composer = receiver as ComposerImpl
                // Reads the private changeListWriter field through reflection; this throws
                // NoSuchFieldException if the composer has no field by that name.
                val writer = ComposerImpl::class.java.getDeclaredField("changeListWriter").apply { isAccessible = true }.get(composer) as androidx.compose.runtime.changelist.ComposerChangeListWriter
                val changes = arg1 as ChangeList
                val locals = arg2 as PersistentCompositionLocalMap
                // The cast here lets the later uses of arg3.content and arg3.parameter compile
                // without repeating the cast.
                arg3 as MovableContentStateReference
                // The original change list is saved first, so the outermost finally can put it
                // back.
                val originalChanges = writer.changeList
                try {
                    // From here on, changes recorded by the lambda go into the ChangeList that was
                    // passed in, not into the composer's own list.
                    writer.changeList = changes
                    val savedProviders = ComposerImpl::class.java.getDeclaredField("providerCache").apply { isAccessible = true }.get(composer)
                    val savedNodeCounts = ComposerImpl::class.java.getDeclaredField("nodeCountOverrides").apply { isAccessible = true }.get(composer)
                    val savedProviderUpdates = ComposerImpl::class.java.getDeclaredField("providerUpdates").apply { isAccessible = true }.get(composer)
                    // The node count overrides and provider updates are cleared to null for the
                    // nested call, after their old values were saved just above.
                    ComposerImpl::class.java.getDeclaredField("nodeCountOverrides").apply { isAccessible = true }.set(composer, null)
                    ComposerImpl::class.java.getDeclaredField("providerUpdates").apply { isAccessible = true }.set(composer, null)
                    try {
                        ComposerImpl::class.java.getDeclaredField("providerCache").apply { isAccessible = true }.set(composer, locals)
                        // implicitRootStart is saved, forced to false for the call, and restored
                        // in the matching finally.
                        val isFirstPass = writer.implicitRootStart
                        try {
                            writer.implicitRootStart = false
                            // Calls the private invokeMovableContentLambda with the content, the
                            // locals, the parameter and a final argument of true.
                            ComposerImpl::class.java.getDeclaredMethod("invokeMovableContentLambda", androidx.compose.runtime.MovableContent::class.java, PersistentCompositionLocalMap::class.java, Any::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(composer, arg3.content, locals, arg3.parameter, true)
                        } finally {
                            writer.implicitRootStart = isFirstPass
                        }
                    } finally {
                        // Restores the three saved composer fields, undoing the swaps made before
                        // the call.
                        ComposerImpl::class.java.getDeclaredField("providerCache").apply { isAccessible = true }.set(composer, savedProviders)
                        ComposerImpl::class.java.getDeclaredField("nodeCountOverrides").apply { isAccessible = true }.set(composer, savedNodeCounts)
                        ComposerImpl::class.java.getDeclaredField("providerUpdates").apply { isAccessible = true }.set(composer, savedProviderUpdates)
                    }
                } finally {
                    writer.changeList = originalChanges
                }
            }

            // Passes the dismiss lambda, properties and layout direction on to the dialog wrapper.
            1 -> with(receiver as DialogWrapper) {
                updateParameters(arg1 as () -> Unit, arg2 as DialogProperties, arg3 as LayoutDirection)
            }

            // Starts a delayed transition on the container and stores the resulting controller on
            // the effect; the controller is assigned before the null check, so it holds null when
            // the exception is thrown.
            2 -> {
                val effect = receiver as n_2
                val container = arg1 as ViewGroup
                val animator = effect.transitionImpl.controlDelayedTransition(container, arg2)
                effect.controller = animator
                if (animator == null) {
                    throw IllegalStateException("Unable to start transition " + arg2 + " for container " + container + ".")
                }
                (arg3 as Ref.ObjectRef<Any?>).element = BoundCallback(21, effect, container)
                // Logs only when the FragmentManager tag is loggable at level 2, which is
                // Log.VERBOSE.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Started executing operations from ${effect.firstOut} to ${effect.lastIn}")
                }
            }

            // Wraps one WorkRequest in a continuation named by arg2 with the KEEP policy, and runs
            // the enqueue synchronously on the calling thread, reporting through the given
            // OperationImpl.
            3 -> {
                val workRequests = listOf(receiver as WorkRequest)
                val workContinuation = WorkContinuationImpl(arg1 as WorkManagerImpl, arg2 as String, ExistingWorkPolicy.KEEP, workRequests)
                EnqueueRunnable(workContinuation, arg3 as OperationImpl).run()
            }

            // If no payment methods are loaded in arg2 and arg3's flag is false, it sets the
            // receiver state to true and tracks a select-other-method event. Otherwise it starts
            // the payment. For example, methods null and flag true takes the else path.
            4 -> if (((arg2 as State<*>).value as PaymentMethods?) == null && !((arg3 as State<*>).value as Boolean)) {
                (receiver as MutableState<Boolean>).value = true
                val screen = arg1 as PaymentScreen
                val viewModel = screen.viewModel
                val event = TrackingEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD
                val item: BasicItem? = screen.viewModel.getItem()
                // When the view model has no item, the tracked ITEM_TYPE value is null.
                val pairs = arrayOf(Pair(TrackingParam.ITEM_TYPE, item?.itemTypeForTrackingValue()))
                viewModel.trackEvent(event, mapOf(*pairs))
            } else {
                val screen = arg1 as PaymentScreen
                screen.viewModel.startPayment(screen)
                screen.viewModel.onPaymentStarted()
            }

            // Reports "skip" when both text states are empty and "answer" otherwise, then passes
            // both texts to the callback with empty strings turned into null. For example, comment
            // "" and extra text "x" give "answer" and then callback(null, "x").
            5 -> {
                val comments = arg2 as MutableState<*>
                if ((comments.value as String).isEmpty() && ((arg3 as MutableState<*>).value as String).isEmpty()) {
                    (receiver as (String) -> Unit).invoke("skip")
                } else {
                    (receiver as (String) -> Unit).invoke("answer")
                }
                val callback = arg1 as (String?, String?) -> Unit
                val value = comments.value as String
                val comment = if (value.isEmpty()) null else value
                val additionalData = (arg3 as MutableState<*>).value as String
                callback.invoke(comment, if (additionalData.isNotEmpty()) additionalData else null)
            }

            // Opens a locally stored charity document if one exists; otherwise it shows a loading
            // overlay, registers a download-complete receiver and starts the download.
            6 -> {
                val view: View = receiver as CharityKitView
                val url = arg1 as String
                val type = arg2 as CharityKitType
                val orderId = arg3 as String
                val activity = view.context as CharityOrderActivity
                val charityCardService = activity.viewModel
                // Any exception while looking up the local card is treated as having no local
                // card, which falls through to the download path.
                val loadExistingLocalCardSync = try {
                    charityCardService.localCards.loadExistingLocalCardSync(type, charityCardService.cardDirectory())
                } catch (e: Exception) {
                    null
                }
                if (loadExistingLocalCardSync != null) {
                    activity.openDocument(loadExistingLocalCardSync, url, type, orderId)
                } else {
                    val optionalDownload = activity.loadingIndicator
                    optionalDownload.show(activity.binding.progressOverlay)
                    val activityCharityKitDownloadingReceiver = DownloadCompleteReceiver(activity, type, url, orderId)
                    // The receiver is kept on the activity, so the activity can reach it later.
                    activity.downloadReceiver = activityCharityKitDownloadingReceiver
                    // On API 33 and above registration goes through ReceiverRegistration; below
                    // that the activity registers the receiver directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ReceiverRegistration.register(
                            activity,
                            activityCharityKitDownloadingReceiver,
                            IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                        )
                    } else {
                        activity.registerReceiver(
                            activityCharityKitDownloadingReceiver,
                            IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                        )
                    }
                    val downloadViewModel = activity.viewModel
                    // The download runs on the IO dispatcher in viewModelScope, so it is cancelled
                    // when the view model is cleared.
                    downloadViewModel.viewModelScope.launch(Dispatchers.IO) {
                        downloadViewModel.downloadCharityKit(type, url, orderId)
                    }
                }
            }

            // Forwards the three string arguments to the receiver function.
            7 -> with(receiver as (String, String, String) -> Unit) {
                invoke(arg1 as String, arg2 as String, arg3 as String)
            }

            else -> {
                (receiver as FocusManager).clearFocus()
                // Any kind that is not 0 to 7, negative values included, clears focus and then
                // launches ratingUpdate in the given scope.
                val fragment = arg2 as RatingQuestionsFragment
                val sheetState = arg3 as SheetState
                (arg1 as CoroutineScope).launch {
                    fragment.ratingUpdate(sheetState)
                }
            }
        }
    }
}
