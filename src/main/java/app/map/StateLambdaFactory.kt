package app.map

import androidx.lifecycle.MutableLiveData

/**
 * Shared lambda instances. Every UNIT_ entry is a no-op, and every LIVE_DATA_ entry makes a fresh
 * empty MutableLiveData on each call.
 */
object StateLambdaFactory {
    val UNIT_0: (() -> Unit) = { }

    val LIVE_DATA_6: (() -> MutableLiveData<Any>) = { MutableLiveData() }

    val UNIT_1: (() -> Unit) = { }

    val UNIT_2: (() -> Unit) = { }

    val LIVE_DATA_7: (() -> MutableLiveData<Any>) = { MutableLiveData() }

    val LIVE_DATA_8: (() -> MutableLiveData<Any>) = { MutableLiveData() }

    val LIVE_DATA_9: (() -> MutableLiveData<Any>) = { MutableLiveData() }

    val UNIT_3: (() -> Unit) = { }

    val UNIT_4: (() -> Unit) = { }

    val UNIT_5: (() -> Unit) = { }

    /** Retries of the list loaders' error states (the list screen sets its own reload in their place). */
    val ITEM_LIST_NO_LOCATION: (() -> Unit) = { }

    val ITEM_LIST_RETRY: (() -> Unit) = { }

    val ITEM_PAGE_NO_LOCATION: (() -> Unit) = { }

    val ITEM_PAGE_RETRY: (() -> Unit) = { }
}
