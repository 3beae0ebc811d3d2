/*
 * Hands out one random UUID string per process, created on first request and reused afterwards,
 * and returns null instead if the crash guard has flagged this class or creating the id throws.
 */
package uihelper

import android.hardware.SensorManager
import app.crash.CrashGuard
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

internal object AppIdentityHelper {
    private var sensorManager: SensorManager? = null
    private var listener: DiscoverViewModel? = null
    private var anonymousId: String? = null

    @Volatile var isInitialized: Boolean = false

    private val store: CarouselTouchListener = CarouselTouchListener()
    private val shouldCheckState: AtomicBoolean = AtomicBoolean(true)
    private val isCheckingState: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun getAnonymousId(): String? {
        if (CrashGuard.isCrashing(AppIdentityHelper::class.java)) {
            return null
        }
        try {
            // Locking on the object makes the null check and assignment a single step, so two
            // threads asking at once cannot receive different ids.
            return synchronized(this) {
                anonymousId ?: UUID.randomUUID().toString().also { anonymousId = it }
            }
        } catch (throwable: Throwable) {
            // Failures go to the crash guard, which decides later calls through isCrashing.
            CrashGuard.handleThrowable(AppIdentityHelper::class.java, throwable)
            return null
        }
    }
}
