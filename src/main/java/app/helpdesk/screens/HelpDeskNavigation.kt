/*
 * Connects the help center's shared HelpDeskHandler to the screens that show it and turns its
 * requests into navigation. Fragments and composables both get the handler from the hosting
 * activity's ViewModelProvider, so every screen sees one state. While composed, HelpDeskNavigation
 * observes the handler's screen and closed values, clears each one before acting on it, and hands
 * screen requests to show, which maps each HelpDeskScreen to a nav graph destination or to the
 * contact form. runHelpDeskAction maps an answer's button to an activity, prefilling the contact
 * form with the page's order when there is one.
 */
package app.helpdesk.screens

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import app.scroll.findActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.di.ActivityNavigator
import app.helpdesk.HelpDeskAction
import app.helpdesk.HelpDeskObject
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import contact.ContactEntryData
import contact.ContactSubReason

/** The help center's state, shared by its screens: the view model of the hosting activity. */
fun Fragment.activityHelpDeskHandler(): HelpDeskHandler = ViewModelProvider(requireActivity())[HelpDeskHandler::class.java]

/** The help center's state, as [activityHelpDeskHandler], for the screen being composed. */
@Composable
fun rememberHelpDeskHandler(): HelpDeskHandler {
    // findActivity resolves the hosting activity from the composition's context, which can be a
    // wrapper rather than the activity itself.
    val activity = LocalContext.current.findActivity() as ComponentActivity
    // This is the same owner activityHelpDeskHandler uses, so a composable and a fragment in one
    // activity get the same handler instance.
    return remember(activity) { ViewModelProvider(activity)[HelpDeskHandler::class.java] }
}

/** Shows [title] in the help center's toolbar. */
fun Fragment.setHelpCenterTitle(title: String) {
    // Outside a HelpCenterActivity this does nothing, and a toolbar message view that is not a
    // TextView is left unchanged.
    val activity = activity as? HelpCenterActivity ?: return
    (activity.binding.toolbar.messageText as? TextView)?.text = title
}

/**
 * Carries out, while the composing screen is shown, the moves [handler] asks for: the next help
 * desk screen, and back (one step, or out of the help center when nothing is left to go back to).
 */
@Composable
fun HelpDeskNavigation(handler: HelpDeskHandler) {
    val view = LocalView.current
    val owner = LocalLifecycleOwner.current
    // Keyed on handler and owner, so the observers are registered again when either changes and
    // are removed once the screen leaves composition.
    DisposableEffect(handler, owner) {
        val screens = Observer<HelpDeskScreen?> { target ->
            if (target != null) {
                // LiveData hands its last value to each new observer, so without this reset the
                // next screen to observe would navigate to the same target again.
                handler.screen.value = null
                show(view.findNavController(), view.context.findActivity()!!, target)
            }
        }
        val back = Observer<Boolean?> { handled ->
            if (handled == true) {
                // A false value, as from onBackPressed(false), is ignored, and the value is
                // cleared so it is not delivered again.
                handler.closed.value = null
                // popBackStack returns false when nothing is left to pop, and the activity is then
                // finished.
                if (!view.findNavController().popBackStack()) view.context.findActivity()?.finish()
            }
        }
        handler.screen.observe(owner, screens)
        handler.closed.observe(owner, back)
        onDispose {
            handler.screen.removeObserver(screens)
            handler.closed.removeObserver(back)
        }
    }
}

private fun show(nav: NavController, activity: Activity, target: HelpDeskScreen) {
    // The current destination lets a repeated request for the screen already shown add no
    // duplicate entry to the back stack.
    val here = nav.currentDestination?.id
    when (target) {
        is ViewModelFactory -> if (!nav.popBackStack(R.id.hotBoxHelpDeskSelectionFragment, false)) {
            nav.navigate(R.id.hotBoxHelpDeskSelectionFragment, null, NavOptions.Builder().setLaunchSingleTop(true).build())
        }
        is UpdateOptionChange -> if (here != R.id.orderHelpFragment) nav.navigate(R.id.orderHelpFragment)
        is AnswerPage -> if (here != R.id.categorySelectionFragment) nav.navigate(R.id.categorySelectionFragment)
        is AnimationsScreen -> openContactUs(activity, ContactEntryData(openedFrom = OPENED_FROM))
    }
}

/** Does what the button of an answer on [page] stands for. */
fun runHelpDeskAction(activity: Activity, handler: HelpDeskHandler, action: HelpDeskAction, page: HelpDeskObject?) {
    // This is null when the page or its order is absent, and the contact entries then carry no
    // order.
    val orderId = page?.order?.orderId
    when (action) {
        HelpDeskAction.PRIVACY_SETTINGS -> activity.startActivity(Intent(activity, LegalActivity::class.java))
        HelpDeskAction.ORDER_LIST -> activity.startActivity(Intent(activity, OrderListActivity::class.java))
        // The careers page URL comes from the current user.
        HelpDeskAction.WEBVIEW_CAREER_SITE -> ActivityNavigator.openWebView(
            activity, "career", handler.userRepository.currentUser().careersUrl, R.string.helpdesk_join_working_btn
        )
        HelpDeskAction.WEBVIEW_JOIN_AS_A_STORE -> activity.startActivity(
            Intent(activity, StoreLoginActivity::class.java).putExtra("GO_TO_STORE_SIGNUP_WEB", true)
        )
        // A store suggestion does not go through orderEntry, so it carries no order and no
        // openedFrom label.
        HelpDeskAction.CONTACT_US_SUGGEST_STORE ->
            openContactUs(activity, ContactEntryData(reason = ContactReason.STORE_SUGGESTION, isPreselected = true))
        HelpDeskAction.CONTACT_US_MISSED_COLLECTION -> openContactUs(activity, orderEntry(orderId, ContactSubReason.MISSED_COLLECTION_CONTACT_AGAIN))
        HelpDeskAction.CONTACT_US_BAD_XP_STORE_CLOSED -> openContactUs(activity, orderEntry(orderId, ContactSubReason.STORE_CLOSED))
        HelpDeskAction.CONTACT_US_NO_FOOD -> openContactUs(activity, orderEntry(orderId, ContactSubReason.NO_FOOD_LEFT))
        HelpDeskAction.CONTACT_US_ALLERGIC -> openContactUs(activity, orderEntry(orderId, ContactSubReason.ALLERGIC))
        HelpDeskAction.CONTACT_US_DELIVERY_ISSUE -> openContactUs(activity, orderEntry(orderId, ContactSubReason.DELIVERY_ISSUE))
        // No sub reason is passed, so the form opens on the bad order experience reason alone.
        HelpDeskAction.CONTACT_US_BAD_XP -> openContactUs(activity, orderEntry(orderId, null))
    }
}

private const val OPENED_FROM = "HelpCenter"

/**
 * Every order-related contact action builds its entry here, and they differ only in the sub
 * reason.
 */
private fun orderEntry(orderId: String?, subReason: ContactSubReason?) = ContactEntryData(
    reason = ContactReason.BAD_ORDER_EXPERIENCE,
    isPreselected = true,
    subReason = subReason,
    openedFrom = OPENED_FROM,
    orderId = orderId,
)

private fun openContactUs(activity: Activity, entryData: ContactEntryData) {
    // The suppression covers startActivityForResult, which the Activity API marks deprecated.
    @Suppress("DEPRECATION")
    activity.startActivityForResult(Intent(activity, ContactUsActivity::class.java).putExtra("entryData", entryData), 1000)
}
