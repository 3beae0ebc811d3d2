/*
 * Bundles many small callbacks into one Function0 whose behaviour is picked by an integer kind and
 * three untyped captured values, each cast to the type the chosen branch expects. invoke runs
 * kinds 0 to 3 inline and returns their value. It hands kinds 4 to 27 to runAction, which returns
 * Unit, and sends every other kind to computeList for certificate-chain results. The branches
 * cover list and pager item providers, bring-into-view geometry, sheet expansion, layout
 * placement, constraint parent data, navigation transitions, and app screens such as logout,
 * payment choice, survey answers and rewards. A capture of the wrong type fails at its as cast
 * with a ClassCastException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lazylist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.node.a_2
import androidx.fragment.app.Fragment as G_2
import androidx.fragment.app.n_2
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope as AsyncScope
import app.di.ActivityNavigator as WebLauncher
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import constraints.ConstrainScope
import constraints.ConstraintMeasurer
import constraints.ConstraintParentData
import constraints.ConstraintState
import app.ui.compose.DelayedToggleAction
import errors.ErrorType
import app.seltaria.SeltaRiaAdapter
import app.seltaria.SeltaRiaViewHolder
import app.discover2.DiscoverBucketAdapter as SeltaRiaRowAdapter
import app.discover2.FlashSaleViewHolder as SeltaRiaRowHolder
import functions.QuadFunction
import geometry.Offsets
import androidx.compose.ui.geometry.Rect
import gestures.ScrollContentNode
import app.ui.order.VoucherUiHelpers
import http.EmptyViewHolder
import okhttp3.Address as FilterHolder
import okhttp3.Handshake as SeparateList
import android.view.View.OnAttachStateChangeListener as AttachStateListener
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import app.coroutines.CoroutineLauncher as Launcher
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import lazylayout.ScrollOffsetState
import app.color.ViewFinder as ViewModelScopes
import mepage.LogoutCoroutine
import mepage.MePageViewModel
import mepage.SurpriseBagTab
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.NavigatorState
import app.scroll.AppUtils as Connectivity
import pager.PagerItemProvider
import app.checkout.ui.PaymentOptionsFragment
import androidx.compose.ui.platform.AbstractComposeView as ComposeHostView
import androidx.customview.poolingcontainer.PoolingContainerListener as ViewAttachListener
import relocation.ScrollableContainerNode
import app.data.repository.ObserveCoroutine
import rewards.UpdateCoroutine
import app.data.repository.ViewModelStore
import androidx.compose.runtime.State as ComposeRuntime
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState as MutableColorState
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableIntState as StateHolder2
import sheet.ExpandCoroutine
import material.ExpandableState
import androidx.compose.material3.SheetValue as ExpandedValue
import specialrewards.RewardsHelper
import surprisebag.InvitationCoroutine
import app.actions.SurpriseBagOrderViewModel
import tasks.StateRunnable
import toggle.ToggleCoroutine
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import app.navigation.ActivityTransitions
import uinode.ChildActions
import uinode.ComposeOwner
import uinode.LayoutNode
import uinode.LayoutNodeState
import uinode.ModifierHolder
import unit.SizeUtils
import vector.ObjectVector
import vouchersheet.VoucherSheetCoroutine
import androidx.compose.animation.core.AnimationVector1D
import androidx.customview.poolingcontainer.removePoolingContainerListener
import app.checkout.ui.paymentViewModel

/**
 * Animatable over a Float with a one-dimensional vector, the type kind 21 casts third to before
 * passing it to ToggleCoroutine.
 */
private typealias AnimationState = Animatable<Float, AnimationVector1D>

