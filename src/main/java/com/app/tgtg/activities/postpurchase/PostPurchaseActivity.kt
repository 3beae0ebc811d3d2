package com.app.tgtg.activities.postpurchase

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import app.badges.ActivityInjectorBase
import com.app.tgtg.R
import kotlinx.coroutines.launch
import app.postpurchase.PostPurchaseState
import app.postpurchase.PostPurchaseViewModel
import app.auth2.PreferencesManager
import app.scroll.isNullOrEmpty
import app.util.Destination
import app.util.Action as LaunchAction
import app.util.MainActivityLauncher

/**
 * Hosts the post-purchase flow; each PostPurchaseState emitted by the view model either opens a
 * screen or is skipped forward with moveToNextState(false).
 */
class PostPurchaseActivity : ActivityInjectorBase(22) {

	val viewModel by viewModels<PostPurchaseViewModel>()

	lateinit var navController: NavHostController

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_emailexplanation)

		setupWindow()
		navController =
			(supportFragmentManager.findFragmentById(R.id.post_purchase_container) as NavHostFragment).navController as NavHostController

		// Inflate our graph.
		val otherGraph =
			navController.navInflater.inflate(R.navigation.graph_post_purchase)

		// A missing IS_DONATION value counts as false, so the purchase-complete screen is the
		// default start.
		val shouldShowEmailExplanation = viewModel.savedStateHandle.get<Boolean>("IS_DONATION")
		// Set the start destination based on whether this should display donation or purchase.
		if (shouldShowEmailExplanation == true) {
			otherGraph.setStartDestination(R.id.emailExplanationFragment)
			navController.setGraph(otherGraph, null)
		} else {
			otherGraph.setStartDestination(R.id.purchaseCompleteFragment)

			// SHARING_URL is passed only to the purchase-complete start screen; it may be null
			// when the extra was not supplied.
			val args = Bundle().apply {
				putString("SHARING_URL", viewModel.savedStateHandle.get<String>("SHARING_URL"))
			}

			// Set the graph using our nav controller.
			navController.setGraph(otherGraph, args)
		}


		// Collection starts in onCreate, after the graph is set, so navigateTo always has a graph
		// to resolve destination ids against.
		lifecycleScope.launch {

			viewModel.state.collect {

				handleState(it)

			}

		}
	}

	/**
	 * Notifications are only requested on Android 13 and later, while they are disabled
	 * and the permission has not been permanently denied.
	 *
	 * @return True if we should prompt for notifications, false otherwise.
	 */
	fun shouldRequestNotificationPermission(): Boolean {
		// The permission-denied flag defaults to false, so a user with no stored value is still
		// prompted.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
				!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
				!PreferencesManager.appsettings.getBoolean("notificationPermissionPermanentlyDenied",
				                                           false)
	}

	/**
	 * Used to determine whether to show our phone number screen.
	 *
	 * @return true if we should show the phone number prompt, false otherwise.
	 */
	fun isPhoneNumberMissingWithNotificationsDisabled(): Boolean {
		return viewModel.user.phoneNumber.isNullOrEmpty() &&
				!NotificationManagerCompat.from(this).areNotificationsEnabled()
	}

	companion object {
		/** Processes [state] on [activity]; for callbacks built outside the activity. */
		@JvmStatic
		fun handleState(activity: PostPurchaseActivity, state: PostPurchaseState) = activity.handleState(state)
	}

	/**
	 * Used to handle our state.
	 *
	 * @param state The new state we're to process from the [PostPurchaseState].
	 */
	private fun handleState(state: PostPurchaseState) {

		// Every state either navigates or advances, so a skipped screen never leaves the flow
		// stuck on the current state.
		when (state) {

			PostPurchaseState.DEFAULT_STATE -> if (shouldRequestNotificationPermission()) {

				navigateTo(R.id.notificationExplanationFragment)

			} else {

				viewModel.moveToNextState(false)

			}

			PostPurchaseState.SHOW_NOTIFICATION_PERMISSION_SCREEN -> if (isPhoneNumberMissingWithNotificationsDisabled()) {

				navigateTo(R.id.promptEnableFragment)

			} else {
				viewModel.moveToNextState(false)
			}

			// Both checks must hold; a phone number already present or enabled notifications skips
			// this step.
			PostPurchaseState.SUBMIT_PHONE_NUMBER -> if (isPhoneNumberMissingWithNotificationsDisabled() && state.shouldShowPrompt) {
				navigateTo(R.id.calculateCO2Fragment)
			} else {
				viewModel.moveToNextState(false)
			}

			PostPurchaseState.SUBMIT_EMAIL -> if (viewModel.user.email.isNullOrEmpty() && state.shouldShowPrompt) {
				navigateTo(R.id.emailPromptFragment)
			} else {
				viewModel.moveToNextState(false)
			}

			// Unlike SUBMIT_EMAIL, this step ignores shouldShowPrompt and opens the email prompt
			// whenever the email is null or empty.
			PostPurchaseState.NEXT -> if (viewModel.user.email.isNullOrEmpty()) {
				// Show email prompt.
				navigateTo(R.id.toEmailPromptFragment)
			} else {
				viewModel.moveToNextState(false)
			}

			// Final state: leaves the flow through MainActivityLauncher, so no further state is
			// handled by this screen.
			PostPurchaseState.ON_EMAIL_RESULT -> {

				// The MNU check is tested first, so a purchase matching both checks gets the MNU
				// launch with the receipt id.
				if (viewModel.isMnuPurchase()) {

					MainActivityLauncher(this).apply {
						action = LaunchAction.MNU_PURCHASE_COMPLETE
						destination = Destination.DISCOVER
						itemId = viewModel.savedStateHandle.get<String>("RECEIPT_ID")
					}.launch()

				} else if (viewModel.isManufacturerPurchase) {

					MainActivityLauncher(this).apply {
						action = LaunchAction.PURCHASE_COMPLETE
						destination = Destination.MANUFACTURER
						toDeliveryFrom = "Celebration_Screen"
					}.launch()

				} else {

					MainActivityLauncher(this).apply {
						action = LaunchAction.PURCHASE_COMPLETE
						destination = Destination.DISCOVER
					}.launch()
				}

			}
		}

	}

	/**
	 * Passes no arguments, so destinations reached this way read nothing from the navigation
	 * bundle.
	 */
	private fun navigateTo(itemId: Int) =
		navController.navigate(itemId, null)

}
