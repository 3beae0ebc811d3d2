package analytics

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Describes the device the app runs on, as reported with analytics events.
 */
class DeviceInfo(private val context: Context) {
    val model: String get() = Build.MODEL ?: ""
    val osVersion: String get() = Build.VERSION.RELEASE ?: ""
    val language: String get() = Locale.getDefault().language
}
