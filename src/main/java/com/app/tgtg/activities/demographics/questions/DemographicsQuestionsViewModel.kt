package com.app.tgtg.activities.demographics.questions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The answers given to the demographics questions, by question. */
class DemographicsQuestionsViewModel : ViewModel() {

    private val answersState = MutableStateFlow<Map<String, String>>(emptyMap())
    val answers: StateFlow<Map<String, String>> = answersState.asStateFlow()

    /** Keeps [answer] as the answer to [question], replacing an earlier one. */
    suspend fun submitAnswer(question: String, answer: String) {
        answersState.value = answersState.value + (question to answer)
    }
}
