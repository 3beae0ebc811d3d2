package app.helpdesk.screens

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.helpdesk.HelpDeskBuilder
import app.helpdesk.HelpDeskObject
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker
import com.app.tgtg.model.remote.order.Order

/**
 * State of the help center: which help desk page is open and where the user goes next. A page
 * passed in the launch extras ("helpcenter" for an order, "redirectToAnswer" for one answer) is
 * shown first.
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

    /** The screen to show next; observed by the help center's screens. */
    val screen = MutableLiveData<HelpDeskScreen>()

    /** Emits when back leaves the help center. */
    val closed = MutableLiveData<Boolean>()

    /** The page opened for an order or chosen by the user, if any. */
    fun currentHelpDeskObject(): HelpDeskObject? = savedStateHandle.get<HelpDeskObject>(CURRENT)

    /** A single answer the help center was opened on, if any. */
    fun helpDeskObject(): HelpDeskObject? = savedStateHandle.get<HelpDeskObject>(REDIRECT)

    /** Opens [page]: its questions become the current ones. */
    fun navigate(page: HelpDeskObject) {
        savedStateHandle[CURRENT] = page
        screen.setValue(UpdateOptionChange())
    }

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
    }
}
