// Stand-in for a store service: Play's in-app update entry point (com.google.android.play:app-update).
// The library's own manager asks the Play Store, which is not there under Robolectric; this class
// takes the factory's name so the app's own call AppUpdateManagerFactory.create(context) gets the
// library's FakeAppUpdateManager instead, one per application. It reports no update until a test
// sets one on it (setUpdateAvailable...).
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

/** Hands out the in-app update manager of the application. */
object AppUpdateManagerFactory {

    private var application: Context? = null
    private var manager: FakeAppUpdateManager? = null

    @JvmStatic
    @Synchronized
    fun create(context: Context): AppUpdateManager {
        val app = context.applicationContext
        if (manager == null || application !== app) {
            application = app
            manager = FakeAppUpdateManager(app)
        }
        return manager!!
    }
}
