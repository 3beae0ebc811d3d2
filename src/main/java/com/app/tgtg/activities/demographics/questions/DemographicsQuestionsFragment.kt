package com.app.tgtg.activities.demographics.questions

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/** The page of demographics questions; the answers are kept in the activity's view model. */
class DemographicsQuestionsFragment : Fragment() {

    val viewModel: DemographicsQuestionsViewModel by activityViewModels()
}
