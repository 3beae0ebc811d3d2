package feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class FeedbackViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
) : ViewModel()
