// Stand-in for an unavailable library internal: the logging library's tree under its minified name, handing on to Timber.
package wd

import timber.log.Timber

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
