package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import kotlinx.coroutines.launch

/** View model of the onboarding and opt-in screens: saves the user's opt-in answers. */
class OnboardingViewModel(val userRepository: UserRepository) : ViewModel() {

    fun saveNewsletterOptIn(optIn: Boolean) {
        viewModelScope.launch { userRepository.setNewsletterOptIn(optIn) }
    }
}
