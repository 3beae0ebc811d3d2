package app.platform

import android.os.Build

/** Checks of the Android version the app runs on. */
object PlatformVersion {
    /** True from Android 10, whose platform handles the newer APIs the app uses. */
    @JvmStatic
    fun isModernPlatform(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
