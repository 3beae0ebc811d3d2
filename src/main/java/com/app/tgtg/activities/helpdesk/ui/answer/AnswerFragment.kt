/*
 * Shows one help desk answer as a Compose screen that reads from the shared help desk handler.
 * Once the view exists, it may record a help center topic screen event and set the toolbar title
 * from the handler's help desk object.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.base.fragment.BaseFragment
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.util.Destination

class AnswerFragment : BaseFragment() {

    override fun getScreenType(): Destination = Destination.DEFAULT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The whole fragment view is a ComposeView, so there is no XML layout; the answer content
        // is drawn by AnswerScreen.
        return ComposeView(requireContext()).apply {
            setContent {
                AnswerScreen(helpDeskHandler = helpDeskHandler())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking only happens when a question is selected and has a tracking value; the item
        // type may be null when there is no current help desk object or order.
        helpDeskHandler().question?.run {
            trackingValue?.let {
                helpDeskHandler().eventSink.track(
                    TrackingEvent.SCREEN_HELPCENTER_TOPIC,
                    hashMapOf(
                        EventParam.TOPIC to it,
                        EventParam.ITEM_TYPE to helpDeskHandler().currentHelpDeskObject()?.order?.orderTypeMappedToItemTypeForTracking()
                    )
                )
            }
        }
        // Without a help desk object the toolbar title is left unchanged.
        helpDeskHandler().helpDeskObject()?.let {
            setToolbarTitle(getString(it.toolbarTitle))
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
