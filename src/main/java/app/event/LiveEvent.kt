package app.event

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData of one-off events (navigation, errors, results) that a screen reacts to; [post] may
 * be called from any thread.
 */
class LiveEvent<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)

    /** [post] under the name the payment sheet's dialog actions use. */
    fun k(value: T) = post(value)
}
