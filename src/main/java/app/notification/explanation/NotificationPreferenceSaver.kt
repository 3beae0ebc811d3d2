/*
 * Writes the enabled flag fixed at construction to the view model's user repository.
 */
package app.notification.explanation

class NotificationPreferenceSaver(
    private val viewModel: NotificationViewModel,
    private val enabled: Boolean
) {
    suspend fun save() {
        viewModel.userRepository.setNotificationsEnabled(enabled)
    }
}
