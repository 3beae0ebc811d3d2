/*
 * Collects a store recommendation form and submits it as a consumer support request marked as a
 * recommendation. sendStoreDetails joins the store fields into one text and hands it to
 * sendSuggestion, which sets the message field, posts loading true and starts a coroutine running
 * submitContactRequest. That request reads the name, email and message fields set by the form
 * listeners, so they must be filled before sending. Outcomes reach observers only through
 * loadingEvents, successEvents and errorEvents.
 */
package app.obnedor.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import country.CountryCode
import app.map.LatLngEventWrapper
import repository.ContactUsRepository
import app.data.repository.UserRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent

class ContactUsViewModel(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val contactUsRepository: ContactUsRepository,
) : ViewModel() {
    val errorEvents = MutableLiveData<LatLngEventWrapper<Throwable>>()
    val loadingEvents = MutableLiveData<LatLngEventWrapper<Boolean>>()
    var firstName = ""
    var lastName = ""
    var email = ""
    var phoneNumber = ""
    var message = ""
    val successEvents = MutableLiveData<LatLngEventWrapper<Boolean>>()

    /** Dialling code of the phone number, without "+". */
    var phoneCountryCode = ""
    var comment = ""

    /** Name of the store being recommended. */
    var storeName = ""

    fun updatePhoneCountryCode(code: String) {
        // Strips every "+", so "+44" is stored as "44"; sendStoreDetails adds a single "+" back in
        // front.
        phoneCountryCode = code.replace("+", "")
    }

    /** Sends the recommended store's contact details from the form. */
    fun sendStoreDetails() {
        // The phone is included only when non-empty and becomes "+" plus code plus number: code
        // "44" and number "7700" give "+447700". An empty phone becomes null.
        val details = listOf(storeName, comment, phoneNumber.takeIf { it.isNotEmpty() }?.let { "+$phoneCountryCode$it" })
        // Nulls and empty entries are dropped before joining: "Cafe", "" and null give just
        // "Cafe". The empty subject means the message is the joined details alone.
        sendSuggestion("", null, details.filter { !it.isNullOrEmpty() }.joinToString(", "))
    }

    /** Sends a store suggestion with [message]; the subject and reason only label the request. */
    fun sendSuggestion(subject: String, reason: ContactReason?, message: String) {
        // Overwrites any message typed earlier: subject "A" and message "B" give "A: B", while an
        // empty subject leaves "B".
        this.message = listOf(subject, message).filter { it.isNotEmpty() }.joinToString(": ")
        loadingEvents.setValue(LatLngEventWrapper(true))
        // A missing country ISO becomes an empty string rather than null.
        val country = userRepository.getUserSettings().countryIso.orEmpty()
        viewModelScope.launch {
            // trim removes the separating space when one name is empty, so "" and "Doe" give
            // "Doe".
            submitContactRequest("$firstName $lastName".trim(), email, CountryCode(country))
        }
    }

    suspend fun submitContactRequest(
        customerName: String,
        customerEmail: String,
        countryCode: CountryCode,
    ) {
        val consumerSupportRequest =
            ConsumerSupportRequest(
                countryCode = countryCode,
                customerEmail = customerEmail,
                customerName = customerName,
                message = message.ifEmpty { null },
                isRecommendation = true,
            )

        val result = contactUsRepository.submitRequest(consumerSupportRequest)
        if (result.isSuccess) {
            loadingEvents.setValue(LatLngEventWrapper(false))
            // Tracking runs before successEvents is set, so the event is recorded before observers
            // react to success.
            eventTrackingManager.track(
                TrackingEvent.ACTION_STORE_SUBMIT,
                EventParam.TYPE,
                "Recommendation",
            )
            successEvents.setValue(LatLngEventWrapper(true))
        }
        result.exceptionOrNull()?.let { throwable ->
            loadingEvents.setValue(LatLngEventWrapper(false))
            errorEvents.setValue(LatLngEventWrapper(throwable))
        }
    }
}
