package wd

import timber.log.Timber

/** The app's logger under the short name the first commit's code calls it by: Timber's forest. */
class c_2 {
    companion object {
        @JvmField
        val a = Log()
    }

    class Log {
        fun e(t: Throwable) = Timber.e(t)

        fun a(message: String) = Timber.d(message)
    }
}