/**
 * Several small lambda bodies merged into one class; [kind] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Lambda<Any?>(0), () -> Any?
{
    // Fixes kind 12 and stores its arguments crosswise: the parameter named coroutineScope becomes
    // first, which kind 12 reads as the selected payment method state, and pagerState becomes
    // second, which kind 12 sets to true.
    constructor(
        pagerState: MutableColorState<Any?>,
        coroutineScope: MutableColorState<Any?>,
        collapsingState: PaymentOptionsFragment,
    ) : this(12, coroutineScope, pagerState, collapsingState)

    // The when has no lower bound, so negative kinds also reach computeList and run its else
    // branch.
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val content = (first as ComposeRuntime<*>).value as ListIntervalContent
            val state = second as DemographicsResetCoroutine
            // The nearest range state and the content state are read at call time, so each
            // invocation builds the provider from the latest snapshot of both.
            val keyIndexMap = ScrollOffsetState(state.scrollPosition.nearestRangeState.value as IntRange, content)
            ListItemProvider(state, content, third as CarouselViewHolder, keyIndexMap)
        }
        // Both states are read when invoked, and third is called each time, with its Number result
        // converted to Int.
        1 -> PagerItemProvider(
            (first as ComposeRuntime<*>).value as QuadFunction<*, *, *, *, *>,
            (second as ComposeRuntime<*>).value as Function1<Any?, Any?>,
            ((third as Function0<*>).invoke() as Number).toInt()
        )
        2 -> {
            val node = first as ScrollableContainerNode
            var rect: Rect? = null
            // When localRectFor yields null, the branch returns null without consulting the parent
            // container.
            val bounds = ScrollableContainerNode.localRectFor(node, second as LayoutCoordinates, third as Function0<*>)
            if (bounds != null) {
                val container = node.parentResponder as ScrollContentNode
                // A viewport size equal to 0L means the parent has not been placed yet, and check
                // throws IllegalStateException with this message instead of computing an offset
                // against it.
                check(!SizeUtils.sizesEqual(container.viewportSize, 0L)) {
                    "Expected BringIntoViewRequester to not be used before parents are placed."
                }
                val offset = container.scrollOffsetFor(container.viewportSize, bounds)
                // The bounds are shifted by the negated scroll offset, so with an offset of (0,
                // 40) a rect whose top is 100 comes back with its top at 60.
                rect = bounds.translate(Offset(-Offsets.x(offset), -Offsets.y(offset)))
            }
            rect
        }
        3 -> {
            // The anchored state's confirmValueChange decides whether expanding is allowed; when
            // it refuses, nothing is launched, and the branch returns true in both cases.
            if ((first as ExpandableState).anchoredState.confirmValueChange.invoke(ExpandedValue.Expanded) as Boolean) {
                Launcher.launch(second as AsyncScope, null, null, ExpandCoroutine(third as ExpandableState, null), 3)
            }
            true
        }
        in 4..27 -> { runAction() }
        else -> { computeList() }
    }

    fun computeList(): List<*>? = when (kind) {
        28 -> {
            val cleaner = (first as EmptyViewHolder).chainCleaner
            val list: List<*> = if (cleaner != null) {
                // A missing cleaner or a null result from clean both fall back to the raw chain in
                // second; every element is then cast to X509Certificate, so any other certificate
                // type throws.
                cleaner.clean(third as String, second as List<Certificate>) ?: second as List<*>
            } else {
                second as List<*>
            }
            list.map { it as X509Certificate }
        }
        else -> {
            // Reached for kinds other than 0 to 28; it requires a cleaner and cleans the peer
            // certificates from second for the host of the URL held by third.
            val cleaner = (first as EmptyViewHolder).chainCleaner!!
            val certificates = (second as SeparateList).peerCertificates
            cleaner.clean((third as FilterHolder).url.host, certificates)
        }
    }

    fun runAction() {
        when (kind) {
            4 -> {
                // Placement pass over the lookahead children of first, with placeChildren on
                // second's measure result in the middle.
                val delegate = first as LayoutNode
                val layoutState = delegate.layoutState
                layoutState.nextPlaceOrder = 0
                val children: ObjectVector = layoutState.node.u()
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as a_2).x.lookaheadDelegate!!
                        // Before placing, each child remembers its last order and gets
                        // Int.MAX_VALUE, so a child not placed during this pass still holds that
                        // value afterwards; a measuredState of 2 is moved to 3.
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.measuredState == 2) {
                            child.measuredState = 3
                        }
                    } while (++index < count)
                }
                // Child owners are notified before and after placement, bracketing the
                // placeChildren call.
                delegate.forEachChildOwner(ChildActions.beforePlacement)
                val holder: ModifierHolder? = delegate.coordinator().holder
                // When a holder exists, its placingForAlignment flag is copied onto every child
                // lookahead holder just for placeChildren and reset to false afterwards, so the
                // flag does not outlast this pass.
                if (holder != null) {
                    val placing = holder.placingForAlignment
                    val nodes = (third as LayoutNodeState).node.m()
                    for (i in 0 until nodes.size) {
                        val childHolder = (nodes[i] as a_2).w.innerCoordinator.lookaheadHolder()
                        if (childHolder != null) {
                            childHolder.placingForAlignment = placing
                        }
                    }
                }
                (second as ComposeOwner).measureResult().placeChildren()
                if (delegate.coordinator().holder != null) {
                    val nodes = (third as LayoutNodeState).node.m()
                    for (i in 0 until nodes.size) {
                        val childHolder = (nodes[i] as a_2).w.innerCoordinator.lookaheadHolder()
                        if (childHolder != null) {
                            childHolder.placingForAlignment = false
                        }
                    }
                }
                // The children are fetched again after placement and checked one by one: a child
                // whose previous order was 2 but which kept Int.MAX_VALUE is marked not placed,
                // while a child already at Int.MAX_VALUE before is left alone.
                val placedChildren: ObjectVector = delegate.layoutState.node.u()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = (content[index] as a_2).x.lookaheadDelegate!!
                        val previous = child.previousPlaceOrder
                        val current = child.placeOrder
                        // A child that was placed before but not in this pass is no longer placed
                        if (previous != current && current == Int.MAX_VALUE) {
                            child.markNotPlaced()
                        }
                    } while (++index < placedCount)
                }
                delegate.forEachChildOwner(ChildActions.afterPlacement)
            }
            5 -> {
                val view: View = first as ComposeHostView
                // Both the attach-state listener and the pooling-container listener are removed
                // from the same host view.
                view.removeOnAttachStateChangeListener(second as AttachStateListener)
                val listener = third as ViewAttachListener
                view.removePoolingContainerListener(listener)
            }
            6 -> {
                val measurables = first as List<*>
                val state = second as ConstraintState
                val measurer = third as ConstraintMeasurer
                for (index in measurables.indices) {
                    // Only ConstraintParentData runs constraint tasks; any other parent data
                    // becomes null through as?.
                    val parentData = (measurables[index] as Measurable).parentData as? ConstraintParentData
                    if (parentData != null) {
                        val scope = ConstrainScope(parentData.ref.id)
                        // Each fresh scope is built for the reference id, filled by the constrain
                        // block, and its task list is then run against the shared state in list
                        // order.
                        parentData.constrainBlock.invoke(scope)
                        for (task in scope.tasks as ArrayList<Function1<Any?, Any?>>) {
                            task.invoke(state)
                        }
                    }
                    // A null entry is still added for measurables without constraint data, keeping
                    // parentDataList aligned one-to-one with the measurables.
                    measurer.parentDataList.add(parentData)
                }
            }
            7 -> (first as n_2).f.e(second as ViewGroup, third)
            8 -> {
                val navigatorState = second as NavigatorState
                val fragment = third as G_2
                // Completes every transition still in progress, logging each one only when verbose
                // logging is enabled; the fragment appears only in the log text.
                for (entry in navigatorState.transitionsInProgress.value as Iterable<BackStackEntry>) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    navigatorState.markTransitionComplete(entry)
                }
            }
            9 -> {
                val activity = first as Activity
                // When online, the blog URL from the settings config opens in a web view; when
                // offline, third is shown as a short toast instead.
                if (Connectivity.isOnline(activity)) {
                    WebLauncher.openWebViewDefault(activity, "blog", (second as MePageViewModel).settings.config().blogUrl, 2132019414, false)
                } else {
                    Toast.makeText(activity, third as String, Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                (third as MutableColorState<Any?>).value = false
                // The dialog state in third is cleared first, then the logout is tracked and its
                // coroutine launched in the view model scope before the login screen is started.
                val viewModel = first as MePageViewModel
                viewModel.tracker.trackEvent(TrackingEvent.ACTION_LOG_OUT)
                Launcher.launch(ViewModelScopes.scopeOf(viewModel), null, null, LogoutCoroutine(viewModel, null), 3)
                val activity = second as Activity
                val intent = Intent(activity, LoginActivity::class.java)
                intent.setFlags(268468224)
                intent.addFlags(67108864)
                // The extras tell LoginActivity that this was a normal logout, neither
                // unauthorized nor deleted; the current activity finishes right after starting it.
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent, ActivityTransitions.optionsBundle(activity, 2130772020, 2130772021))
                activity.finish()
            }
            // Calls first with true, clears the state in second, and runs third last, in that
            // order.
            11 -> {
                (first as Function1<Boolean, Unit?>).invoke(true)
                (second as MutableColorState<Any?>).value = false
                (third as () -> Unit).invoke()
            }
            12 -> {
                // With no payment method in first, second is set to true and the choice of another
                // method is tracked with the item type, which is null when no item is selected;
                // otherwise the payment starts with the fragment and then the selection is
                // finished.
                if ((first as ComposeRuntime<*>).value as PaymentMethods? == null) {
                    (second as MutableColorState<Any?>).value = true
                    val fragment = third as PaymentOptionsFragment
                    val viewModel = fragment.paymentViewModel()
                    val item: BasicItem? = fragment.paymentViewModel().selectedItem()
                    val pairs = arrayOf(Pair(TrackingParam.ITEM_TYPE, item?.itemTypeForTrackingValue()))
                    viewModel.trackEvent(TrackingEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD, mapOf(*pairs))
                } else {
                    val fragment = third as PaymentOptionsFragment
                    fragment.paymentViewModel().startPayment(fragment)
                    fragment.paymentViewModel().finishSelection()
                }
            }
            // Launches a delayed toggle built from the callback in second and the state in third.
            13 -> Launcher.launch(first as AsyncScope, null, null, DelayedToggleAction(second as () -> Unit, third as MutableColorState<Any?>, null), 3)
            14 -> {
                val answer = third as MutableColorState<Any?>
                // An empty answer reports "skip" and passes null; for example "" gives ("skip",
                // null) while "vegan" gives ("answer", "vegan").
                if ((answer.value as String).isEmpty()) {
                    (first as Function1<String, Unit?>).invoke("skip")
                    (second as Function1<String?, Unit?>).invoke(null)
                } else {
                    (first as Function1<String, Unit?>).invoke("answer")
                    (second as Function1<String?, Unit?>).invoke(answer.value as String)
                }
            }
            // Reports "answer" before handing the chosen dietary preference on; kind 16 does the
            // same for a gender.
            15 -> {
                (first as Function1<String, Unit?>).invoke("answer")
                (second as Function1<DietaryPreferences?, Unit?>).invoke((third as DietaryPreferences))
            }
            16 -> {
                (first as Function1<String, Unit?>).invoke("answer")
                (second as Function1<UserGender?, Unit?>).invoke((third as UserGender))
            }
            17 -> SeltaRiaViewHolder.bindCollectTimer(first as SeltaRiaViewHolder, second as SeltaRiaAdapter, third as SeltaRiaItem, true, null)
            // The int state is set to 1 through MutableIntState, so second must be mutable; third
            // becomes true and the callback in first runs last.
            18 -> {
                ((second as IntState) as StateHolder2).intValue = 1
                (third as MutableColorState<Any?>).value = true
                (first as () -> Unit).invoke()
            }
            19 -> {
                // Offline shows the generic error through second, and online sets third to true
                // instead; kind 20 makes the same check before sending an invitation.
                if (!Connectivity.isOnline(first as SurpriseBagOrderActivity)) {
                    (second as MutableColorState<Any?>).value = ErrorType.GENERIC
                } else {
                    (third as MutableColorState<Any?>).value = true
                }
            }
            20 -> {
                val activity = first as SurpriseBagOrderActivity
                if (!Connectivity.isOnline(activity)) {
                    (second as MutableColorState<Any?>).value = ErrorType.GENERIC
                } else {
                    val viewModel: SurpriseBagOrderViewModel = activity.orderViewModel()
                    // The invitation coroutine runs in the view model scope, and the event is
                    // tracked with the order id taken from third.
                    Launcher.launch(ViewModelScopes.scopeOf(viewModel), null, null, InvitationCoroutine(viewModel, null), 3)
                    activity.orderViewModel().trackEvent(
                        TrackingEvent.ACTION_SEND_INVITATION,
                        mapOf(Pair(TrackingParam.ORDER_ID, (third as Order).orderId))
                    )
                }
            }
            21 -> {
                val toggled = second as MutableColorState<Any?>
                // The boolean is flipped before launching, so the coroutine receives the state
                // already holding the new value.
                toggled.value = !(toggled.value as Boolean)
                Launcher.launch(first as AsyncScope, null, null, ToggleCoroutine(third as AnimationState, toggled, null), 3)
            }
            22 -> SeltaRiaRowHolder.bindFlashSale(first as SeltaRiaRowHolder, second as SeltaRiaRowAdapter, third as SeltaRiaItem, true, null)
            23 -> {
                (first as () -> Unit).invoke()
                // The callback in first always runs; redemption and its tracking happen only while
                // third holds true.
                if ((third as MutableColorState<Any?>).value as Boolean) {
                    val rewards = second as RewardsHelper
                    rewards.onRedeemed()
                    rewards.tracker.trackEvent(TrackingEvent.SCREEN_SPECIAL_REWARDS, TrackingParam.REDEEMED, "Yes")
                }
            }
            // Launches the voucher sheet coroutine in first with the sheet state and the activity.
            24 -> Launcher.launch(first as AsyncScope, null, null, VoucherSheetCoroutine(second as ExpandableState, third as VoucherActivity, null), 3)
            25 -> {
                (first as Function1<SurpriseBagTab, Unit?>).invoke(SurpriseBagTab.SPECIAL_REWARDS)
                val viewModel = second as MePageViewModel
                viewModel.tracker.trackEvent(TrackingEvent.SCREEN_SPECIAL_REWARDS_MAIN)
                val store: ViewModelStore = viewModel.rewardsStore
                val check = ObserveCoroutine(store, null)
                // After switching to the special rewards tab and tracking the screen, the observe
                // check is run to a Boolean result; only when it is true is the update run with
                // false and a StateRunnable built from third and 10 posted to the main looper 500
                // ms later.
                if (Launcher.runBlockingIn(EmptyCoroutineContext, check) as Boolean) {
                    Launcher.runBlocking(UpdateCoroutine(store, false, null))
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(StateRunnable(third as IntState, 10), 500L)
                }
            }
            26 -> {
                (third as MutableColorState<Any?>).value = false
                // Same logout steps as kind 10, but it ends by calling second instead of starting
                // the login screen.
                val viewModel = first as MePageViewModel
                viewModel.tracker.trackEvent(TrackingEvent.ACTION_LOG_OUT)
                Launcher.launch(ViewModelScopes.scopeOf(viewModel), null, null, LogoutCoroutine(viewModel, null), 3)
                (second as () -> Unit).invoke()
            }
            else -> {
                // Kind 27: a link callback in first receives the span's URL; without one, the URL
                // opens through ACTION_VIEW using the context of the TextView in third.
                if (first != null) (first as Function1<String, Unit?>).invoke((second as URLSpan).url)
                else (third as TextView).context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((second as URLSpan).url)))
            }
        }
    }
}
