/*
 * Implements many unrelated one-argument callbacks in a single Function1 class, choosing the
 * behaviour by the integer kind fixed at construction. Each branch casts payload, and usually the
 * argument, to the types it expects, so a kind paired with the wrong payload fails with
 * ClassCastException. invoke covers kinds 1 to 22 and hands every other kind to navigateToScreen,
 * which opens a deep-link target. Kinds 2, 15 and 18 go through the shared handleError. No state
 * changes between calls apart from whatever the payload objects hold.
 */
package app.ui.painting

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import app.navigation.ActivityTransitions

import awaiting.ContinuationHolder

import base.NodeLambda

import cache.DiskCache

import channels.EventChannel

import collect.ElementCollector

import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

import constraints.GraphicsTransform

import contact.ContactEntryData
import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import contact.ContactSubReason
import com.app.tgtg.model.remote.UserType

import database.Connection

import deeplink.BadgeLink
import deeplink.BucketLink
import deeplink.ManufacturerItemLink
import deeplink.MissedCollectionLink
import deeplink.OrderHelpLink
import deeplink.SplashLink
import deeplink.VoucherLink

import dispatch.EntryLambda

import effects.ViewLambda

import elements.Element

import focus.FocusNode
import androidx.compose.ui.focus.FocusState

import androidx.compose.ui.text.font.TypefaceRequest
import font.TypefaceResolver

import graphics.Canvas
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import launch.LaunchAction
import launch.MainLauncher

import androidx.compose.ui.layout.AlignmentLine
import layout.SlotHandle
import layout.SlotState

import androidx.compose.ui.unit.Density

import navigation.BackStackEntry
import navigation.DeepLinkPattern

import navigator.EntryNavigator

import androidx.compose.ui.node.AlignmentLines
import androidx.compose.ui.node.AlignmentLinesOwner
import androidx.compose.ui.node.NodeCoordinator
import node.NodeOwners
import node.ObserverCallbacks

import platform.ComposeOwnerView
import platform.FrameScheduler
import platform.HostView

import routing.ItemDetailsNavigation

import semantics.Semantics
import semantics.SemanticsElement
import semantics.SemanticsReceiver

import session.FailureEvent
import session.SessionRunner

import state.MutableIntStateImpl

import work.FutureCallbackAdapter

/**
 * Function of one argument whose behaviour is chosen by [kind]; [payload] is the object
 * the chosen branch works on.
 */
