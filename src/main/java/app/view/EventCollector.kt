/*
 * Routes values from a collected flow to one of several screens or holders, with the integer kind,
 * fixed at construction, choosing both how target is cast and what is done with each value. emit
 * switches on kind directly for most cases. Kinds 1 and 7 go through process, and kinds 3, 8 and 9
 * go through onBoolean; both of those switch on kind again to pick their branch. A kind outside 0
 * to 11 falls to the final branch and stores the value in an AtomicHolder. A target or value of
 * the wrong type throws at its cast.
 */
package app.view

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.ui.main.WidthCalculator
import app.addressform.AddressFormState
import app.atomic.AtomicHolder
import app.atomic.HeldValue
import loginstate.LandingTexts as ActivityState
import app.base.servermessage.BaseActivity
import app.base.servermessage.BaseViewModel
import app.block.AppBlockInfo
import app.coroutines.CoroutineLauncher
import app.data.FinalState
import app.data.FlowHolder
import app.demographics.compose.DispatchLambda
import app.home.HomeCallback
import app.home.OrderChangeJob
import app.home.OrdersChangeJob
import app.lists.ListState
import app.popup.CollectionSentBackPopup
import app.popup.CollectionSharePopup
import app.popup.CollectionTimeChangedPopup
import app.popup.CollectionTimesChangedPopup
import app.popup.OrderShareEvent
import app.postpurchase.PostPurchaseState
import app.color.ViewFinder
import app.serverselect.ServerSelectFragment
import app.serverselect.ServerSelectViewModel
import app.state.MutableColorState
import app.text.TextBinder
import app.timer.UtilHolder
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.customview.LandingContinueButton
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import kotlinx.coroutines.flow.FlowCollector

