package app.accountdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.UserData

/**
 * Errors from saving and loading are posted to the same live data, which observers read through
 * errorEvents.
 */
class UserViewModel(
    val userRepository: UserRepository,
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
        result.exceptionOrNull()?.let { errors.setValue(it) }
    }

    suspend fun loadUser() {
        try {
            userRepository.fetchUser()
        } catch (e: Exception) {
            errors.setValue(e)
        }
    }

    /** Failures of saving and loading, as observed by the account details screen. */
    val events: MutableLiveData<Throwable>
        get() = errors

    private val profile = MutableLiveData<Any?>()

    /** The profile shown on the account details screen; the screen posts it on every start. */
    fun userLiveData(): MutableLiveData<Any?> = profile

    /**
     * Saves a new birth date, or removes it when clearBirthDate is true; a null flag counts as a
     * new date.
     */
    fun updateBirthDate(birthDate: String, clearBirthDate: Boolean?) {
        viewModelScope.launch {
            val data = userRepository.getUserData()
            saveUserData(data.copy(birthDate = if (clearBirthDate == true) null else birthDate))
            profile.setValue(userRepository.getProfile())
        }
    }

    /** Saves changed user data in the view model's scope and refreshes the shown profile. */
    fun save(data: UserData, onSaved: () -> Unit) {
        viewModelScope.launch {
            val result = userRepository.updateUser(data)
            result.exceptionOrNull()?.let { errors.setValue(it) }
            if (result.isSuccess) {
                profile.setValue(userRepository.getProfile())
                onSaved()
            }
        }
    }


    fun trackEvent(
        event: TrackingEvent,
        props: Map<*, Any>?
    ) = eventTrackingManager.trackEvent(event, props)


    /**
     * Returns lazyErrors, which is a different live data from errorEvents and is created on first
     * call.
     */
    fun getErrors(): MutableLiveData<Throwable> = lazyErrors
}
