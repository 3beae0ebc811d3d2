package app.navigator

import android.app.Activity
import app.di.ActivityNavigator
import app.model.id.ItemId
import app.util.Destination
import app.util.MainActivityLauncher

/** Opens item screens from lists and cards. */
object ItemViewNavigator {

    /**
     * Opens the item [itemId] in [destination] (the item, manufacturer item or flash-sale screen);
     * [deeplinkId] and [enteredFrom] tell where it was opened from, [screenName] which screen.
     */
    fun openItem(
        destination: Class<*>,
        activity: Activity,
        itemId: ItemId,
        deeplinkId: String?,
        enteredFrom: String?,
        screenName: String? = null,
    ) {
        ActivityNavigator.consumeRedeemCode(
            itemActivityClass = destination,
            hostActivity = activity,
            itemId = itemId.value,
            broadcastHandler = deeplinkId,
            longDescription = enteredFrom,
            userEventDataManager = screenName,
        )
    }

    /** A discover card without an item of its own leads to the browse tab. */
    fun navigateFromCard(activity: Activity) {
        MainActivityLauncher(activity, Destination.BROWSE).launch()
    }
}
