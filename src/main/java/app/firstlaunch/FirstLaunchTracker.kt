package app.firstlaunch

import androidx.lifecycle.MutableLiveData

/**
 * Live data a view model uses to hand values (events, flags) to the screen that observes it.
 */
open class FirstLaunchTracker<T> : MutableLiveData<T>()
