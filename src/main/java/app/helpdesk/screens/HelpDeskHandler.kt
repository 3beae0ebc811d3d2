package app.helpdesk.screens

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.helpdesk.HelpDeskBuilder
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskTopic
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker
import com.app.tgtg.model.remote.order.Order

/**
 * State of the help center: which help desk page is open, which question's answer is shown and
 * where the user goes next. A page passed in the launch extras ("helpcenter" for an order,
 * "redirectToAnswer" for one answer) is shown first.
 */
class HelpDeskHandler(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val experiments: FeatureExperimentChecker,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** Builds the pages of the help center. */
    inner class Navigator {
        fun orderHelp(order: Order?): HelpDeskObject = builder.createOrderHelpDesk(order)
        fun howTgtgWorks(order: Order?): HelpDeskObject = builder.createFaqHelpDesk(order)
        fun joinTgtg(order: Order?): HelpDeskObject = builder.createJoinTgtgHelpDesk(order)
    }

    val builder = HelpDeskBuilder(userRepository, experiments)
    val navigator = Navigator()

    /** Analytics of the help center's screens. */
    val tracker: EventTrackingManager get() = eventTrackingManager
    val eventSink: EventTrackingManager get() = eventTrackingManager

    /** The screen to show next; observed by the help center's screens, which clear it once shown. */
    val screen = MutableLiveData<HelpDeskScreen?>()

    /** Set true when back is pressed; the shown screen goes back one step and clears it. */
    val closed = MutableLiveData<Boolean?>()

    /** The page opened for an order or chosen by the user, if any. */
    fun currentHelpDeskObject(): HelpDeskObject? = savedStateHandle.get<HelpDeskObject>(CURRENT)

    /** A single answer the help center was opened on, if any. */
    fun helpDeskObject(): HelpDeskObject? = savedStateHandle.get<HelpDeskObject>(REDIRECT)

    /** The page whose questions are listed. */
    fun getSelections(): HelpDeskObject? = currentHelpDeskObject()

    /** The question whose answer is shown: the one chosen, else the one the help center opened on. */
    val question: HelpDeskQuestion?
        get() = savedStateHandle.get<HelpDeskQuestion>(QUESTION) ?: helpDeskObject()?.listOfQuestions?.firstOrNull()

    /** The page the shown answer belongs to. */
    fun answerPage(): HelpDeskObject? =
        if (savedStateHandle.get<HelpDeskQuestion>(QUESTION) != null) currentHelpDeskObject() else helpDeskObject()

    /** Opens [page]: its questions become the current ones. */
    fun navigate(page: HelpDeskObject) {
        savedStateHandle[CURRENT] = page
        screen.setValue(UpdateOptionChange())
    }

    /** Opens the questions of [topic], for the order the help center was opened for, if any. */
    fun selectTopic(topic: HelpDeskTopic) {
        val order = currentHelpDeskObject()?.order
        navigate(
            when (topic) {
                HelpDeskTopic.FAQ -> navigator.howTgtgWorks(order)
                HelpDeskTopic.ORDER -> navigator.orderHelp(order)
                HelpDeskTopic.JOIN_TGTG -> navigator.joinTgtg(order)
            }
        )
    }

    /** Opens the answer of [question]; [name] is the question as the list showed it. */
    fun selectQuestion(question: HelpDeskQuestion, name: String) {
        savedStateHandle[QUESTION] = question
        savedStateHandle[QUESTION_NAME] = name
        screen.setValue(AnswerPage())
    }

    /** The chosen question as the list showed it, if one was chosen. */
    fun questionName(): String? = savedStateHandle.get<String>(QUESTION_NAME)

    fun navigateTo(target: HelpDeskScreen) {
        screen.setValue(target)
    }

    /** Back from the help center's screens; the activity closes once nothing is left to pop. */
    fun onBackPressed(isHandled: Boolean) {
        closed.setValue(isHandled)
    }

    companion object {
        const val CURRENT = "helpcenter"
        const val REDIRECT = "redirectToAnswer"
        const val QUESTION = "helpdesk_question"
        const val QUESTION_NAME = "helpdesk_question_name"
    }
}
