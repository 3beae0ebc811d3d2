package app.discover.rows

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * Holds the repository JobBucketView reads app settings from.
 */
class DiscoverViewModel(val userRepository: UserRepository) : ViewModel() {
}
