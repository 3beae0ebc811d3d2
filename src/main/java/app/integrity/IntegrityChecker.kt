package app.integrity

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import com.facebook.appevents.ml.ModelManager as ModelRunner
import com.facebook.appevents.ml.ModelManager.Task as ModelTask

object IntegrityChecker {
    private var loaded = false
    private var enabled = false

    /**
     * True when the integrity model's verdict for [purpose] is anything other than "none".
     * Returns false when this object is marked as crashing or the check itself throws.
     */
    fun detectIssue(purpose: String): Boolean {
        // Once this object is marked as crashing, every check reports no issue without running the
        // model.
        if (CrashShield.isObjectCrashing(this)) return false
        return try {
            "none" != predictVerdict(purpose)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }

    // Yields null when the prediction could not run, which detectIssue reports as an issue.
    private fun predictVerdict(purpose: String): String? {
        if (CrashShield.isObjectCrashing(this)) return null
        return try {
            // The model always gets a fixed 30-value input of zeros, so its verdict depends only
            // on purpose.
            val dense = FloatArray(30) { 0f }
            val result = ModelRunner.predict(
                ModelTask.MTML_INTEGRITY_DETECT,
                arrayOf(dense),
                arrayOf(purpose)
            )
            // An empty model result counts as "none", which is no issue. A failed run returns null
            // instead.
            result?.get(0) ?: "none"
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            null
        }
    }
}
