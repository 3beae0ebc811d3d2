/*
 * Sends the address for the current order to the repository. Based on the validation answer, it
 * either posts the response for correction or adopts and persists the address and sets the price
 * event.
 */
package app.checkout2

import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import app.auth2.UserPrefs

class ValidateAddressCoroutine(
    private val outerViewModel: CheckoutViewModel,
    private val savedAddress: UserAddress
) {
    suspend fun validate() {
        // Nothing is sent without an order id.
        val orderId = outerViewModel.getOrderId() ?: return
        
        val result = outerViewModel.orderRepository.updateOrderAddress(orderId, savedAddress)
        result.onSuccess { response ->
            val invalidFields = response.invalidFieldsList
            
            // A null invalid-field list posts an empty response, and a non-empty one or any
            // doubtful fields post the response itself. The address is accepted only when the
            // invalid list is empty and the doubtful list is empty or null.
            if (invalidFields == null) {
                outerViewModel.charityEvent.postValue(UserAddressValidationResponse())
            } else if (invalidFields.isEmpty() == false) {
                outerViewModel.charityEvent.postValue(response)
            } else {
                val doubtful = response.doubtfulFields
                if (doubtful?.isEmpty() == false) {
                    outerViewModel.charityEvent.postValue(response)
                } else {
                    // Save the validated address
                    outerViewModel.address = savedAddress
                    
                    UserPrefs.saveUserAddress(savedAddress)
                    
                    outerViewModel.priceEvent.value = true
                    outerViewModel.addressValidation = null
                }
            }
        }
        result.exceptionOrNull()?.let { exc ->
            outerViewModel.errorEvent.value = exc
            // On failure an empty response is posted alongside the error, so listeners of this
            // event also get an answer.
            outerViewModel.charityEvent.postValue(UserAddressValidationResponse(null, null))
        }
    }
}
