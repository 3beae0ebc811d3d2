// Stand-in for the app's backend: support (contact requests, their files and refund choices),
// store recommendations and onboarding, demographics answers, and the plain web pages the app's
// web view opens, computed from the server's users and orders.
package app.backend

import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** Support answers for the users of [server]; reads its live data on every call. */
class BackendSupport(private val server: BackendServer) {

    /** A support request as received, with what became of it. */
    class SupportRequest(
        val id: String,
        val email: String,
        val request: ConsumerSupportRequest,
        val refundOptions: List<RefundType>,
    ) {
        @Volatile var confirmed = false
        @Volatile var refundChoice: RefundType? = null
    }

    private val ids = AtomicInteger(1)

    /** Support requests received (contact form and store recommendations), oldest first. */
    val requests = CopyOnWriteArrayList<SupportRequest>()

    /** Files uploaded for support requests: file id to the part's file name. */
    val uploadedFiles = ConcurrentHashMap<String, String>()

    /** Business support requests received, with the sender's e-mail, oldest first. */
    val businessRequests = CopyOnWriteArrayList<Pair<String, BusinessSupportRequest>>()

    /** Ids of the orders support refunds automatically; none until a test marks one. */
    val refundableOrders: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The last demographics answers each user sent, merged over earlier ones. */
    val demographics = ConcurrentHashMap<String, UserDemographicsUpdate>()

    /** Address of the plain page [name] on this server. */
    fun pageUrl(name: String): String = server.url + "pages/" + name

    /** The plain page [name], or null when there is none. */
    fun page(name: String): String? {
        val title = PAGES[name] ?: return null
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>$title page of the local server.</p></body></html>"
    }

    /** Records a contact request of [email]; a refundable order of the user gets refund options. */
    fun submit(email: String, request: ConsumerSupportRequest): ConsumerSupportResponse {
        if (!request.isRecommendation && request.message.isNullOrBlank()) throw ApiFailure(400, "MESSAGE_MISSING", "The message is empty")
        request.fileIds.orEmpty().forEach { if (!uploadedFiles.containsKey(it)) throw ApiFailure(400, "UNKNOWN_FILE", "No uploaded file $it") }
        val orderId = request.orderId
        if (orderId != null && server.orders[email].orEmpty().none { it.orderId == orderId }) {
            throw ApiFailure(404, "ORDER_NOT_FOUND", "No order $orderId")
        }
        val refundable = orderId != null && orderId in refundableOrders &&
            requests.none { it.request.orderId == orderId && it.refundChoice != null }
        val options = if (refundable) listOf(RefundType.VOUCHER, RefundType.ORIGINAL_PAYMENT, RefundType.REFUSE_REFUND) else emptyList()
        val saved = SupportRequest("sr" + ids.getAndIncrement(), email, request, options)
        requests += saved
        return ConsumerSupportResponse(saved.id, options.ifEmpty { null })
    }

    /** Confirms the request [id] of [email]. */
    fun confirm(email: String, id: String) {
        own(email, id).confirmed = true
    }

    /** Stores the refund [choice] for the request; the order is then refunded. A second choice is refused. */
    fun chooseRefund(email: String, choice: ConsumerRefundChoiceRequest): RefundResponse {
        val request = own(email, choice.supportRequestId)
        if (!request.confirmed) throw ApiFailure(409, "REQUEST_NOT_CONFIRMED", "Confirm the request first")
        if (choice.refundType !in request.refundOptions) throw ApiFailure(400, "REFUND_NOT_OFFERED", "No ${choice.refundType} for this request")
        if (request.refundChoice != null) throw ApiFailure(409, "REFUND_ALREADY_CHOSEN", "A refund was already chosen")
        request.refundChoice = choice.refundType
        if (choice.refundType != RefundType.REFUSE_REFUND) {
            server.orders[email].orEmpty().firstOrNull { it.orderId == request.request.orderId }?.state = OrderState.AUTO_REFUNDED
        }
        return RefundResponse("SUCCESS", choice.refundType)
    }

    /** Stores the files of a multipart upload ([body] of content type [contentType]); returns their ids. */
    fun upload(contentType: String?, body: String): List<String> {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw ApiFailure(400, "BAD_REQUEST", "Not a multipart upload")
        val names = body.split("--$boundary").mapNotNull { part ->
            FILE_NAME.find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
        }
        if (names.isEmpty()) throw ApiFailure(400, "NO_FILES", "No file in the upload")
        return names.map { name -> ("f" + ids.getAndIncrement()).also { uploadedFiles[it] = name } }
    }

    /** The demographic questions still to ask [email]: none once declined, else each neither answered nor skipped. */
    fun demographicScreens(email: String): List<String> {
        val given = demographics[email] ?: UserDemographicsUpdate()
        if (given.skipCollectionFlow == true) return emptyList()
        return listOfNotNull(
            "gender".takeIf { given.gender == null && given.skipGender != true },
            "date_of_birth".takeIf { given.dateOfBirth == null && given.skipDateOfBirth != true },
            "postal_code".takeIf { given.postalCodeHome == null && given.skipPostalCodeHome != true },
        )
    }

    /** Merges the answers [update] of [email] over the ones sent before. */
    fun updateDemographics(email: String, update: UserDemographicsUpdate) {
        val old = demographics[email] ?: UserDemographicsUpdate()
        demographics[email] = UserDemographicsUpdate(
            skipFoodPreferences = update.skipFoodPreferences ?: old.skipFoodPreferences,
            skipGender = update.skipGender ?: old.skipGender,
            skipDateOfBirth = update.skipDateOfBirth ?: old.skipDateOfBirth,
            skipPostalCodeHome = update.skipPostalCodeHome ?: old.skipPostalCodeHome,
            skipPostalCodeWork = update.skipPostalCodeWork ?: old.skipPostalCodeWork,
            skipCollectionFlow = update.skipCollectionFlow ?: old.skipCollectionFlow,
            foodPreferences = update.foodPreferences ?: old.foodPreferences,
            gender = update.gender ?: old.gender,
            dateOfBirth = update.dateOfBirth ?: old.dateOfBirth,
            postalCodeHome = update.postalCodeHome ?: old.postalCodeHome,
            postalCodeWork = update.postalCodeWork ?: old.postalCodeWork,
        )
    }

    private fun own(email: String, id: String?): SupportRequest =
        requests.firstOrNull { it.id == id && it.email == email } ?: throw ApiFailure(404, "SUPPORT_REQUEST_NOT_FOUND", "No support request $id")

    companion object {
        /** The plain pages served under /pages/, by name, with their titles. */
        val PAGES = mapOf(
            "blog" to "Blog",
            "careers" to "Careers",
            "terms" to "Terms and conditions",
            "privacy" to "Privacy policy",
            "store-signup" to "Sign up your store",
            "my-store" to "My store",
        )

        private val FILE_NAME = Regex("filename=\"([^\"]*)\"")
    }
}
