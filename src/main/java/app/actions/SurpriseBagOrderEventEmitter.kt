/*
 * Collects values from a flow and handles them according to the mode fixed at construction. In
 * mode 0 each value is taken as a share link. When an order is loaded, the link is sent out
 * through a system share chooser whose title and text come from string resources. In any other
 * mode each value is taken as an order state. Redeemed, cancelled and not-collected states are
 * passed to the activity's state handler with a fixed number each, and all other states are
 * ignored.
 */
package app.actions

// Mode 0 shares the order with the collected link; any other mode reacts to the collected order state.
class SurpriseBagOrderEventEmitter(
    private val activity: com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity,
    private val mode: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that isn't a String makes this cast throw, so mode 0 suits only flows of
                // strings.
                val shareLink = value as String
                val orderState = activity.viewModel.order.value
                if (orderState != null) {
                    val shareTitle = activity.getString(2132018828)
                    val shareTextFormat = activity.getString(2132018827)
                    val order = activity.viewModel.order.value
                    // The format text gets the store name first and the link second as its two
                    // arguments.
                    val shareText = java.lang.String.format(shareTextFormat, order?.storeName, shareLink)
                    // Reading the lateinit property fails when the sharing service was never set.
                    activity.sharingService
                    val intent = android.content.Intent()
                    intent.setAction("android.intent.action.SEND")
                    intent.setFlags(1)
                    intent.setType("text/*")
                    intent.putExtra("android.intent.extra.TITLE", shareTitle)
                    intent.putExtra("android.intent.extra.TEXT", shareText)
                    // The same title string also serves as the chooser's prompt.
                    val chooser = android.content.Intent.createChooser(intent, shareTitle)
                    activity.startActivity(chooser)
                }
            }
            else -> {
                // Because the cast is to a nullable type, a null state is accepted and reaches the
                // empty else branch; any other type still fails the cast.
                val state = value as com.app.tgtg.model.remote.order.OrderState?
                when (state) {
                    com.app.tgtg.model.remote.order.OrderState.REDEEMED ->
                        com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity.handleOrderStateChange(
                            activity,
                            com.app.tgtg.model.remote.order.OrderState.REDEEMED,
                            130,
                        )

                    com.app.tgtg.model.remote.order.OrderState.CANCELLED ->
                        com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity.handleOrderStateChange(
                            activity,
                            com.app.tgtg.model.remote.order.OrderState.CANCELLED,
                            123,
                        )

                    com.app.tgtg.model.remote.order.OrderState.NOT_COLLECTED ->
                        com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity.handleOrderStateChange(
                            activity,
                            com.app.tgtg.model.remote.order.OrderState.NOT_COLLECTED,
                            131,
                        )

                    else -> {}
                }
            }
        }
    }
}
