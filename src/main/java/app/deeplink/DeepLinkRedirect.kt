/*
 * Turns a deep-link outcome into navigation from the hosting DeepLinkActivity, used as a plain
 * one-argument function. The mode fixed at construction decides whether the argument is read as a
 * NavigationAction or as a message resource id. Error modes end in showErrorAndLogin, which toasts
 * the message, opens LoginActivity and finishes the host.
 */
package app.deeplink

import android.content.Intent
import android.widget.Toast
import app.navigation.ActivityTransitions
import auth.AuthHelper
import com.app.tgtg.R
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.login.LoginActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import navigation.ActivityNavigation
import navigation.DialogNavigation
import navigation.NavigationAction

/**
 * Mode 0 carries out a [NavigationAction]; any other mode takes a string resource id,
 * shows it as an error and redirects to the login screen.
 */
class DeepLinkRedirect(
    private val activity: DeepLinkActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {

    /**
     * An argument of the wrong type for the mode throws ClassCastException. In mode 0, a
     * NavigationAction that is neither ActivityNavigation nor DialogNavigation is ignored.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val action = arg as NavigationAction
                when (action) {
                    is ActivityNavigation -> {
                        // NEW_TASK together with CLEAR_TASK replaces the whole current task with
                        // the target, so back does not return to the deep-link screen.
                        activity.startActivity(action.createIntent(activity).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }, ActivityTransitions.defaultAnimation(activity))
                        if (action.finishAffinity) activity.finishAffinity()
                    }
                    is DialogNavigation -> {
                        (action.fragmentClass.getConstructor()
                            .newInstance() as BottomSheetDialogFragment)
                            .apply { action.arguments?.let { setArguments(it) } }
                            .show(activity.supportFragmentManager, "TERMS")
                    }
                }
            }
            1 -> showErrorAndLogin((arg as Number).toInt())
            else -> showErrorAndLogin((arg as Number).toInt())
        }
    }

    fun showErrorAndLogin(messageRes: Int) {
        when (mode) {
            // Only mode 1 runs AuthHelper.beforeLoginRedirect, sets FROM_DEEP_LINK to true and
            // uses slide animations. Every other mode, including 0 if called directly, leaves it
            // null and uses the default animation.
            1 -> {
                AuthHelper.beforeLoginRedirect(activity)
                Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("FIRST_RUN", false)
                intent.putExtra("FROM_DEEP_LINK", true as Serializable)
                intent.putExtra("FROM_WIDGET", null as Serializable?)
                activity.startActivity(
                    intent,
                    ActivityTransitions.customAnimation(
                        activity,
                        R.anim.nav_deeplink_slide_appear,
                        R.anim.nav_deeplink_slide_disappear,
                    ),
                )
                activity.finish()
            }
            else -> {
                activity.run {
                    Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("FIRST_RUN", false)
                    intent.putExtra("FROM_DEEP_LINK", null as Serializable?)
                    intent.putExtra("FROM_WIDGET", null as Serializable?)
                    startActivity(intent, ActivityTransitions.defaultAnimation(this))
                    finish()
                }
            }
        }
    }
}
