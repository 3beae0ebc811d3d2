/*
 * Applies one value for the profile screen. Kind 0 casts the value to an AvatarStyle and hands it
 * to the view model to save. Any other kind casts it to a LoyaltyCardView and fills it from the
 * user state.
 */
package app.profile.ui

import app.serialization.AvatarStyle
import app.util.ExpiryFormatter
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView

/** Kind 0 saves the chosen avatar style; the other kinds fill the loyalty card view from the user's profile. */
class ProfileUpdater(
    val owner: SpecialRewardsScreen,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val screen = owner
        when (kind) {
            0 -> { screen.viewModel.saveAvatarStyle(value as AvatarStyle) }
            else -> { val loyaltyCardView = value as LoyaltyCardView;
        val viewModel = screen.viewModel;
        loyaltyCardView.stampCount = viewModel.userState.stampCount()
        loyaltyCardView.price = viewModel.userState.profile.mobileUserLoyaltyCard?.voucherRewardAmount
        // The card title is taken from the terms URL field as it stands.
        loyaltyCardView.title = viewModel.userState.profile.loyaltyCardTermsUrl
        loyaltyCardView.description = ExpiryFormatter.format(viewModel.userState.profile.mobileUserLoyaltyCard?.expiryDate)
        // With no loyalty card, the nullable reads above give null and the stamps flag falls back
        // to false.
        loyaltyCardView.isStampsEnabled = viewModel.userState.profile.mobileUserLoyaltyCard?.hasParcelsEnabled ?: false }
        }
    }
}
