/*
 * View model for the user referral screen, holding the injected repositories and LiveData for
 * loading state and country.
 */
package app.userreferral.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.EventTrackingManager
import app.data.repository.UserRepository
import com.app.tgtg.R
import java.util.Locale

class UserReferralViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val mutableLoading = MutableLiveData<Boolean>()
    /**
     * This is the same instance as mutableLoading, so values set by loadMePage reach its
     * observers.
     */
    val loading: MutableLiveData<Boolean> = mutableLoading

    val mutableCountry = MutableLiveData<String>()

    fun countryName(context: Context): String? =
        try {
            // Builds a Locale from an empty language and the ISO country code to get its display
            // name. A null code yields null, and any exception falls back to the generic country
            // string.
            userRepository.getCurrentUser().countryIso?.let { Locale("", it).displayCountry }
        } catch (e: Exception) {
            context.getString(R.string.country)
        }

}
