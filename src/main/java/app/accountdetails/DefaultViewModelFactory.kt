package app.accountdetails

import androidx.lifecycle.MutableLiveData

/**
 * Shared instance in FACTORY; each call returns a new MutableLiveData.
 */
class DefaultViewModelFactory : () -> MutableLiveData<Any?> {
    companion object {
        val FACTORY: DefaultViewModelFactory = DefaultViewModelFactory()
    }

    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
