package app.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CrashLogTree : Timber.Tree() {

    // Error logs that carry a throwable are reported to Crashlytics
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only error-priority logs with a throwable reach Crashlytics, and all other logs are
        // dropped, including errors without a throwable.
        if (priority == Log.ERROR && t != null) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(message)
            crashlytics.recordException(t)
        }
    }
}
