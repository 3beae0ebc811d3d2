/*
 * Shows the help-desk topic list as a Compose screen and passes the tapped topic to the shared
 * view model's selectTopic. The fragment keeps no selection state of its own. After the view is
 * created, it logs the help-center screen and sets a fixed toolbar title from resources.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.R
import helptopic.TopicFragmentBase
import app.tracking.TrackingEvent

class TopicFragment : TopicFragmentBase() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                HelpDeskTopicScreen(
                    selectTopic = {
                        getHelpDeskViewModel().selectTopic(it)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getHelpDeskViewModel()
        // Runs on every view creation, so each recreated view logs the screen again.
        viewModel.tracker.trackScreen(TrackingEvent.SCREEN_HELPCENTER)
        setToolbarTitle(getString(R.string.helpdesk_help_topic_title))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
