package app.accountdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.UserData

/**
 * Errors from saving and loading are posted to the same live data, which observers read through
 * errorEvents.
 */
class UserViewModel(
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    private val errors = MutableLiveData<Throwable>()

    /**
     * This is the same instance as errors, so observers here get every failure from saveUserData
     * and loadUser.
     */
    val errorEvents: MutableLiveData<Throwable> = errors

    // Separate live data, only created on first access
    private val lazyErrors: MutableLiveData<Throwable> by lazy { MutableLiveData() }


    suspend fun saveUserData(data: UserData) {
        val result = userRepository.updateUser(data)
        // A successful result has no exception, so nothing is posted.
        result.exceptionOrNull()?.let { errors.k(it) }
    }

    suspend fun loadUser() {
        try {
            userRepository.fetchUser()
        } catch (e: Exception) {
            errors.k(e)
        }
    }


    fun trackEvent(
        event: TrackingEvent,
        props: Map<String, Any>?
    ) = eventTrackingManager.trackEvent(event, props)


    /**
     * Returns lazyErrors, which is a different live data from errorEvents and is created on first
     * call.
     */
    fun getErrors(): MutableLiveData<Throwable> = lazyErrors
}
