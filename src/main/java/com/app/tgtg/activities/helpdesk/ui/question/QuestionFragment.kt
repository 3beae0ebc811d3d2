/*
 * Shows the help-desk question list as a Compose screen and hands each picked question, with its
 * name, to the shared help-desk view model. Once the view exists, it reads that view model's
 * current selections to log a category screen event and to set the toolbar title. The title step
 * needs getSelections() to be non-null.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import helpquestion.HelpFragmentBase
import app.tracking.EventParam
import app.tracking.TrackingEvent

class QuestionFragment : HelpFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // requireContext() throws unless the fragment is attached, which holds during
        // onCreateView.
        return ComposeView(requireContext()).apply {
            setContent {
                HelpDeskQuestionScreen(
                    selectQuestion = { question, name -> getHelpDeskViewModel().selectQuestion(question, name) })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val helpDeskViewModel = getHelpDeskViewModel()
        val selections = helpDeskViewModel.getSelections()

        // The safe calls let a missing selection, topic or order send null parameter values
        // instead of failing.
        helpDeskViewModel.tracker.trackScreenWithParams(
            TrackingEvent.SCREEN_HELPCENTER_CATEGORY, hashMapOf(
                EventParam.CATEGORY to selections?.topic?.trackingName,
                EventParam.ITEM_TYPE to selections?.order?.orderTypeMappedToItemTypeForTracking()
            )
        )
        // The `!!` throws if no selection exists when the view is created.
        setToolbarTitle(getString(getHelpDeskViewModel().getSelections()!!.toolbarTitle))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
