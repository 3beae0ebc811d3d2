package app.testing

import android.view.View
import android.view.ViewGroup
import app.auth2.UserPrefs
import app.backend.SeedData
import com.app.tgtg.activities.main.MainActivity
import home.MainTab

/**
 * Signs in, starts the app and opens the Browse tab; [withPlace] first stores the user's place, as
 * the location picker does, around which the list loads.
 */
fun openBrowse(withPlace: Boolean = true): MainActivity {
    signIn()
    val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
    if (withPlace) UserPrefs.saveLatLng(SeedData.CENTER_LATITUDE, SeedData.CENTER_LONGITUDE)
    main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.BROWSE.ordinal + 1).performClick()
    AppDriver.settle()
    return main
}

/** The first view of type [T] under [view], depth first. */
inline fun <reified T : View> first(view: View): T? = firstOf(view, T::class.java) as T?

fun firstOf(view: View, type: Class<*>): View? {
    if (type.isInstance(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) firstOf(view.getChildAt(i), type)?.let { return it }
    return null
}