// Shared collector: [kind] selects how [target] handles each emitted value.
class EventCollector(
    @JvmField
    public val target: Any,
    @JvmField
    public val kind: Int
) : FlowCollector<Any?> {
    /**
     * Each call handles one value, and because kind is a val, one instance always takes the same
     * branch for every emission.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The value is cast to Number rather than Float, so any numeric emission works; an
                // emitted Int 2 becomes 2.0f.
                val v = value as Number
                (target as ScaleState).factor.setFloat(v.toFloat())
            }
            // The emitted value is ignored here; process reads kind again and refreshes the
            // FlowHolder.
            1 -> process()
            2 -> {
                // A null block info is ignored; only a non-null one clears the router state and
                // may redirect.
                val blockedServerMessage = value as AppBlockInfo?
                if (blockedServerMessage != null) {
                    val baseActivity = target as BaseActivity
                    (baseActivity.baseViewModelLazy.value as BaseViewModel).router.blockState.value = null
                    // When the screen is already the ServerMessageActivity, no second message
                    // screen is started, but the block state is still cleared.
                    if (baseActivity !is ServerMessageActivity) {
                        val intent = Intent(baseActivity, ServerMessageActivity::class.java)
                        intent.putExtra("MESSAGE_URL", blockedServerMessage.messageUrl)
                        intent.putExtra("BLOCK_APP", blockedServerMessage.blockApp)
                        baseActivity.startActivity(intent)
                    }
                }
            }
            // Kinds 3, 8 and 9 all pass through onBoolean, which branches on kind again; a null
            // value throws at this cast.
            3 -> onBoolean(value as Boolean)
            4 -> {
                val state = value as ActivityState
                val activity = target as LoginActivity
                // Both views are filled from the landing state, and the casts require the layout
                // to use these view types.
                val tvTitle = activity.binding.tvTitle as AppCompatTextView
                TextBinder.bindTitle(tvTitle, state.titleText)
                val btnEmail = activity.binding.btnEmail as LandingContinueButton
                TextBinder.bindButton(btnEmail, state.emailButtonText)
            }
            5 -> {
                // Manufacturer orders are dropped first, so nonManufacturerOrders holds every other
                // order, including ones with no handled change state.
                val briefOrders = value as List<BriefOrder>
                // The orders are sorted into three buckets by change state. A non-manufacturer
                // order matches at most one bucket, and an order whose state matches none still
                // counts in nonManufacturerOrders.
                val activity = target as MainActivity
                val nonManufacturerOrders: MutableList<BriefOrder> = java.util.ArrayList()
                for (obj in briefOrders) {
                    val next = obj
                    if (next.orderType !== OrderType.MANUFACTURER) {
                        nonManufacturerOrders.add(next)
                    }
                }
                // TIME_CHANGED and DELEGATED_TIME_RETURNED both count as time changes.
                val timeChangedOrders: MutableList<BriefOrder> = java.util.ArrayList()
                for (next2 in nonManufacturerOrders) {
                    if (next2.changeState === BriefOrderChangeState.TIME_CHANGED || next2.changeState === BriefOrderChangeState.DELEGATED_TIME_RETURNED) {
                        timeChangedOrders.add(next2)
                    }
                }
                // Any of these four states counts as a cancellation or delegation.
                val cancelledOrDelegatedOrders: MutableList<BriefOrder> = java.util.ArrayList()
                for (next3 in nonManufacturerOrders) {
                    if (next3.changeState === BriefOrderChangeState.CANCELLED || next3.changeState === BriefOrderChangeState.DELEGATED_CANCELLED || next3.changeState === BriefOrderChangeState.DELEGATE_ACCEPTED || next3.changeState === BriefOrderChangeState.DELEGATED_FULFILLED) {
                        cancelledOrDelegatedOrders.add(next3)
                    }
                }
                // Only DELEGATED_RETURNED counts as sent back.
                val sentBackOrders: MutableList<BriefOrder> = java.util.ArrayList()
                for (next4 in nonManufacturerOrders) {
                    if (next4.changeState === BriefOrderChangeState.DELEGATED_RETURNED) {
                        sentBackOrders.add(next4)
                    }
                }
                val popupsManager = activity.popupManager
                // The popup manager is attached to the main binding only when there is a time
                // change or a cancellation, so a list with only sent-back orders enqueues its
                // popup without this attach; the !! throws if the binding is null at that point.
                if (timeChangedOrders.isNotEmpty() || !cancelledOrDelegatedOrders.isEmpty()) {
                    val mainViewBinding = activity.mainViewBinding!!
                    popupsManager.attachTo(mainViewBinding)
                }
                if (!sentBackOrders.isEmpty()) {
                    // Only the first sent-back order gets a popup; two sent-back orders produce
                    // one CollectionSentBackPopup, for sentBackOrders[0].
                    val order = sentBackOrders.get(0)
                    popupsManager.enqueue(CollectionSentBackPopup(order, HomeCallback(activity, 0)))
                }
                if (!timeChangedOrders.isEmpty()) {
                    // For exactly one time-changed order, a popup and an OrderChangeJob are
                    // created only if its timeInterval is non-null. Otherwise nothing is queued or
                    // launched for that order.
                    if (timeChangedOrders.size == 1) {
                        if (timeChangedOrders.get(0).timeInterval != null) {
                            val order2 = timeChangedOrders.get(0)
                            popupsManager.enqueue(CollectionTimeChangedPopup(order2))
                            val viewModel = activity.getViewModel()
                            // The job is given the same order that the popup shows.
                            val order3 = timeChangedOrders.get(0)
                            CoroutineLauncher.launch(
                                ViewFinder.scopeOf(viewModel),
                                null,
                                null,
                                OrderChangeJob(viewModel, order3, null),
                                3
                            )
                        }
                    } else {
                        // Two or more time changes collapse into one summary popup and one
                        // OrdersChangeJob that is not tied to a single order.
                        popupsManager.enqueue(CollectionTimesChangedPopup())
                        val viewModel2 = activity.getViewModel()
                        CoroutineLauncher.launch(
                            ViewFinder.scopeOf(viewModel2),
                            null,
                            null,
                            OrdersChangeJob(viewModel2, null),
                            3
                        )
                    }
                }
                if (!cancelledOrDelegatedOrders.isEmpty()) {
                    // This branches on nonManufacturerOrders, not cancelledOrDelegatedOrders. For
                    // example, three orders with one cancelled still take the summary path.
                    if (nonManufacturerOrders.size == 1) {
                        // With only one non-manufacturer order, that order must be the cancelled
                        // or delegated one, because the bucket checked above is non-empty.
                        val order4 = nonManufacturerOrders.get(0)
                        popupsManager.enqueue(
                            OrderShareEvent(
                                order4,
                                HomeCallback(activity, 1),
                                DispatchLambda(4, activity, nonManufacturerOrders)
                            )
                        )
                        val viewModel3 = activity.getViewModel()
                        val order5 = nonManufacturerOrders.get(0)
                        CoroutineLauncher.launch(
                            ViewFinder.scopeOf(viewModel3),
                            null,
                            null,
                            OrderChangeJob(viewModel3, order5, null),
                            3
                        )
                    } else {
                        // Otherwise a single CollectionSharePopup covers every change and is
                        // paired with an OrdersChangeJob.
                        popupsManager.enqueue(CollectionSharePopup())
                        val viewModel4 = activity.getViewModel()
                        CoroutineLauncher.launch(
                            ViewFinder.scopeOf(viewModel4),
                            null,
                            null,
                            OrdersChangeJob(viewModel4, null),
                            3
                        )
                    }
                    // Tracking runs once per emission that holds at least one cancellation or
                    // delegation, on either popup path.
                    val viewModel5 = activity.getViewModel()
                    // The reported count is nonManufacturerOrders.size, all non-manufacturer orders,
                    // not just the changed ones.
                    viewModel5.trackEvent(
                        TrackingEvent.SCREEN_ORDER_CHANGED_ALERT,
                        mapOf(
                            Pair(EventParam.ORDER_CHANGED_COUNT, nonManufacturerOrders.size)
                        )
                    )
                }
                // endStep runs on every emission, including one that queued nothing, and it passes
                // the current business-mode flag.
                popupsManager.endStep("end high prio // Order change", activity.getViewModel().isBusinessMode())
            }
            6 -> {
                val state2 = value as PostPurchaseState
                val activity2 = target as PostPurchaseActivity
                val state3 = Lifecycle.State.RESUMED
                val lifecycle = activity2.lifecycle
                // withStateAtLeast suspends until the lifecycle is at least RESUMED and then runs
                // the block, so emit does not return until handleState has run; if the lifecycle
                // is destroyed first, the call is cancelled and handleState never runs.
                lifecycle.withStateAtLeast(state3) {
                    PostPurchaseActivity.handleState(activity2, state2)
                }
            }
            // Kind 7 reaches the final branch of process, which scrolls the list back to index 0
            // on each emission.
            7 -> process()
            // Kind 8 copies the boolean into a MutableColorState.
            8 -> onBoolean(value as Boolean)
            // Kind 9 reaches the final branch of onBoolean, which shows a toast naming the
            // selected server and dismisses the fragment.
            9 -> onBoolean(value as Boolean)
            10 -> {
                // A null response is ignored, and the form is then neither rebuilt nor
                // re-rendered.
                val deliveryAddressInfo = value as DeliveryAddressInfoResponse?
                if (deliveryAddressInfo != null) {
                    val addressFragment = target as XmlCheckoutAddressFragment
                    val addressFieldRequirements = deliveryAddressInfo.addressFieldRequirements
                    if (addressFieldRequirements != null) {
                        val requirementsList: List<AddressFieldSpec> = addressFieldRequirements
                        // Requirements with a null fieldName are skipped, and a later requirement
                        // with the same fieldName replaces the earlier one under that key.
                        for (requirement in requirementsList) {
                            val fieldKey = requirement.fieldName
                            if (fieldKey != null) {
                                addressFragment.addressSpecs.put(fieldKey, requirement)
                            }
                        }
                    }
                    // The form state is rebuilt from addressSpecs, which keeps entries put by
                    // earlier emissions. A response whose requirements list is null still rebuilds
                    // and renders the form.
                    addressFragment.formState = AddressFormState(
                        WidthCalculator.calculate(addressFragment.formType),
                        addressFragment.addressSpecs,
                        addressFragment.requireContext()
                    )
                    addressFragment.renderForm()
                }
            }
            11 -> {
                // The number is narrowed to Long, so an emitted Int 5 becomes 5L.
                val v10 = value as Number
                (target as UtilHolder).timeState.update(v10.toLong())
            }
            else -> (target as AtomicHolder).current.set(value as HeldValue)
        }
    }

    /**
     * emit calls this for kinds 1 and 7. Kind 1 is matched directly, and every other kind lands in
     * the scroll branch.
     */
    public final suspend fun process() {
        when (kind) {
            1 -> {
                val flowHolder = target as FlowHolder
                // The refresh is skipped once the state is a FinalState, so emissions after that
                // point do nothing.
                if (flowHolder.stateFlow.current() !is FinalState) {
                    FlowHolder.refresh(flowHolder, true)
                }
            }
            else -> ListState.scrollToIndex(target as ListState, 0)
        }
    }

    /**
     * emit calls this for kinds 3, 8 and 9. Kind 3 and kind 8 are matched directly, and every
     * other kind lands in the server-select branch.
     */
    public final suspend fun onBoolean(value: Boolean) {
        when (kind) {
            3 -> {
                // Only true shows the token toast; false is ignored.
                if (value) {
                    val activity = target as Activity
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.token_refreshed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Both true and false are written through unchanged.
            8 -> (target as MutableColorState).value = value
            else -> {
                // The welcome toast is shown only for true, and its text is the selected server's
                // name appended to "Welcome to ".
                if (value) {
                    val serverSelectFragment = target as ServerSelectFragment
                    Toast.makeText(
                        serverSelectFragment.requireActivity(),
                        "Welcome to ".plus(
                            ((serverSelectFragment.viewModelLazy
                                .value as ServerSelectViewModel
                                ).serverHolder.selectedServer.value as Server
                            ).name
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                (target as ServerSelectFragment).dismiss()
            }
        }
    }
}
