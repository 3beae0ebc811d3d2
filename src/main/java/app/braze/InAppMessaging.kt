package app.braze

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import app.seltaria.ClickListener
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.IInAppMessageViewWrapperFactory
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener

/**
 * The app's in-app messages, shown by Braze's in-app message manager over the resumed activity
 * (registered as the manager's host when resumed, let go when paused). A message's buttons click
 * through the app's [ClickListener] (kind 5), which hands the tapped button to the manager's view
 * lifecycle listener: it runs the button's action (a link opens through Braze's deep-link handler)
 * and closes the message.
 */
object InAppMessaging : Application.ActivityLifecycleCallbacks, IInAppMessageViewWrapperFactory {

    fun register(application: Application) {
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageViewWrapperFactory(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun createInAppMessageViewWrapper(
        inAppMessageView: View, inAppMessage: IInAppMessage, listener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider, openingAnimation: Animation?, closingAnimation: Animation?,
        clickableInAppMessageView: View?,
    ): IInAppMessageViewWrapper = MessageWrapper(
        inAppMessageView, inAppMessage, listener, configurationProvider, openingAnimation, closingAnimation,
        clickableInAppMessageView, null, null,
    )

    override fun createInAppMessageViewWrapper(
        inAppMessageView: View, inAppMessage: IInAppMessage, listener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider, openingAnimation: Animation?, closingAnimation: Animation?,
        clickableInAppMessageView: View?, buttons: List<View>?, closeButton: View?,
    ): IInAppMessageViewWrapper = MessageWrapper(
        inAppMessageView, inAppMessage, listener, configurationProvider, openingAnimation, closingAnimation,
        clickableInAppMessageView, buttons, closeButton,
    )

    /** Braze's view wrapper whose button clicks go through the app's click listener. */
    class MessageWrapper(
        view: View, message: IInAppMessage, listener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider, opening: Animation?, closing: Animation?,
        clickable: View?, buttons: List<View>?, closeButton: View?,
    ) : DefaultInAppMessageViewWrapper(view, message, listener, configurationProvider, opening, closing, clickable, buttons, closeButton) {

        /** The tapped button is the message's button at the tapped view's place among the button views. */
        override fun createButtonClickListener(): View.OnClickListener = View.OnClickListener { view ->
            val immersive = inAppMessage as? IInAppMessageImmersive ?: return@OnClickListener
            val index = buttonViews?.indexOfFirst { it.id == view.id } ?: -1
            val button = immersive.messageButtons.getOrNull(index) ?: return@OnClickListener
            ClickListener(5, this, button, immersive).onClick(view)
        }
    }
}
