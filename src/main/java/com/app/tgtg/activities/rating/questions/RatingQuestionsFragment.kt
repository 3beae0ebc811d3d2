/*
 * Renders the rating questionnaire in Compose inside a fragment and keeps every answer in a
 * RatingQuestionsViewModel shared with the activity. The view model's questionTypes list decides
 * which cards appear and in what order. Each card writes its answer back to a view model flow, and
 * most cards then scroll the list onward. Back, the close icon and the submit button all call
 * finish, which snapshots the answers, sets the activity result, submits an OrderRatingItem when
 * an order exists, and tracks a rating event. When the view model's sent flow turns true, the
 * screen navigates to the thanks destination.
 */
package com.app.tgtg.activities.rating.questions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cards.YesNoCard
import category.RatingCategory
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import display.setLightStatusBars
import inputs.FeedbackForm
import inputs.MoneyInputField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lists.ReasonList
import app.store.QuestionType
import reason.CONTENT_REASONS
import reasons.Reason
import reason.SERVICE_REASONS
import app.tracking.EventParam
import app.tracking.TrackingEvent
import viewmodel.OrderSource
import viewmodel.RatingQuestionsViewModel
import widgets.RatingSection

class RatingQuestionsFragment : Fragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so answers outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    val viewModel: RatingQuestionsViewModel by activityViewModels()

    /** Closes the rating sheet once the rating was updated. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    suspend fun ratingUpdate(sheetState: androidx.compose.material3.SheetState) {
        // hide is a suspend call that returns only after the sheet's hide animation ends.
        sheetState.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        requireActivity().window.setLightStatusBars(false)

        return ComposeView(requireContext()).apply {
            // With no current order, setContent is never called and the returned ComposeView stays
            // empty.
            viewModel.currentOrder()?.let {
                setContent {
                    RatingQuestions(it)
                }
            }
        }
    }

    @Composable
    fun RatingQuestions(order: Order) {
        // Collected as state, so the list recomposes with the new count and order whenever the
        // view model changes its question types.
        val questionTypes by viewModel.questionTypes.collectAsState()
        val sent by viewModel.sent.collectAsState()
        // Keyed on sent, so the effect restarts on every change of sent and navigates only when it
        // becomes true; null and false leave the screen in place.
        LaunchedEffect(sent) { if (sent == true) findNavController().navigate(R.id.ratingThanksFragment) }

        // Back and the close icon pass false, so no FOOD_NOT_FRESH extra is added to the result;
        // only the submit button passes true.
        BackHandler { finish(false) }

        Scaffold(

            topBar = {
                TopAppBar(backgroundColor = colorResource(id = R.color.colorGrey3)) {
                    IconButton(onClick = {
                        finish(false)
                    }, content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_intro_close_white),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = Color.White,
                        )
                    })
                }
            },
            bottomBar = {
                BottomAppBar(
                    backgroundColor = colorResource(id = R.color.colorGrey3),
                    contentPadding = PaddingValues.Absolute(
                        16.dp,
                        24.dp,
                        16.dp,
                        24.dp,
                    ),
                ) {
                    // The warning shows only when sent is exactly false, not while it is still
                    // null.
                    if (sent == false) Text(text = stringResource(id = R.string.rating_not_sent))
                    Button(onClick = { finish(true) }) {
                        Text(text = stringResource(id = R.string.submit_rating))
                    }
                }
            },

            ) { contentPadding ->
            val listState = rememberLazyListState()
            // This scope belongs to the composition, so a scroll still pending is cancelled when
            // this content leaves it.
            val scope = rememberCoroutineScope()
            LazyColumn(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Creates one lazy item per question type; each item's index selects its type from
                // that same list.
                renderQuestions(questionTypes.size, listState, scope)
            }
        }
    }

    private fun LazyListScope.renderQuestions(count: Int, listState: LazyListState, scope: CoroutineScope) {
        items(count) {
            // Answering a question scrolls on to the next one
            renderQuestion(it, Modifier) {
                scope.launch {
                    // Jumps without animation to the item after the last visible one, not after
                    // the answered card. For example, if item 3 is the last visible item, the list
                    // jumps to 4, which then becomes the first visible item. With nothing visible,
                    // it falls back to 0.
                    listState.scrollToItem(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.plus(1) ?: 0)
                }
            }
        }
    }

    @Composable
    private fun renderQuestion(index: Int, modifier: Modifier, onAction: () -> Unit) {
        // Each card reads its answer from a view model flow and writes changes back through the
        // view model, so the view model holds the answers between recompositions. Question types
        // not listed here draw nothing.
        when (viewModel.questionTypes.collectAsState().value[index]) {
            QuestionType.SHOPPED_HERE_BEFORE -> YesNoCard(
                question = stringResource(id = R.string.ask_shopped_here_before),
                answer = viewModel.shoppedHereBefore.collectAsState().value,
                onYesClick = { viewModel.setShoppedHereBefore(true); onAction() },
                onNoClick = { viewModel.setShoppedHereBefore(false); onAction() },
            )

            QuestionType.WENT_FOR_SURPRISE_BAG -> YesNoCard(
                question = stringResource(id = R.string.ask_went_for_surprise_bag),
                answer = viewModel.wentForSurpriseBag.collectAsState().value,
                onYesClick = { viewModel.setWentForSurpriseBag(true); onAction() },
                onNoClick = { viewModel.setWentForSurpriseBag(false); onAction() },
            )

            QuestionType.BOUGHT_ANYTHING_ELSE -> YesNoCard(
                question = stringResource(id = R.string.ask_bought_anything_else),
                answer = viewModel.boughtAnythingElse.collectAsState().value,
                onYesClick = { viewModel.setBoughtAnythingElse(true); onAction() },
                onNoClick = { viewModel.setBoughtAnythingElse(false); onAction() },
            )

            // The amount field writes the flow directly on every change and never calls onAction,
            // so typing does not move the list.
            QuestionType.AMOUNT_PICKER -> MoneyInputField(
                amount = viewModel.howMuchSpent.collectAsState().value,
                currency = viewModel.currency,
                contentFieldModifier = modifier,
                onAmountChange = { viewModel.howMuchSpent.value = it },
            )

            QuestionType.WOULD_BUY_AGAIN -> YesNoCard(
                question = stringResource(id = R.string.ask_would_buy_again),
                answer = viewModel.wouldBuyAgain.collectAsState().value,
                onYesClick = { viewModel.setWouldBuyAgain(true); onAction() },
                onNoClick = { viewModel.setWouldBuyAgain(false); onAction() },
            )

            // Feedback edits also skip onAction, so the list stays put while the user types.
            QuestionType.FEEDBACK -> FeedbackForm(
                positiveFeedback = viewModel.positiveFeedback.collectAsState().value,
                contentDescription = viewModel.contentDescription.collectAsState().value,
                onFeedbackChange = { viewModel.setPositiveFeedback(it) },
                onContentDescriptionChange = { viewModel.setContentDescription(it) },
            )

            // A content rating left unanswered here is replaced by the overall rating when finish
            // builds the submission.
            QuestionType.CONTENT_RATING -> {
                RatingSection(
                    categories = RatingCategory.CONTENT,
                    rating = viewModel.contentRating.collectAsState().value,
                    callback = {
                        viewModel.setContentRating(it)
                        onAction()
                    },
                )
            }

            // Only one reason is held; finish wraps its id in a one-element list.
            QuestionType.CONTENT_REASON -> {
                ReasonList(
                    title = stringResource(id = R.string.content_reason),
                    reasons = CONTENT_REASONS,
                    selected = viewModel.contentReason.collectAsState().value,
                    onChange = {
                        viewModel.setContentReason(it)
                        onAction()
                    },
                )
            }

            QuestionType.SERVICE_RATING -> {
                RatingSection(
                    categories = RatingCategory.SERVICE,
                    rating = viewModel.serviceRating.collectAsState().value,
                    callback = {
                        viewModel.setServiceRating(it)
                        onAction()
                    },
                )
            }

            QuestionType.SERVICE_REASON -> {
                ReasonList(
                    title = stringResource(id = R.string.service_reason),
                    reasons = SERVICE_REASONS,
                    selected = viewModel.serviceReason.collectAsState().value,
                    onChange = {
                        viewModel.setServiceReason(it)
                        onAction()
                    },
                )
            }

            else -> {
            }
        }
    }

    /** Submits the answers given so far, as the back handler does. */
    fun submitRating(addFoodNotFresh: Boolean) = finish(addFoodNotFresh)

    /**
     * Reads every answer once at call time; later changes to the flows do not affect this
     * submission or its tracking event.
     */
    private fun finish(
        addFoodNotFresh: Boolean,
    ) {
        val order = viewModel.currentOrder()
        val newOverallRating = viewModel.overallRating.value.toInt()
        val newContentRating = viewModel.contentRating.value
        val newServiceRating = viewModel.serviceRating.value
        val newContentReason = viewModel.contentReason.value
        val newServiceReason = viewModel.serviceReason.value
        val newPositiveFeedback = viewModel.positiveFeedback.value
        val newContentDescription = viewModel.contentDescription.value
        // The elvis operator binds tighter than ||, so this reads as forceShoppedHere ||
        // (shoppedHereBefore ?: false). Forcing yields true even after a "no" answer, and an
        // unanswered question yields false.
        val newShoppedHereBefore: Boolean = viewModel.forceShoppedHere || viewModel.shoppedHereBefore.value ?: false
        val newBoughtAnythingElse = viewModel.boughtAnythingElse.value
        val howMuchSpent = viewModel.howMuchSpent.value
        // Swaps the decimal comma for a point so the amount parses as a float below; for example,
        // "12,50" becomes "12.50".
        val howMuchSpentStr = howMuchSpent.replace(",", ".")
        val newWouldBuyAgain = viewModel.wouldBuyAgain.value
        val newWentForSurpriseBag = viewModel.wentForSurpriseBag.value

        val intent = Intent()
        // The extra is present only when requested. When present, it is true only for the
        // not-fresh content reason on an order that allows the best-before explainer, and false
        // otherwise.
        if (addFoodNotFresh) {
            intent.putExtra(
                "FOOD_NOT_FRESH",
                newContentReason == Reason.CONTENT_NOT_FRESH && order?.canShowBestBeforeExplainer == true
            )
        }
        intent.putExtra("ORDER_RATING", newOverallRating)
        intent.putExtra("orderId", order?.orderId)

        // The result is set on every call, even without a current order, and before the submission
        // below. Calling finish again replaces it.
        requireActivity().setResult(128, intent)

        // The same reason ids are used for both the submitted rating and the tracking event.
        val positiveFeedback = newPositiveFeedback.map { reason -> reason.reasonId }

        // Without an order nothing is submitted, but the tracking event below is still sent.
        // Unanswered content or service ratings take the overall score; for example, overall 4
        // with no service answer submits service 4 with a null reason list.
        order?.let { currentOrder ->
            val orderRating =
                OrderRatingItem(
                    Rating(newOverallRating),
                    Rating(
                        newContentRating ?: newOverallRating, newContentReason?.let {
                            listOf(
                                it.reasonId
                            )
                        }),
                    Rating(
                        newServiceRating ?: newOverallRating, newServiceReason?.let {
                            listOf(
                                it.reasonId
                            )
                        }),
                    positiveFeedback,
                    newContentDescription,
                    shoppedHereBefore = newShoppedHereBefore,
                    boughtAnythingElse = newBoughtAnythingElse,
                    howMuchSpent = howMuchSpentStr,
                    wentForSurpriseBag = newWentForSurpriseBag,
                )

            // wouldBuyAgain goes to the view model beside the OrderRatingItem rather than inside
            // it.
            viewModel.submitOrderRating(
                orderId = currentOrder.orderId,
                orderRating = orderRating,
                wouldBuyAgain = newWouldBuyAgain,
            )
        }

        // Applies the same fallback to the overall score as the submission, so the tracked content
        // and service ratings match what was sent.
        val eventParams = hashMapOf<EventParam, Any>(
            EventParam.OVERALL to newOverallRating,
            EventParam.CONTENT to (newContentRating ?: newOverallRating),
            EventParam.SERVICE to (newServiceRating ?: newOverallRating),
        )
        // Takes the "source" entry from the saved state, defaults to ORDER when it is absent, and
        // tracks its value field.
        eventParams[EventParam.SOURCE] =
            (viewModel.savedStateHandle.get<OrderSource>("source") ?: OrderSource.ORDER).value
        eventParams[EventParam.POSITIVE_FEEDBACK] = positiveFeedback

        // Optional answers are added only when present, so a missing key means unanswered rather
        // than false.
        newContentReason?.let { eventParams[EventParam.CONTENT_REASON] = newContentReason.reasonId }
        newServiceReason?.let { eventParams[EventParam.SERVICE_REASON] = newServiceReason.reasonId }
        eventParams[EventParam.CONTENT_DESCRIBED] = newContentDescription.isNotEmpty()

        order?.let { eventParams[EventParam.ORDER_ID] = it.orderId }
        newBoughtAnythingElse?.let { eventParams[EventParam.BOUGHT_ANYTHING_ELSE] = newBoughtAnythingElse }
        // Uses the raw answer rather than newShoppedHereBefore, so forceShoppedHere does not
        // change the tracked value and an unanswered question is left out.
        viewModel.shoppedHereBefore.value?.let { eventParams[EventParam.SHOPPED_HERE_BEFORE] = it }
        newWouldBuyAgain?.let { eventParams[EventParam.WOULD_BUY_AGAIN] = newWouldBuyAgain }
        newWentForSurpriseBag?.let { eventParams[EventParam.WENT_FOR_SURPRISE_BAG] = newWentForSurpriseBag }
        // Checks the raw input for emptiness but parses the normalised string; for example, "3,5"
        // is tracked as 3.5f.
        if (howMuchSpent.isNotEmpty()) eventParams[EventParam.HOW_MUCH_SPENT] = howMuchSpentStr.toFloat()

        order?.orderType?.let { eventParams[EventParam.ITEM_TYPE] = it }
        order?.pickupInterval?.pickupWindowStartSecond?.let { eventParams[EventParam.PICKUP_WINDOW_START_SECOND] = it }

        // Tracked on every call of finish, including back and close, not only on submit.
        viewModel.trackingSink.track(TrackingEvent.CORE_PURCHASE_RATED, eventParams)
    }
}
