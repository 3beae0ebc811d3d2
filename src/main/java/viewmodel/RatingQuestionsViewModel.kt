package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import app.store.QuestionType
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import reasons.Reason

/**
 * Answers of the order rating screen. The order comes under "order" in the saved state, the
 * overall stars under "rating" and where the rating started under "source".
 */
class RatingQuestionsViewModel(
    val savedStateHandle: SavedStateHandle,
    private val apiService: ApiService,
    val trackingSink: EventTrackingManager,
) : ViewModel() {

    fun currentOrder(): Order? = savedStateHandle.get<Order>("order")

    /** A user who already shopped at the store is counted as such whatever they answer. */
    val forceShoppedHere: Boolean get() = savedStateHandle.get<Boolean>("shoppedHereBefore") == true

    val currency: String? get() = savedStateHandle.get<String>("currency")

    val questionTypes: StateFlow<List<QuestionType>> = MutableStateFlow(QuestionType.entries.toList())

    /** The questions asked, one pager page each. */
    val questions: StateFlow<List<QuestionType>> get() = questionTypes

    /** Whether the pager page at [position] holds a question. */
    fun isQuestionShown(position: Int): Boolean = questions.value.getOrNull(position) != null

    val overallRating = MutableStateFlow(savedStateHandle.get<Int>("rating")?.toFloat() ?: 0f)

    private val _contentRating = MutableStateFlow<Int?>(null)
    val contentRating: StateFlow<Int?> = _contentRating.asStateFlow()
    private val _serviceRating = MutableStateFlow<Int?>(null)
    val serviceRating: StateFlow<Int?> = _serviceRating.asStateFlow()
    private val _contentReason = MutableStateFlow<Reason?>(null)
    val contentReason: StateFlow<Reason?> = _contentReason.asStateFlow()
    private val _serviceReason = MutableStateFlow<Reason?>(null)
    val serviceReason: StateFlow<Reason?> = _serviceReason.asStateFlow()
    private val _positiveFeedback = MutableStateFlow<List<Reason>>(emptyList())
    val positiveFeedback: StateFlow<List<Reason>> = _positiveFeedback.asStateFlow()
    private val _contentDescription = MutableStateFlow("")
    val contentDescription: StateFlow<String> = _contentDescription.asStateFlow()
    private val _shoppedHereBefore = MutableStateFlow<Boolean?>(null)
    val shoppedHereBefore: StateFlow<Boolean?> = _shoppedHereBefore.asStateFlow()
    private val _wentForSurpriseBag = MutableStateFlow<Boolean?>(null)
    val wentForSurpriseBag: StateFlow<Boolean?> = _wentForSurpriseBag.asStateFlow()
    private val _boughtAnythingElse = MutableStateFlow<Boolean?>(null)
    val boughtAnythingElse: StateFlow<Boolean?> = _boughtAnythingElse.asStateFlow()
    private val _wouldBuyAgain = MutableStateFlow<Boolean?>(null)
    val wouldBuyAgain: StateFlow<Boolean?> = _wouldBuyAgain.asStateFlow()

    /** Typed as text so a half-typed amount is kept as it is. */
    val howMuchSpent = MutableStateFlow("")

    fun setContentRating(value: Int) { _contentRating.value = value }
    fun setServiceRating(value: Int) { _serviceRating.value = value }
    fun setContentReason(value: Reason) { _contentReason.value = value }
    fun setServiceReason(value: Reason) { _serviceReason.value = value }
    fun setPositiveFeedback(value: List<Reason>) { _positiveFeedback.value = value }
    fun setContentDescription(value: String) { _contentDescription.value = value }
    fun setShoppedHereBefore(value: Boolean) { _shoppedHereBefore.value = value }
    fun setWentForSurpriseBag(value: Boolean) { _wentForSurpriseBag.value = value }
    fun setBoughtAnythingElse(value: Boolean) { _boughtAnythingElse.value = value }
    fun setWouldBuyAgain(value: Boolean) { _wouldBuyAgain.value = value }

    private val _sent = MutableStateFlow<Boolean?>(null)

    /** Null until a rating was sent; then whether the backend took it. */
    val sent: StateFlow<Boolean?> = _sent.asStateFlow()

    /**
     * Sends the rating, then the would-buy-again answer when there is one. A rating without
     * overall stars is not sent.
     */
    fun submitOrderRating(orderId: String, orderRating: OrderRatingItem, wouldBuyAgain: Boolean?) {
        if (orderRating.overallRating.rating < 1) return
        viewModelScope.launch {
            val rated = apiService.rateOrder(orderId, orderRating).isSuccess
            if (rated && wouldBuyAgain != null) {
                apiService.markWouldBuyAgain(orderId, WouldBuyAgainRequest(wouldBuyAgain))
            }
            _sent.value = rated
        }
    }
}
