package app.obnedor.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import country.CountryCode
import app.map.LatLngEventWrapper
import repository.ContactUsRepository
import app.data.repository.UserRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent

/**
 * Holds the contact form fields and reports loading, success and error through one-shot event
 * wrappers.
 */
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

    suspend fun submitContactRequest(
        customerName: String,
        customerEmail: String,
        countryCode: CountryCode,
    ) {
        // The request is always marked as a recommendation, regardless of the form contents.
        val consumerSupportRequest =
            ConsumerSupportRequest(
                countryCode = countryCode,
                customerEmail = customerEmail,
                customerName = customerName,
                isRecommendation = true,
            )

        val result = contactUsRepository.submitRequest(consumerSupportRequest)
        // Loading is cleared before success is tracked and posted, so observers never see success
        // while loading is still on.
        if (result.isSuccess) {
            loadingEvents.i(LatLngEventWrapper(false))
            eventTrackingManager.track(
                TrackingEvent.ACTION_STORE_SUBMIT,
                EventParam.TYPE,
                "Recommendation",
            )
            successEvents.i(LatLngEventWrapper(true))
        }
        // A failed result clears loading too, then posts its throwable; exactly one of the two
        // branches runs.
        result.exceptionOrNull()?.let { throwable ->
            loadingEvents.i(LatLngEventWrapper(false))
            errorEvents.i(LatLngEventWrapper(throwable))
        }
    }
}
