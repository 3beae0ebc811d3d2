/*
 * Maps each view model class to an integer branch index. Both keySet() and providers() are derived
 * from that one map, so the two always list the same classes. keySet() marks every class true.
 * providers() wraps each index in a ProviderFactory that shares the component's singleton and the
 * view-model component itself. Because mapValues builds a new map on every call, each providers()
 * call makes fresh ProviderFactory instances. A new view model needs one entry here whose index
 * matches the branch that builds it; a class without an entry is absent from both maps.
 */
package app.di

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The view models the view-model component creates, each with the index of the [ProviderFactory]
 * branch that builds it. The default view-model factory of the injected activities and fragments
 * uses it to create a requested class with its dependencies.
 */
object ViewModelKeys {

    /**
     * Indices are not list positions: 7, 71 and 72 are absent, so an index must match its branch
     * rather than the row it sits on. Keys are Class objects, so same-named classes in different
     * packages stay separate entries, such as the three PostPurchaseViewModel classes at 73, 74
     * and 91. mapOf keeps the last pair for a repeated key, so listing one class twice would
     * silently drop its earlier index. Two classes given the same index would both be built by the
     * same branch.
     */
    @JvmField
    val indexByClass: Map<Class<*>, Int> = mapOf(
        favoritestate.FavoriteStateViewModel::class.java to 0,
        app.badges.BadgesViewModel::class.java to 1,
        app.base.servermessage.BaseViewModel::class.java to 2,
        seltaria.SeltaRiaViewModel::class.java to 3,
        app.map.MapViewModel::class.java to 4,
        app.notification.explanation.NotificationViewModel::class.java to 5,
        charity.CharityDocumentsViewModel::class.java to 6,
        profile.ProfileViewModel::class.java to 8,
        app.tasks.ItemViewModel::class.java to 9,
        rating.RatingViewModel::class.java to 10,
        app.discover.rows.DiscoverViewModel::class.java to 11,
        app.browse.BrowseViewModel::class.java to 12,
        banner.BannerViewModel::class.java to 13,
        app.donations.ui.DonationViewModel::class.java to 14,
        giftcard.GiftCardViewModel::class.java to 15,
        support.SupportViewModel::class.java to 16,
        app.checkout2.CheckoutViewModel::class.java to 17,
        locationsettings.LocationSettingsViewModel::class.java to 18,
        app.seltaria.SeltaRiaFavoritesViewModel::class.java to 19,
        explore.ExploreViewModel::class.java to 20,
        app.favorites.FavoritesViewModel::class.java to 21,
        app.info.ManufacturerViewModel::class.java to 22,
        app.ui.main.FavouritesViewModel::class.java to 23,
        orders.OrdersViewModel::class.java to 24,
        recommendations.RecommendationsViewModel::class.java to 25,
        app.home.CharityViewModel::class.java to 26,
        app.voucher.VoucherViewModel::class.java to 27,
        app.itemview.ItemDetailsViewModel::class.java to 28,
        app.ui.order.OrderViewModel::class.java to 29,
        storefilter.StoreFilterHolder::class.java to 30,
        app.locationpicker.LocationPickerViewModel::class.java to 31,
        home.StartupViewModel::class.java to 32,
        app.home.HomeViewModel::class.java to 33,
        app.manageaccount.AccountViewModel::class.java to 34,
        app.accountdetails.UserViewModel::class.java to 35,
        manufacturer.ManufacturerItemsViewModel::class.java to 36,
        favoritelist.FavoriteListViewModel::class.java to 37,
        personalinfo.PersonalInfoViewModel::class.java to 38,
        onboarding.OnboardingViewModel::class.java to 39,
        purchasesuccess.OrderRecord::class.java to 40,
        app.discover.rows.DiscoverRowViewModel::class.java to 41,
        subscription.SubscriptionViewModel::class.java to 42,
        pushsettings.PushSettingsViewModel::class.java to 43,
        impact.ImpactViewModel::class.java to 44,
        app.order.collect.PickupViewModel::class.java to 45,
        orderdetails.OrderDetailsViewModel::class.java to 46,
        checkout.PaymentViewModel::class.java to 47,
        deleteaccount.DeleteAccountViewModel::class.java to 48,
        app.editaddress.EditAddressViewModel::class.java to 49,
        storesignup.StoreSignupViewModel::class.java to 50,
        app.profile.ui.SpecialRewardsViewModel::class.java to 51,
        app.telvarex.TelvaRexViewModel::class.java to 52,
        feedback.FeedbackViewModel::class.java to 53,
        receipt.ReceiptViewModel::class.java to 54,
        app.obnedor.storelogin.ContactUsViewModel::class.java to 55,
        cart.CartViewModel::class.java to 56,
        app.serverselect.ServerSelectViewModel::class.java to 57,
        app.splash.EmailAccessViewModel::class.java to 58,
        app.actions.OrderCollectionViewModel::class.java to 59,
        app.rewards.specialrewards.SpecialRewardsViewModel::class.java to 60,
        app.splash.SplashViewModel::class.java to 61,
        app.obnedor.storelogin.StoreLoginViewModel::class.java to 62,
        stores.StoresViewModel::class.java to 63,
        app.sollerel.StoreDetailViewModel::class.java to 64,
        reservation.ReservationViewModel::class.java to 65,
        app.order.widgets.TrackingConsentViewModel::class.java to 66,
        invite.InviteViewModel::class.java to 67,
        content.ContentViewModel::class.java to 68,
        waitlist.WaitlistViewModel::class.java to 69,
        app.settings.SettingsViewModel::class.java to 70,
        app.postpurchase.PostPurchaseViewModel::class.java to 73,
        consent.prompts.PostPurchaseViewModel::class.java to 74,
        app.actions.SurpriseBagOrderViewModel::class.java to 75,
        app.helpdesk.screens.HelpDeskHandler::class.java to 76,
        app.privacy.action.PrivacyActionViewModel::class.java to 77,
        emailprompt.EmailPromptViewModel::class.java to 78,
        prompt.PhonePromptViewModel::class.java to 79,
        viewmodel.RatingQuestionsViewModel::class.java to 80,
        notificationprefs.NotificationSettingsViewModel::class.java to 81,
        E6.SolbeNiaViewModel::class.java to 82,
        app.payment.PaymentMethodsViewModel::class.java to 83,
        accountsettings.ManageAccountViewModel::class.java to 84,
        app.flashsale.item.SeltaRiaItemViewModel::class.java to 85,
        app.refund.AutoRefundViewModel::class.java to 86,
        app.sollerel.StorePreviewViewModel::class.java to 87,
        app.voucher.VoucherClaimedViewModel::class.java to 88,
        co2e.Co2eSavedViewModel::class.java to 89,
        web.WebViewModel::class.java to 90,
        viewmodel.PostPurchaseViewModel::class.java to 91,
        app.ui.components.CharityItemViewModel::class.java to 92,
    )

    /** Every class of [indexByClass], for the default factory's key set. */
    @JvmStatic
    fun keySet(): Map<Class<*>, Boolean> = indexByClass.mapValues { true }

    /** A provider per class, each building the class through its branch for [component]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun providers(component: ViewModelComponent): Map<Class<*>, Provider<ViewModel>> =
        indexByClass.mapValues { (_, index) ->
            ProviderFactory(component.singletonComponent, component, index) as Provider<ViewModel>
        }
}
