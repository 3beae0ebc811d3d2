/*
 * Opens the opt-in screen in re-opt-in mode as a Runnable, so it can be posted and run later. The
 * constructor code chooses what the screen offers: 0 sends "newsletter" and any other value sends
 * "push". Both branches pass the same context and use the same swipe-up transition, so the opt-in
 * type extra is the only difference between them.
 */
package app.home

import android.content.Intent

import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity

import app.navigation.ActivityTransitions.customAnimation as transitionOptions

import app.optin.OptInContext

class OptInLaunchRunnable(
    private val activity: MainActivity,
    private val optInType: Int
) : Runnable {
    
    override fun run() {
        when (optInType) {
            0 -> {
                val navigator = activity.navigator
                // The intent is built from, and started by, the activity held by the navigator,
                // not the constructor's activity.
                val act = navigator.activity
                val intent = Intent(act, OptInActivity::class.java).apply {
                    // OptInActivity reads these string keys, so they must match what it expects.
                    putExtra("OPT_IN_TYPE", "newsletter")
                    putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
                }
                act.startActivity(
                    intent,
                    transitionOptions(
                        act,
                        R.anim.swipe_up,
                        R.anim.swipe_up_fade_out
                    )
                )
            }
            else -> {
                val navigator = activity.navigator
                val act = navigator.activity
                val intent = Intent(act, OptInActivity::class.java).apply {
                    putExtra("OPT_IN_TYPE", "push")
                    putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
                }
                act.startActivity(
                    intent,
                    transitionOptions(
                        act,
                        R.anim.swipe_up,
                        R.anim.swipe_up_fade_out
                    )
                )
            }
        }
    }
}