class SwitchedLambda(@JvmField val payload: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each numbered kind casts payload to its own link type. Every branch except splash and the
     * manufacturer path starts the activity with ActivityTransitions.options.
     */
    fun navigateToScreen(activity: android.app.Activity): Unit {
        when (this.kind) {
            23 -> {
                // The voucher screen always gets IS_ONBOARDING set to false, so a deep link never
                // opens it in onboarding mode.
                val voucherCode = (payload as VoucherLink).code
                val voucherIntent = android.content.Intent(activity, VoucherActivity::class.java).apply {
                    putExtra("code", voucherCode)
                    putExtra("IS_ONBOARDING", false)
                }
                activity.startActivity(voucherIntent, ActivityTransitions.options(activity))
            }
            24 -> {
                val badgeId = (payload as BadgeLink).badgeId
                val badgeIntent = android.content.Intent(activity, BadgesActivity::class.java)
                    .putExtra("badgeId", badgeId)
                    .putExtra("openedFrom", "Deeplink")
                activity.startActivity(badgeIntent, ActivityTransitions.options(activity))
            }
            25 -> {
                val bucketType = (payload as BucketLink).fillerType
                // An empty filler type ends the call here, so nothing is launched for a bucket
                // link with no type.
                if (bucketType.length <= 0) return
                val browseIntent = android.content.Intent(activity, BrowseBucketActivity::class.java).putExtra(
                    "FILLER_TYPE",
                    bucketType
                )
                activity.startActivity(browseIntent, ActivityTransitions.options(activity))
            }
            26 -> {
                // The splash target id travels as the deep-link value. newTask = false keeps the
                // launch in the caller's current task.
                val splashIntent = MainLauncher(
                    activity,
                    action = LaunchAction.SHOW_SPLASH,
                    deeplinkValue = (payload as SplashLink).targetId,
                    newTask = false
                )
                splashIntent.launch()
            }
            27 -> {
                val requestCode = (payload as MissedCollectionLink).orderId
                // With a non-empty order id, the contact form is prefilled as a consumer bad-order
                // report with the missed-collection sub-reason. With an empty id, it gets a
                // default ContactEntryData and nothing is preselected.
                val baseInfo = if (requestCode.length > 0) ContactEntryData(
                    userType = UserType.CONSUMER,
                    reason = ContactReason.BAD_ORDER_EXPERIENCE,
                    isPreselected = true,
                    subReason = ContactSubReason.MISSED_COLLECTION_CONTACT_AGAIN,
                    openedFrom = "Deeplink",
                    orderId = requestCode
                ) else ContactEntryData()
                val intent = android.content.Intent(activity, ContactUsActivity::class.java).putExtra(
                    "entryData",
                    baseInfo
                )
                // Kinds 27 and 28 both use request code 1000, so the result reaching this activity
                // cannot tell the two apart by code alone.
                activity.startActivityForResult(intent, 1000, ActivityTransitions.options(activity))
            }
            28 -> {
                val resultId = (payload as OrderHelpLink).orderId
                // Both cases prefill a consumer bad-order report. Only a non-empty order id also
                // sets openedFrom to "Deeplink". The empty case still passes the empty id as
                // orderId.
                val contactInfo = if (resultId.length > 0) ContactEntryData(
                    userType = UserType.CONSUMER,
                    reason = ContactReason.BAD_ORDER_EXPERIENCE,
                    isPreselected = true,
                    openedFrom = "Deeplink",
                    orderId = resultId
                ) else ContactEntryData(
                    userType = UserType.CONSUMER,
                    reason = ContactReason.BAD_ORDER_EXPERIENCE,
                    isPreselected = true,
                    orderId = resultId
                )
                val intent = android.content.Intent(activity, ContactUsActivity::class.java).putExtra(
                    "entryData",
                    contactInfo
                )
                activity.startActivityForResult(intent, 1000, ActivityTransitions.options(activity))
            }
            else -> {
                // Kind 0 and any kind above 28 end up here as well, and all of them require a
                // ManufacturerItemLink payload.
                val typed = this.payload as ManufacturerItemLink
                // A non-empty item id opens the item details screen with the fixed "delivery"
                // value and the link's origin. An empty id falls back to the main launcher with
                // animation turned off.
                if (typed.itemId.length > 0) {
                    ItemDetailsNavigation.open(
                        ManufacturerItemDetailsActivity::class.java,
                        activity,
                        typed.itemId,
                        "delivery",
                        isDeeplink = true,
                        origin = typed.origin
                    )
                } else {
                    val orderListLauncher = MainLauncher(activity)
                    orderListLauncher.animate = false
                    orderListLauncher.launch()
                }
            }
        }
    }

    /**
     * Kind 18 has no case of its own, so it takes the else branch and expects a
     * FutureCallbackAdapter payload.
     */
    fun handleError(error: Throwable?): Unit {
        when (this.kind) {
            2 -> {
                // The stored continuation is cancelled with the error, which may be null, and then
                // cleared. A second call finds null and cancels nothing.
                val holder = payload as ContinuationHolder
                val continuation = holder.continuation
                continuation?.cancel(error)
                holder.continuation = null
            }
            15 -> {
                // A FailureEvent is sent only for a non-null error. The connection is closed only
                // if it reports itself initialized, so a null error still closes an open
                // connection.
                val throwableValue = error
                if (throwableValue != null) {
                    (payload as SessionRunner).events.send(FailureEvent(throwableValue))
                }
                val reservesWithFinishJob = payload as SessionRunner
                if (reservesWithFinishJob.connection.isInitialized()) {
                    (reservesWithFinishJob.connection.value as Connection).close()
                }
            }
            else -> {
                // A CancellationException cancels the future with interruption. Any other error is
                // unwrapped one level: for example, a wrapper whose cause is an IOException sets
                // the IOException, while an error with no cause is set as it is.
                if (error != null) {
                    when (error) {
                        is CancellationException -> (payload as FutureCallbackAdapter).future.cancel(true)
                        else -> {
                            val causeOrOriginal = payload as FutureCallbackAdapter
                            val cause = error.cause
                            causeOrOriginal.future.setException(if (cause != null) cause else error)
                        }
                    }
                } else {
                    // A null error is accepted only when the future has already completed.
                    // Otherwise the call throws IllegalArgumentException.
                    if (!(payload as FutureCallbackAdapter).future.isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                }
            }
        }
    }

    /**
     * The return type depends on the kind. Kinds 3, 5 and 16 return a Boolean, kinds 7, 10 and 17
     * return a built or resolved object, and the other kinds return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            1 -> {
                val focusState = p1 as FocusState
                val focusNode = payload as FocusNode
                // The node handles the focus state first. Its optional onFocusChanged listener
                // then sees the same state.
                focusNode.onFocusEvent(focusState)
                val listener = focusNode.onFocusChanged
                listener?.invoke(focusState)
                return Unit
            }
            2 -> {
                this.handleError(p1 as Throwable?)
                return Unit
            }
            3 -> {
                val entry = p1 as Map.Entry<*, SlotHandle>
                val child = entry.key
                val pruneScopeOnRemove = entry.value
                val getCompositionId = payload as SlotState
                val indexOfChild = getCompositionId.slotIds.indexOf(child)
                // A child whose index in slotIds falls in 0 until activeCount is kept, and the
                // branch returns false. Take activeCount 3 and slotIds [a, b, c, d]: a key d has
                // index 3, and a missing key has index -1, so both get their handle disposed and
                // return true.
                return if (indexOfChild in 0..getCompositionId.activeCount - 1) {
                    false
                } else {
                    pruneScopeOnRemove.dispose()
                    true
                }
            }
            4 -> {
                val initialBuilder = p1 as AlignmentLinesOwner
                // An unplaced child contributes nothing. A dirty child is laid out again first, so
                // the map read next is current.
                if (initialBuilder.isPlaced()) {
                    if (initialBuilder.alignmentLines().dirty) {
                        initialBuilder.layoutChildren()
                    }
                    val resolveLiftLayer = initialBuilder.alignmentLines()
                    val lines = payload as AlignmentLines
                    (resolveLiftLayer.alignmentLineMap as java.util.HashMap<AlignmentLine, Number>).forEach { key ->
                        AlignmentLines.addAlignmentLine(
                            lines,
                            key.key,
                            key.value.toInt(),
                            initialBuilder.innerCoordinator()
                        )
                    }
                    // The walk starts at the coordinator that wraps the child's inner one. It
                    // stops only on reaching the owner's inner coordinator, and a null wrappedBy
                    // before that point throws NullPointerException.
                    var isCurrentBaseWrapped = initialBuilder.innerCoordinator().wrappedBy!!
                    while (isCurrentBaseWrapped != lines.owner.innerCoordinator()) {
                        val positionKey = isCurrentBaseWrapped
                        // At each coordinator on the way up, every line already known for it is
                        // added again at that coordinator's position.
                        val iterator = lines.alignmentLinesOf(positionKey).keys.iterator()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            AlignmentLines.addAlignmentLine(
                                lines,
                                key,
                                lines.positionOf(positionKey, key),
                                positionKey
                            )
                        }
                        isCurrentBaseWrapped = positionKey.wrappedBy!!
                    }
                }
                return Unit
            }
            5 -> {
                val callback = p1 as Element
                (payload as ElementCollector).add(callback)
                return true
            }
            6 -> {
                val initial = p1 as Canvas
                val baseLayer = payload as NodeCoordinator
                // Only an attached node observes reads, using the layer-change callback and a
                // NodeLambda built from this coordinator and the canvas. drawSkipped records
                // whether drawing was skipped because the node was detached.
                if (baseLayer.layoutNode.isAttached()) {
                    (NodeOwners.requireOwner(baseLayer.layoutNode) as ComposeOwnerView).snapshotObserver
                        .observeReads(baseLayer, ObserverCallbacks.layerChange, NodeLambda(14, baseLayer, initial))
                    baseLayer.drawSkipped = false
                } else {
                    baseLayer.drawSkipped = true
                }
                return Unit
            }
            7 -> {
                // The argument is ignored. The result is a new ViewLambda over the host view, with
                // kind 5.
                return ViewLambda(payload as HostView, 5)
            }
            8 -> {
                // The compare-and-set lets a signal through only when the scheduled flag flips
                // from false to true. While the flag stays true, later calls send nothing. trySend
                // does not suspend.
                if (FrameScheduler.scheduled.compareAndSet(false, true)) {
                    (payload as EventChannel).trySend(Unit)
                }
                return Unit
            }
            9 -> {
                Semantics.setProperty(p1 as SemanticsReceiver, (payload as SemanticsElement).value)
                return Unit
            }
            10 -> {
                val entry = p1 as TypefaceRequest
                val resource = payload as TypefaceResolver
                // The request is resolved as a copy with its first argument set to null. Weight,
                // style, synthesis and loader key are kept, and the result's value is returned.
                return resource.resolve(
                    TypefaceRequest(null, entry.fontWeight, entry.fontStyle, entry.fontSynthesis, entry.resourceLoaderKey)
                ).value
            }
            11 -> {
                // Whether p1 is null or not, this branch ends by throwing NullPointerException and
                // never returns.
                Objects.requireNonNull(p1)
                throw NullPointerException()
            }
            12 -> {
                val view = p1 as FragmentContainerView
                val parent = payload as FragmentManager?
                val fragment = parent?.findFragmentById(view.id)
                // The non-null assertion on parent holds, because a found fragment means the
                // manager was not null.
                if (fragment != null && !parent!!.S()) {
                    val fragmentTransaction = BackStackRecord(parent)
                    fragmentTransaction.i(fragment)
                    fragmentTransaction.g()
                }
                return Unit
            }
            13 -> {
                val initialSemanticsConfiguration = p1 as Density
                (payload as androidx.compose.ui.node.a_2)
                    .U(initialSemanticsConfiguration)
                return Unit
            }
            14 -> {
                val receiver = p1 as GraphicsLayerScope
                val rotation = payload as GraphicsTransform
                // NaN marks a transform field as unset, and only set fields are written to the
                // layer scope. If just one pivot is set, the other defaults to 0.5, so pivotX 0.2
                // with pivotY NaN gives an origin of (0.2, 0.5).
                if (!rotation.pivotX.isNaN() || !rotation.pivotY.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setTransformOrigin(
                        androidx.compose.ui.graphics.a_2.i(
                            if (rotation.pivotX.isNaN()) 0.5f else rotation.pivotX,
                            if (rotation.pivotY.isNaN()) 0.5f else rotation.pivotY
                        )
                    )
                }
                if (!rotation.rotationX.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setRotationX(rotation.rotationX)
                }
                if (!rotation.rotationY.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setRotationY(rotation.rotationY)
                }
                if (!rotation.rotationZ.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setRotationZ(rotation.rotationZ)
                }
                if (!rotation.translationX.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setTranslationX(rotation.translationX)
                }
                if (!rotation.translationY.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setTranslationY(rotation.translationY)
                }
                // translationZ is applied as shadow elevation, not as a translation.
                if (!rotation.translationZ.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setShadowElevation(rotation.translationZ)
                }
                // Setting either scale writes both axes, with the unset one at 1. For example,
                // scaleX 2 with scaleY NaN gives (2, 1).
                if (!rotation.scaleX.isNaN() || !rotation.scaleY.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setScaleX(if (rotation.scaleX.isNaN()) 1.0f else rotation.scaleX)
                    (receiver as ReusableGraphicsLayerScope).setScaleY(if (rotation.scaleY.isNaN()) 1.0f else rotation.scaleY)
                }
                if (!rotation.alpha.isNaN()) {
                    (receiver as ReusableGraphicsLayerScope).setAlpha(rotation.alpha)
                }
                return Unit
            }
            15 -> {
                this.handleError(p1 as Throwable?)
                return Unit
            }
            16 -> {
                val viewModelContext = p1 as String
                val viewModelProviderKey = payload as DeepLinkPattern
                val providerKey = viewModelProviderKey.pathArguments
                // Query argument names from every query parameter are flattened into one list,
                // then joined with the path and fragment argument names.
                val flattenViewModelsMap = viewModelProviderKey.queryParams.value
                    .values
                    .flatMap { it.arguments }
                val modelClasses = flattenViewModelsMap
                val existingInstances = modelClasses + providerKey
                val classToIgnore = viewModelProviderKey.fragmentArguments.value
                val viewModelsToCallViewModelCleared = classToIgnore + existingInstances
                // The result is true only when the string is none of the pattern's argument names.
                // With path ["id"], query ["q"] and no fragment arguments, "id" gives false and
                // "page" gives true.
                return !viewModelsToCallViewModelCleared.contains(viewModelContext)
            }
            17 -> {
                val entry = p1 as BackStackEntry
                val navigator = payload as EntryNavigator
                // Nothing is navigated here. The branch only returns a new EntryLambda of kind 2
                // bound to the navigator and this entry.
                return EntryLambda(2, navigator, entry)
            }
            18 -> {
                this.handleError(p1 as Throwable?)
                return Unit
            }
            // The argument is ignored, and any call marks the cache as having errors.
            19 -> {
                (payload as DiskCache).hasErrors = true
                return Unit
            }
            20 -> {
                // Like kind 11, this branch always ends by throwing NullPointerException.
                Objects.requireNonNull(p1)
                throw NullPointerException()
            }
            // The numeric argument is converted with toInt, which truncates toward zero, so 2.7
            // stores 2 and -2.7 stores -2.
            21 -> {
                (payload as MutableIntStateImpl).updateValue((p1 as Number).toInt())
                return Unit
            }
            22 -> {
                (payload as CharityDocumentsActivity)
                    .onBackPressedDispatcher.e()
                return Unit
            }
            else -> {
                // Every kind not listed above, including 0 and 23 and higher, must be called with
                // an Activity.
                this.navigateToScreen(p1 as Activity)
                return Unit
            }
        }
    }
}
