/*
 * Fills a loyalty card dialog binding. The stamp card always gets the purchase count, price, title
 * and description, and has its stamps disabled. Counts 1 to 8 get fixed dialog texts. A count of 9
 * hides the card, swaps in a second title view and an animation view, and shows a computed figure.
 * Any other count leaves the dialog texts as they are, but both buttons still get their listeners.
 */
package app.orderview2

import android.view.View
import app.actions.SwipeCallback
import com.airbnb.lottie.LottieCompositionFactory as AnimationAssets
import app.login.AppConfig
import uihelper.AppUiHelper
import app.order.ui.LottieResultListener as LoyaltyAnimationListener
import app.ui.binding.LoyaltyCardDialogBinding
import app.ui.dispatch.StringFormatter
import app.ui.dispatch.StringFormatter as TextFormatter
import com.app.tgtg.model.remote.payment.Price
import java.math.RoundingMode
import java.text.DecimalFormat

class LoyaltyCardBindingLambda(
    val purchaseCount: Int,
    val price: Price?,
    val currency: String?,
    val symbol: String?,
    val onCardClick: SwipeCallback?,
    val onClose: () -> Unit
) : (LoyaltyCardDialogBinding) -> Unit {

    override fun invoke(binding: LoyaltyCardDialogBinding) {
        with(binding) {
            cvLoyaltyCard.setStampCount(purchaseCount)
            cvLoyaltyCard.price = price
            cvLoyaltyCard.title = currency
            cvLoyaltyCard.description = symbol
            cvLoyaltyCard.stampsEnabled = false

            when {
                purchaseCount in 1..8 -> {
                    tvDialogTitle.text = AppUiHelper.getString(binding, 2132018626)
                    tvDialogDescription.text = AppUiHelper.getString(binding, 2132018625)
                    btnAction.text = AppUiHelper.getString(binding, 2132018624)
                }

                purchaseCount == 9 -> {
                    tvDialogTitle.visibility = View.GONE
                    tvDialogTitleNine.visibility = View.VISIBLE
                    val totalCO2avoided = AppUiHelper.getString(binding, 2132018622)
                    // The same useImperialUnits flag is read again below, so the unit wording
                    // chosen here matches the number computed there.
                    val message = if (AppConfig.current().useImperialUnits)
                        AppUiHelper.getString(binding, 2132017552)
                    else
                        AppUiHelper.getString(binding, 2132017551)

                    // "#.#" with RoundingMode.DOWN truncates to at most one decimal and drops
                    // trailing zeros. For purchaseCount 9, the metric 9 * 2.5 = 22.5 prints
                    // "22.5", and the imperial 22.5 * 2.2046 ≈ 49.60 prints "49.6".
                    val df = DecimalFormat("#.#")
                    df.roundingMode = RoundingMode.DOWN

                    val totalOrdersCO2 = if (AppConfig.current().useImperialUnits) {    //Calculate imperial
                        StringFormatter.format(
                            arrayOf<Any?>(df.format(purchaseCount * 2.5f * 2.2046f)), 1, message, "format(...)"
                        )
                    } else {    //Calculate metric
                        StringFormatter.format(
                            arrayOf<Any?>(df.format(purchaseCount * 2.5f)), 1, message, "format(...)"
                        )
                    }

                    // The figure already formatted into message is inserted into a second string,
                    // and tvDialogDescription is passed along with it; unlike the 1..8 branch,
                    // this one does not assign the description text directly.
                    TextFormatter.format(
                        arrayOf<Any?>(totalOrdersCO2), 1, totalCO2avoided, "format(...)", tvDialogDescription
                    )

                    btnAction.text = AppUiHelper.getString(binding, 2132018621)
                    cvLoyaltyCard.visibility = View.GONE
                    laAnimationNine.visibility = View.VISIBLE
                    AnimationAssets.fromAsset(
                        root.context,
                        "loyalty_card_animation_9th_purchase_celebration.json"
                    ).addListener(LoyaltyAnimationListener(binding, 2))
                    AnimationAssets.fromAsset(root.context, "loyalty_card_confetti_explosion.json")
                        .addListener(LoyaltyAnimationListener(binding, 3))
                }
            }

            // These listeners are set after the when, so both buttons react for every count,
            // including counts outside 1..9.
            btnAction.setOnClickListener(com.adyen.checkout.ui.core.a_2(onCardClick, 19))
            btnClose.setOnClickListener(ActionClickListener(0, onClose))
        }
    }
}
