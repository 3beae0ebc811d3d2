/*
 * Serves as a navigation destination body whose fixed index picks one of three screens for the
 * payment options fragment. Index 0 shows allergen details for the view model's item. Index 1
 * first preselects a charity payment method, then renders the item as a charity item. Any other
 * index expands the fragment's bottom sheet before showing a generic view. invoke adapts the
 * four-argument lambda shape by dropping the change flags and delegating to content.
 */
package app.checkout.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavBackStackEntry
import app.allergens.ui.AllergensContent
import app.cards.ActionHandler
import app.tasks.ComposeErrors
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType

class ItemDetailContent(private val fragment: PaymentOptionsFragment, private val index: Int) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    fun content(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer) {
        // index is set at construction, so a given instance renders the same branch on every
        // composition.
        when (index) {
            0 -> {
                AllergensContent(
                    NpsRatingListener(fragment, 0),
                    NpsRatingListener(fragment, 1),
                    fragment.viewModel.item,
                    fragment.viewModel.item?.information?.allergensInfo,
                    ItemInfoListener(fragment, 0),
                    composer,
                    512
                )
            }
            1 -> {
                // Charity payment methods, excluding the placeholder ones
                val first = fragment.viewModel.paymentMethodsState.value
                    .filter { it.paymentProvider == PaymentProvider.CHARITY && it.paymentType != PaymentType.FAKE_DOOR }
                    .firstOrNull()
                // With no matching charity method, the current selection is left as it is.
                if (first != null) {
                    val viewModel = fragment.viewModel
                    viewModel.selectPaymentMethod(first)
                }
                // Reads the URI handler from the current composition so the action handler built
                // below can use it.
                val uriHandler = composer.consume(LocalUriHandler)
                val item = fragment.viewModel.item
                // The item must be a CharityItem on this route; the cast throws for any other item
                // or for null.
                ComposeErrors.charityItem(null, item as CharityItem, NpsRatingListener(fragment, 2), ActionHandler(27, fragment, uriHandler), NpsRatingListener(fragment, 3), composer, 64, 1)
            }
            else -> {
                val bottomSheetBehavior = fragment.bottomSheetBehavior
                // Without a bottom sheet the view is still shown, only unexpanded.
                if (bottomSheetBehavior != null) {
                    // 3 = expanded
                    bottomSheetBehavior.setState(3)
                }
                ComposeErrors.show(OrderRecord.instance, null, BindingSetup.instance, composer, 384, 2)
            }
        }
    }

    /**
     * The changed flags are not passed on, since content takes none.
     */
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        content(animatedContentScope, backStackEntry, composer)
    }
}
