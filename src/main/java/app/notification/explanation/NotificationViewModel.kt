/*
 * A view model whose only member is the user repository it exposes to callers.
 */
package app.notification.explanation

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class NotificationViewModel(
    val userRepository: UserRepository
) : ViewModel()
