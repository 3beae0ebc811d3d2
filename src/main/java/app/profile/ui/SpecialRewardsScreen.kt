/*
 * A fragment that shows the profile menu: Compose draws a full-screen column that hosts a plain
 * FrameLayout, and ProfileMenuState fills that frame. Each onResume tints the status bar green,
 * tells MainActivity the profile is back and asks the view model to reload the avatar, the name
 * and, when the network check passes, the profile page. onDestroy tints the status bar orange
 * again. While the view exists, an ActivityCollector bound to the view's lifecycle links
 * MainActivity to this fragment.
 */
package app.profile.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.fragment.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import components.ProfileMenuState
import app.util.Destination
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.typography.AppColors
import app.tracking.TrackingEvent
import util.isNetworkAvailable
import util.setStatusBarColor

@AndroidEntryPoint
class SpecialRewardsScreen : BaseFragment() {
    /**
     * The view model is built on its first read through getViewModel and is scoped to this
     * fragment.
     */
    private val viewModelLazy = viewModels<SpecialRewardsViewModel>()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun getScreenType(): Destination {
        return Destination.PROFILE
    }

    @Composable
    private fun ProfileMenu(menuState: ProfileMenuState, paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .background(AppColors.screenBackground, RectangleShape)
                .padding(paddingValues)
                .fillMaxWidth()
                .fillMaxHeight(1.0f)
                .navigationBarsPadding()
        ) {
            // The factory runs once to make an empty frame. The update block runs after that and
            // again on each recomposition, so bind may be called more than once on the same view.
            AndroidView(
                factory = { context -> FrameLayout(context) },
                modifier = Modifier.fillMaxWidth(),
                update = { view -> menuState.bind(view) }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context: Context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            Scaffold { paddingValues ->
                ProfileMenu(ProfileMenuState(composeView), paddingValues)
            }
        }
        return composeView
    }

    /** While the view is up, the main screen's events reach the view model (ActivityCollector). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is hosted by another activity, no collector is started.
        val mainActivity = activity as? MainActivity ?: return
        // The view lifecycle scope cancels the collector when the view is destroyed, even though
        // the fragment itself may live on.
        viewLifecycleOwner.lifecycleScope.launch { ActivityCollector(mainActivity, this@SpecialRewardsScreen).invoke(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                val window: Window = mainActivity.window
                // This restores the orange bar with the flag set to true, the reverse of the green
                // bar with false that onResume sets.
                setStatusBarColor(window, mainActivity, R.color.orange, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                val window: Window = mainActivity.window
                setStatusBarColor(window, mainActivity, R.color.eco_green_80, false)
                // The fragment's own scope is used here, not the view's, so this call is cancelled
                // only when the fragment is destroyed.
                lifecycleScope.launch {
                    mainActivity.onProfileResumed(this@SpecialRewardsScreen)
                }
            }
        }
        // The avatar, the name and the screen event are refreshed on every resume. The profile
        // page is skipped when offline, and the last loaded page stays in place.
        val viewModel = getViewModel()
        viewModel.loadAvatarStyle()
        viewModel.loadUserName()
        val context: Context = requireContext()
        // The profile page is only fetched when the check on the context passes
        if (isNetworkAvailable(context)) {
            viewModel.loadProfile()
        }
        viewModel.trackEvent(TrackingEvent.SCREEN_MENU)
    }

    /** The view model as a property, for the callbacks that reach it from outside. */
    @get:JvmName("viewModelOf")
    val viewModel: SpecialRewardsViewModel
        get() = getViewModel()

    /**
     * Both the viewModel property and outside callbacks go through this method.
     */
    fun getViewModel(): SpecialRewardsViewModel {
        return viewModelLazy.value
    }
}
