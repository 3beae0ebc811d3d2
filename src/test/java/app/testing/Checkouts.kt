package app.testing

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity

/**
 * Signs [email] in, runs [before], then from the app's start opens "Bread and pastries" from the
 * feed and taps its buy button: the item screen under its checkout sheet.
 */
fun openCheckout(email: String, before: () -> Unit = {}): ItemViewActivity {
    signIn(email)
    before()
    val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
    var view: View? = AppDriver.find(main.window.decorView, "Bread and pastries")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
    AppDriver.settle(300)
    val item = AppDriver.start(AppDriver.nextStarted(main)!!) as ItemViewActivity
    item.findViewById<View>(R.id.btnPositive).performClick()
    AppDriver.settle()
    return item
}
