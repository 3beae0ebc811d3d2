package app.telvarex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager

/**
 * Exposes LiveData observed by the money saved screen.
 */
class TelvaRexViewModel(
    val userRepository: UserRepository,
    public val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    val telvaRexState = MutableLiveData<Any?>()
    val loading = MutableLiveData<Boolean>()

    // same instance as loading
    val loadingState = loading
    val errorState = MutableLiveData<Any?>()
}
