/*
 * Observer callback for the web sign-up screen, chosen by index. Index 0 receives the onboarding
 * settings and loads the onboarding URL into the screen's WebView. Other indices receive the store
 * URL; when it is present, they open the main activity at the store destination with custom
 * transitions.
 */
package app.obnedor.storelogin

import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragmentWeb
import com.app.tgtg.customview.WebView
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import kotlin.jvm.functions.Function1
import app.util.Destination
import app.util.MainActivityLauncher

class StoreSignupWebLambda(
    val fragment: StoreSignupFragmentWeb,
    val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val query =
                    (p1 as MyStoreOnboardingSettingsResponse).myStoreOnboardingUrl
                // A null onboarding URL leaves the WebView untouched.
                if (query != null) {
                    // The binding must still exist, so this must only run while the view is alive,
                    // or the !! throws.
                    val binding = fragment.binding!!
                    (binding.content as WebView).loadUrl(query)
                }
            }
            else -> if ((p1 as String?) != null) {
                val activity = fragment.activity as StoreLoginActivity
                val launcher = MainActivityLauncher(activity)
                launcher.destination = Destination.MY_STORE
                launcher.enterAnimation = 2130772020
                launcher.exitAnimation = 2130772021
                launcher.launch()
            }
        }
    }
}
