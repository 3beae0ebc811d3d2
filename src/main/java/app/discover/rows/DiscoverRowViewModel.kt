/*
 * Gives rows that fetch this ViewModel from their activity one shared UserRepository.
 */
package app.discover.rows

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

class DiscoverRowViewModel(val userRepository: UserRepository) : ViewModel()
