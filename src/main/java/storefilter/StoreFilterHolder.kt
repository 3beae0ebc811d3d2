package storefilter

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * Holds the store filter of a screen; its user repository is set right after it is built.
 */
class StoreFilterHolder : ViewModel() {
    lateinit var userRepository: UserRepository
}
