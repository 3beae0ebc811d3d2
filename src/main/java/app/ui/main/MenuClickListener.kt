/*
 * Handles taps on header menu entries, choosing the action by the code the listener was built
 * with. Code 0 opens settings. Code 1 opens the legal screen for a result. Code 2 opens the blog
 * in a web view when online and shows a toast otherwise. Any other code toggles business mode.
 * Each branch reaches the activity, context and view model through the holder it was given.
 */
package app.ui.main

import android.content.Intent
import android.view.View
import android.widget.Toast

import app.auth2.PreferencesManager
import app.di.ActivityNavigator
import app.navigation.ActivityTransitions
import app.scroll.isNetworkConnected

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity

class MenuClickListener(private val fragment: HeaderViewHolder, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, SettingsActivity::class.java)
                val compat = ActivityTransitions.createOptions(activity)
                activity.startActivity(intent, compat)
            }

            1 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, LegalActivity::class.java)
                val compat = ActivityTransitions.createOptions(activity)
                // Request code 2 identifies this result when it comes back to the activity.
                activity.startActivityForResult(intent, 2, compat)
            }

            2 -> {
                val context = fragment.requireContext()
                if (context.isNetworkConnected()) {
                    val activity = fragment.requireActivity()
                    // The blog URL is read from the user repository's config at tap time, so the
                    // latest config is used.
                    ActivityNavigator.openWebViewDefault(activity, "blog", fragment.viewModel.userRepository.getConfig().blogUrl, 2132019414)
                }else {
                    // Offline taps only show a message; the action is not retried later.
                    Toast.makeText(fragment.context, fragment.requireContext().getString(2132017934), Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Toggle business mode and pass the new value on to the screen, the widgets and the main activity
                val businessMode = !PreferencesManager.settings.getBoolean("isBusinessMode", false)
                // apply() writes to disk in the background, but the in-memory value changes at
                // once. Later reads in this handler already see the new mode.
                PreferencesManager.settings.edit().putBoolean("isBusinessMode", businessMode).apply()
                fragment.refreshBusinessMode()
                fragment.viewModel.favouriteWidgetRepository.updateAllWidgets()
                // The nullable activity is used here, so the callback is skipped when there is no
                // activity or it is not a MainActivity.
                val activity = fragment.activity
                if (activity is MainActivity) {
                    activity.onBusinessModeChanged(businessMode)
                }
            }
        }
    }
}
