/*
 * Maps a fixed integer index to a newly built object, most often a class named as a view model,
 * and hands it back as Any. Constructor arguments come from two places. The first is the
 * application-wide component held in injector, through its provider fields and its static
 * AppComponent.provide* helpers. The second is the per-view-model scope, which supplies the
 * lifecycleOwner and, for the checkout, order and payment branches, a factory made by
 * ViewModelComponent.createFactory. A few objects are built inline instead of fetched: a
 * RsaKeystoreCipher, a LocationRepository, an OrdersLoader, a CharityDataSource and a
 * StoreFilterHolder. Many imports are renamed with as, and some renames swap simple names between
 * packages, so trace the import list before deciding which class an index really builds.
 */
package app.di

import account.AccountSettingsViewModel
import app.notification.explanation.NotificationViewModel as AccountViewModel
import app.remote.api.ApiService
import kotlinx.coroutines.CoroutineScope as ApplicationScope
import app.badges.BadgesViewModel
import banner.BannerViewModel
import app.base.servermessage.BaseViewModel
import app.browse.BrowseViewModel
import app.network.api.OrderRepository as CacheHolder
import cart.CartViewModel
import charity.CharityDataSource
import charity.CharityDocumentsViewModel as CharityViewModel
import app.checkout2.CheckoutViewModel
import app.checkout2.CheckoutViewModel2
import app.ui.order.OrderViewModel
import checkout.PaymentViewModel
import dagger.internal.Preconditions
import app.util.ApplicationConfig
import app.util.DiscountLabelMapper
import app.util.ImpressionHelper
import app.util.RsaKeystoreCipher
import consent.ConsentViewModel
import content.ContentViewModel
import app.auth2.LocationHolder
import app.auth2.LocationManager
import app.auth2.PreferencesManager
import app.auth2.RewardKeyDefaults
import debug.DebugViewModel
import deleteaccount.DeleteAccountViewModel
import app.discover.rows.DiscoverViewModel
import emailchange.EmailChangeViewModel
import explore.ExploreViewModel
import favoritelist.FavoriteListViewModel
import app.favorites.FavoritesViewModel
import favoritestate.FavoriteStateViewModel
import feedback.FeedbackViewModel
import filters.FiltersViewModel
import seltaria.SeltaRiaViewModel
import app.flow.SettingsDataStore as FlowCoordinator
import app.order.collect.PickupViewModel as GiftCardViewModel
import home.StartupViewModel as HomeViewModel
import app.splash.SplashViewModel as StartupViewModel
import impact.ImpactViewModel
import invite.InviteViewModel
import app.itemview.ItemDetailsViewModel as ItemViewModel
import app.tasks.ItemViewModel as ItemDetailsViewModel
import language.LanguageViewModel
import app.locationpicker.LocationPickerViewModel
import locationsettings.LocationSettingsViewModel
import login.LoginViewModel
import app.home.CharityViewModel as DonationViewModel
import ui.MainViewModel
import manufacturer.ManufacturerItemsViewModel
import app.info.ManufacturerViewModel
import app.map.MapViewModel
import app.notifications.LocalNotificationManager
import onboarding.OnboardingViewModel
import orderdata.OrdersLoader
import orderdetails.OrderDetailsViewModel
import orders.OrdersViewModel
import personalinfo.PersonalInfoViewModel
import giftcard.GiftCardViewModel as PickupViewModel
import dagger.hilt.android.internal.Contexts as AppContexts
import profile.ProfileViewModel
import pushsettings.PushSettingsViewModel
import rating.RatingViewModel
import receipt.ReceiptViewModel
import recommendations.RecommendationsViewModel
import referral.ReferralViewModel
import app.data.repository.AppRepository
import app.data.repository.AppStartRepository
import app.data.repository.AuthRepository
import repository.BadgeRepository
import app.data.repository.CharityRepository
import repository.ContentRepository
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.data.repository.FavoritesRepository
import app.data.repository.InvitationRepository
import repository.ContactUsRepository as LocalDataRepository
import app.data.repository.LocationRepository
import app.data.repository.SettingsStore
import app.data.repository.StoreRepository
import app.data.repository.UserRepository
import app.data.repository.ViewModelStore
import reservation.ReservationStatusViewModel
import reservation.ReservationViewModel
import rewards.RewardsViewModel
import search.SearchViewModel
import app.accountdetails.UserViewModel as SettingsViewModel
import specialrewards.SpecialRewardsViewModel
import storefilter.StoreFilterHolder
import storeinfo.StoreInfoViewModel
import storeinfo.StoreReviewsViewModel
import app.manageaccount.AccountViewModel as StoreLoginViewModel
import stores.StoresSearchViewModel
import stores.StoresViewModel
import storesignup.StoreSignupViewModel
import subscription.SubscriptionViewModel
import support.SupportViewModel
import app.tracking.EventTrackingManager
import app.telvarex.TelvaRexViewModel as VoucherViewModel
import waitlist.WaitlistViewModel
import app.evdebex.WidgetUpdater
import widgetsettings.WidgetSettingsViewModel
import java.util.UUID
import repository.SpecialRewardsRepository
import provider.LazyHolder

// Builds the instance bound to [index] from the singleton component and the view-model scope.
class ProviderFactory(@JvmField val injector: AppComponent, @JvmField val scope: ViewModelComponent, @JvmField val index: Int) : LazyHolder {
    /**
     * Each branch builds a fresh instance for one fixed index. Nothing is cached here, so every
     * call to get() runs the whole branch again. The numbers are a contract with whoever creates
     * this holder: moving a class to another index, or reusing a number, changes what that caller
     * receives. An index with no branch throws AssertionError and produces no fallback instance.
     */
    override fun get(): Any = when (index) {
        // Index 69 builds WaitlistViewModel. Most branches first fetch each value into a local and
        // then pass the locals by position. The local's number is its fetch order, which is not
        // always its argument position.
        69 -> {
            // The owner is read from the scope this holder was created with, so two holders with
            // the same index but different scopes each pass their own scope's owner.
            val p0 = scope.lifecycleOwner
            // The provider result is cast with as. A provider yielding any other type fails here
            // with ClassCastException before the view model is constructed.
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            WaitlistViewModel(p0, p1)
        }
        // Index 68 has the same two-argument shape as index 69, with the content repository in
        // place of the user repository.
        68 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.contentRepositoryProvider.get() as ContentRepository
            ContentViewModel(p0, p1)
        }
        // Index 67: InviteViewModel receives owner, user repository and tracker in the order they
        // are fetched.
        67 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            InviteViewModel(p0, p1, p2)
        }
        // Index 66 builds ConsentViewModel. Besides provider values it needs a consent-screen id
        // that persists in preferences and a consent string that comes from a provider of plain
        // String.
        66 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = injector.rewardKeyDefaultsProvider.get() as RewardKeyDefaults
            val p4 = injector.preferencesManagerProvider.get() as PreferencesManager
            // The id is kept under the key consentScreenUUID in the preferences exposed by the
            // companion property PreferencesManager.appsettings.
            val sp = PreferencesManager.appsettings
            // On the first construction getString returns null, so the run block makes a random
            // UUID, stores it and yields it. Every later construction finds the stored string and
            // reuses it, so all ConsentViewModel instances share one id while it stays stored.
            val p5 = sp.getString("consentScreenUUID", null) ?: run {
                val newId = UUID.randomUUID().toString()
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. A construction that follows immediately therefore already reads the
                // new id instead of generating another.
                PreferencesManager.appsettings.edit().putString("consentScreenUUID", newId).apply()
                newId
            }
            // Dagger's check throws NullPointerException for a null value. Here p5 is either the
            // stored string or the fresh UUID from the run block.
            Preconditions.checkNotNullFromProvides(p5)
            val p6 = injector.consentStringProvider.get() as String
            ConsentViewModel(p0, p1, p2, p3, p5, p6)
        }
        // Index 65 builds ReservationViewModel with eleven arguments. It mixes provider values
        // with objects returned by the static AppComponent helpers, which take the component as
        // their argument and are called again on every construction.
        65 -> {
            val p0 = scope.lifecycleOwner
            // CacheHolder is the import alias for app.network.api.OrderRepository, so this is the
            // order repository reached through cacheHolderProvider.
            val p1 = injector.cacheHolderProvider.get() as CacheHolder
            val p2 = injector.userRepositoryProvider.get() as UserRepository
            val p3 = injector.invitationRepositoryProvider.get() as InvitationRepository
            val p4 = injector.viewModelStoreProvider.get() as ViewModelStore
            val p5 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            // provideFeatureExperimentChecker is a static helper on AppComponent, not a provider
            // field. It is passed the component each time and appears in many branches below.
            val p6 = AppComponent.provideFeatureExperimentChecker(injector)
            val p7 = injector.localNotificationManagerProvider.get() as LocalNotificationManager
            val p8 = AppComponent.provideDataSource(injector)
            val p9 = AppComponent.provideFavoriteDao(injector)
            // FlowCoordinator is the import alias for app.flow.SettingsDataStore.
            val p10 = injector.flowCoordinatorProvider.get() as FlowCoordinator
            ReservationViewModel(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10)
        }
        // Index 64: StoresSearchViewModel takes store repository, tracker, location manager and
        // owner, with the owner last. Index 63 and index 87 use these same four types in this same
        // order.
        64 -> {
            val p0 = injector.storeRepositoryProvider.get() as StoreRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = injector.locationManagerProvider.get() as LocationManager
            val p3 = scope.lifecycleOwner
            StoresSearchViewModel(p0, p1, p2, p3)
        }
        // Index 63: StoresViewModel takes the same arguments as index 64.
        63 -> {
            val p0 = injector.storeRepositoryProvider.get() as StoreRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = injector.locationManagerProvider.get() as LocationManager
            val p3 = scope.lifecycleOwner
            StoresViewModel(p0, p1, p2, p3)
        }
        // Index 62: StoreReviewsViewModel takes no owner, only three values from the singleton
        // component.
        62 -> {
            val p0 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.storeRepositoryProvider.get() as StoreRepository
            StoreReviewsViewModel(p0, p1, p2)
        }
        // Index 61: StartupViewModel is the import alias for app.splash.SplashViewModel. The class
        // home.StartupViewModel is built at index 32 under the alias HomeViewModel.
        61 -> {
            // ApplicationScope is the alias for kotlinx.coroutines.CoroutineScope, so this is the
            // coroutine scope held by the component's applicationScopeProvider.
            val p0 = injector.applicationScopeProvider.get() as ApplicationScope
            val p1 = injector.appStartRepositoryProvider.get() as AppStartRepository
            val p2 = injector.authRepositoryProvider.get() as AuthRepository
            val p3 = injector.userRepositoryProvider.get() as UserRepository
            val p4 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p5 = scope.lifecycleOwner
            val p6 = AppComponent.provideFeatureExperimentChecker(injector)
            StartupViewModel(p0, p1, p2, p3, p4, p5, p6)
        }
        // Index 60: SpecialRewardsViewModel is built from the special rewards repository and the
        // tracker.
        60 -> {
            val p0 = injector.specialRewardsRepositoryProvider.get() as SpecialRewardsRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            SpecialRewardsViewModel(p0, p1)
        }
        // Index 59: ReservationStatusViewModel receives the order repository (CacheHolder alias)
        // first and the owner second.
        59 -> {
            val p0 = injector.cacheHolderProvider.get() as CacheHolder
            val p1 = scope.lifecycleOwner
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            ReservationStatusViewModel(p0, p1, p2)
        }
        // Index 58: LoginViewModel. Index 70 builds app.settings.SettingsViewModel from the same
        // six types in the same order: user repository, auth repository, tracker, widget updater,
        // config, discover repository.
        58 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.authRepositoryProvider.get() as AuthRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            val p4 = injector.applicationConfigProvider.get() as ApplicationConfig
            val p5 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            LoginViewModel(p0, p1, p2, p3, p4, p5)
        }
        // Index 57: DebugViewModel is built from the app repository and the application config.
        57 -> {
            val p0 = injector.appRepositoryProvider.get() as AppRepository
            val p1 = injector.applicationConfigProvider.get() as ApplicationConfig
            DebugViewModel(p0, p1)
        }
        // Index 56: CartViewModel takes the order repository, under its CacheHolder alias, and the
        // tracker.
        56 -> {
            val p0 = injector.cacheHolderProvider.get() as CacheHolder
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            CartViewModel(p0, p1)
        }
        // Index 55: LocalDataRepository is the import alias for repository.ContactUsRepository.
        55 -> {
            val p0 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.localDataRepositoryProvider.get() as LocalDataRepository
            StoreInfoViewModel(p0, p1, p2)
        }
        // Index 54: ReceiptViewModel takes owner, order repository, feature checker and tracker,
        // in fetch order.
        54 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.cacheHolderProvider.get() as CacheHolder
            val p2 = AppComponent.provideFeatureExperimentChecker(injector)
            val p3 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            ReceiptViewModel(p0, p1, p2, p3)
        }
        // Index 53: FeedbackViewModel takes the owner and the user repository.
        53 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            FeedbackViewModel(p0, p1)
        }
        // Index 52: VoucherViewModel is the import alias for app.telvarex.TelvaRexViewModel.
        52 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            VoucherViewModel(p0, p1)
        }
        // Index 51: RewardsViewModel takes five singleton-component values and no owner.
        51 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.settingsStoreProvider.get() as SettingsStore
            val p2 = injector.cacheHolderProvider.get() as CacheHolder
            val p3 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p4 = injector.applicationConfigProvider.get() as ApplicationConfig
            RewardsViewModel(p0, p1, p2, p3, p4)
        }
        // Index 50: StoreSignupViewModel takes the owner followed by three provider values.
        50 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            val p3 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            StoreSignupViewModel(p0, p1, p2, p3)
        }
        // Index 49: in this branch the fetch order and the argument order differ.
        49 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = injector.userRepositoryProvider.get() as UserRepository
            // p2 is passed before p1, so EmailChangeViewModel gets the user repository second and
            // the tracker third. Reordering the two fetch lines above changes nothing; only this
            // call decides the positions.
            EmailChangeViewModel(p0, p2, p1)
        }
        // Index 48: DeleteAccountViewModel.
        48 -> {
            val p0 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            // The arguments are reversed from the fetch order: the user repository goes first and
            // the tracker second.
            DeleteAccountViewModel(p1, p0)
        }
        // Index 47: PaymentViewModel needs the Application object itself, resolved from the
        // component's held context with Hilt's Contexts helper imported as AppContexts.
        47 -> {
            // getApplication is given the component's context value. The check below turns a null
            // result into NullPointerException before any provider further down is touched.
            val p0 = AppContexts.getApplication(injector.contextHolder.value)
            Preconditions.checkNotNullFromProvides(p0)
            val p1 = scope.lifecycleOwner
            // The payment repository comes from the view-model scope, not from the singleton
            // component, so each scope gets its own repository. Checkout, checkout 2 and payment
            // branches all use this scoped source.
            val p2 = ViewModelComponent.createFactory(scope)
            // A new RsaKeystoreCipher is created for every construction and is not shared through
            // a provider. PaymentViewModel therefore holds its own cipher object.
            val p3 = RsaKeystoreCipher()
            // The tracker and feature checker close the six-argument list, after the Application,
            // the owner, the scoped factory and the new cipher.
            val p4 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p5 = AppComponent.provideFeatureExperimentChecker(injector)
            PaymentViewModel(p0, p1, p2, p3, p4, p5)
        }
        // Index 46: OrderDetailsViewModel gets the DAO from provideOrderDao first and the
        // ApiService second, the reverse of the fetch order. No other branch calls
        // provideOrderDao.
        46 -> {
            val p0 = injector.apiServiceProvider.get() as ApiService
            val p1 = AppComponent.provideOrderDao(injector)
            OrderDetailsViewModel(p1, p0)
        }
        // Index 45: GiftCardViewModel is the import alias for app.order.collect.PickupViewModel.
        // The class giftcard.GiftCardViewModel is built at index 15 under the alias
        // PickupViewModel, because the two imports swap the simple names.
        45 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.cacheHolderProvider.get() as CacheHolder
            val p2 = injector.userRepositoryProvider.get() as UserRepository
            val p3 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p4 = injector.apiServiceProvider.get() as ApiService
            // The context is read through the scope's singleton component and checked, so a
            // missing context fails here.
            val context = scope.singletonComponent.contextHolder.value
            Preconditions.checkNotNullFromProvides(context)
            // The charity repository is the singleton one, shared by every view model built here.
            val p5 = injector.charityRepositoryProvider.get() as CharityRepository
            GiftCardViewModel(p0, p1, p2, p3, p4, p5)
        }
        // Index 44: ImpactViewModel takes the order repository, the user repository and the
        // tracker.
        44 -> {
            val p0 = injector.cacheHolderProvider.get() as CacheHolder
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            ImpactViewModel(p0, p1, p2)
        }
        // Index 43: PushSettingsViewModel gets its notification manager from the static
        // provideNotificationManager helper, which index 33 also calls.
        43 -> {
            val p0 = injector.locationManagerProvider.get() as LocationManager
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = AppComponent.provideNotificationManager(injector)
            PushSettingsViewModel(p0, p1, p2, p3)
        }
        // Index 42: SubscriptionViewModel receives the owner last, after three singleton values.
        42 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = AppComponent.provideFeatureExperimentChecker(injector)
            val p3 = scope.lifecycleOwner
            SubscriptionViewModel(p0, p1, p2, p3)
        }
        // Index 41, and indexes 40 and 39 below, each build a view model from the user repository
        // alone.
        41 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            LanguageViewModel(p0)
        }
        40 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            AccountSettingsViewModel(p0)
        }
        39 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            OnboardingViewModel(p0)
        }
        // Index 38: PersonalInfoViewModel takes the user repository and the tracker.
        38 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            PersonalInfoViewModel(p0, p1)
        }
        // Index 37: FavoriteListViewModel uses the DAO from provideFavoriteDao. Indexes 65, 9 and
        // 0 call the same helper.
        37 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.cacheHolderProvider.get() as CacheHolder
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = AppComponent.provideFavoriteDao(injector)
            val p4 = injector.apiServiceProvider.get() as ApiService
            FavoriteListViewModel(p0, p1, p2, p3, p4)
        }
        // Index 36: ManufacturerItemsViewModel takes the same seven types in the same order as
        // ExploreViewModel at index 20: discover repository, tracker, owner, location manager,
        // event repository, impression helper, feature checker.
        36 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = scope.lifecycleOwner
            val p3 = injector.locationManagerProvider.get() as LocationManager
            val p4 = injector.eventRepositoryProvider.get() as EventRepository
            val p5 = injector.impressionHelperProvider.get() as ImpressionHelper
            val p6 = AppComponent.provideFeatureExperimentChecker(injector)
            ManufacturerItemsViewModel(p0, p1, p2, p3, p4, p5, p6)
        }
        // Index 35: SettingsViewModel here is the alias for app.accountdetails.UserViewModel,
        // while app.settings.SettingsViewModel is built at index 70 by its full name. The user
        // repository is passed first even though it is fetched second.
        35 -> {
            val p0 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            SettingsViewModel(p1, p0)
        }
        // Index 34: StoreLoginViewModel is the alias for app.manageaccount.AccountViewModel, which
        // takes eight arguments in fetch order.
        34 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = injector.authRepositoryProvider.get() as AuthRepository
            val p4 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            val p5 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p6 = injector.settingsStoreProvider.get() as SettingsStore
            val p7 = injector.specialRewardsRepositoryProvider.get() as SpecialRewardsRepository
            StoreLoginViewModel(p0, p1, p2, p3, p4, p5, p6, p7)
        }
        // Index 33: MainViewModel takes twelve arguments, the most of any branch here. They come
        // from singleton providers and the static notification-manager and feature-checker
        // helpers; no owner is passed.
        33 -> {
            val p0 = injector.appRepositoryProvider.get() as AppRepository
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.invitationRepositoryProvider.get() as InvitationRepository
            val p3 = injector.locationManagerProvider.get() as LocationManager
            val p4 = injector.cacheHolderProvider.get() as CacheHolder
            val p5 = AppComponent.provideNotificationManager(injector)
            val p6 = AppComponent.provideFeatureExperimentChecker(injector)
            val p7 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p8 = injector.locationHolderProvider.get() as LocationHolder
            val p9 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            val p10 = injector.settingsStoreProvider.get() as SettingsStore
            val p11 = injector.flowCoordinatorProvider.get() as FlowCoordinator
            MainViewModel(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11)
        }
        // Index 32: HomeViewModel is the alias for home.StartupViewModel. This is the only branch
        // that calls provideWorkScheduler.
        32 -> {
            val p0 = injector.locationManagerProvider.get() as LocationManager
            val p1 = injector.authRepositoryProvider.get() as AuthRepository
            val p2 = injector.userRepositoryProvider.get() as UserRepository
            val p3 = injector.appRepositoryProvider.get() as AppRepository
            val p4 = injector.appStartRepositoryProvider.get() as AppStartRepository
            val p5 = AppComponent.provideWorkScheduler(injector)
            val p6 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p7 = injector.rewardKeyDefaultsProvider.get() as RewardKeyDefaults
            val p8 = AppComponent.provideFeatureExperimentChecker(injector)
            HomeViewModel(p0, p1, p2, p3, p4, p5, p6, p7, p8)
        }
        // Index 31: LocationPickerViewModel does not get its location repository from a provider.
        // A new LocationRepository is built on every call around an ApiService.
        31 -> {
            // The ApiService is taken from scope.singletonComponent rather than from injector, so
            // this branch uses whatever component the scope carries.
            val component = scope.singletonComponent
            val p0 = component.apiServiceProvider.get() as ApiService
            // p0 serves only to build the repository. LocationPickerViewModel receives p1 to p4.
            val p1 = LocationRepository(p0)
            val p2 = injector.userRepositoryProvider.get() as UserRepository
            val p3 = injector.locationManagerProvider.get() as LocationManager
            val p4 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            LocationPickerViewModel(p1, p2, p3, p4)
        }
        // Index 30 returns a StoreFilterHolder, not a view model, which the Any return type
        // permits. The caller must cast to StoreFilterHolder for this index.
        30 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            // The holder is constructed without arguments and only userRepository is assigned
            // afterwards, so every other property keeps the holder's own initial value.
            val holder = StoreFilterHolder()
            holder.userRepository = p0
            holder
        }
        // Index 29: OrderViewModel receives its ApiService and scoped factory straight in the
        // argument list. Kotlin evaluates arguments left to right, so the ApiService is fetched
        // after the tracker and before createFactory runs.
        29 -> {
            val p0 = AppContexts.getApplication(injector.contextHolder.value)
            Preconditions.checkNotNullFromProvides(p0)
            val p1 = scope.lifecycleOwner
            val p4 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            OrderViewModel(p0, p1, injector.apiServiceProvider.get() as ApiService, p4, ViewModelComponent.createFactory(scope))
        }
        // Index 28: ItemViewModel is the alias for app.itemview.ItemDetailsViewModel, while
        // ItemDetailsViewModel names app.tasks.ItemViewModel, built at index 9. The two imports
        // swap the simple names.
        28 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = scope.lifecycleOwner
            val p4 = injector.locationManagerProvider.get() as LocationManager
            val p5 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            // The context comes from the scope's singleton component. If it is null, the check
            // throws NullPointerException before p6 to p9 are fetched.
            val context = scope.singletonComponent.contextHolder.value
            Preconditions.checkNotNullFromProvides(context)
            val p6 = injector.charityRepositoryProvider.get() as CharityRepository
            val p7 = AppComponent.provideFeatureExperimentChecker(injector)
            val p8 = injector.eventRepositoryProvider.get() as EventRepository
            val p9 = injector.impressionHelperProvider.get() as ImpressionHelper
            // ItemViewModel mixes provider values and the scoped context check. The ten arguments
            // are passed in declaration order.
            ItemViewModel(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9)
        }
        // Index 27: ReferralViewModel receives the owner first although it is fetched last, then
        // the user repository and the tracker.
        27 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = scope.lifecycleOwner
            ReferralViewModel(p2, p0, p1)
        }
        // Index 26: DonationViewModel is the alias for app.home.CharityViewModel. The class
        // charity.CharityDocumentsViewModel is built at index 6 under the alias CharityViewModel.
        26 -> {
            val p0 = injector.charityRepositoryProvider.get() as CharityRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            DonationViewModel(p0, p1)
        }
        // Index 25: RecommendationsViewModel, like FiltersViewModel at index 19, needs only the
        // discover repository.
        25 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            RecommendationsViewModel(p0)
        }
        // Index 24: OrdersViewModel is given a new OrdersLoader on each call. The loader is built
        // from a user repository and feature checker of scope.singletonComponent, while the view
        // model's own user repository and tracker come from injector.
        24 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val component = scope.singletonComponent
            val p3 = component.userRepositoryProvider.get() as UserRepository
            val p4 = AppComponent.provideFeatureExperimentChecker(component)
            // The loader takes p3 and p4. OrdersViewModel also receives p1 directly, so it holds
            // two user repository references, and these are one object only if both components
            // hand out the same instance.
            val p5 = OrdersLoader(p3, p4)
            OrdersViewModel(p0, p1, p2, p5)
        }
        // Index 23: WidgetSettingsViewModel takes the user repository, the tracker and the widget
        // updater.
        23 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            WidgetSettingsViewModel(p0, p1, p2)
        }
        // Index 22: ManufacturerViewModel takes eight arguments. The owner is the seventh, not the
        // first.
        22 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = injector.eventRepositoryProvider.get() as EventRepository
            val p4 = injector.apiServiceProvider.get() as ApiService
            val p5 = AppComponent.provideFeatureExperimentChecker(injector)
            // The item screen reads its item id from the saved state and tracks impressions.
            val p6 = scope.lifecycleOwner
            val p7 = injector.impressionHelperProvider.get() as ImpressionHelper
            ManufacturerViewModel(p0, p1, p2, p3, p4, p5, p6, p7)
        }
        // Index 21: FavoritesViewModel. favoritesRepositoryProvider is used only here and at index
        // 4.
        21 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.favoritesRepositoryProvider.get() as FavoritesRepository
            val p2 = injector.eventRepositoryProvider.get() as EventRepository
            val p3 = injector.userRepositoryProvider.get() as UserRepository
            val p4 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p5 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            FavoritesViewModel(p0, p1, p2, p3, p4, p5)
        }
        // Index 20: ExploreViewModel takes the same argument list as index 36.
        20 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = scope.lifecycleOwner
            val p3 = injector.locationManagerProvider.get() as LocationManager
            val p4 = injector.eventRepositoryProvider.get() as EventRepository
            val p5 = injector.impressionHelperProvider.get() as ImpressionHelper
            val p6 = AppComponent.provideFeatureExperimentChecker(injector)
            ExploreViewModel(p0, p1, p2, p3, p4, p5, p6)
        }
        // Index 19: FiltersViewModel needs only the discover repository.
        19 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            FiltersViewModel(p0)
        }
        // Index 18: LocationSettingsViewModel uses the LocationHolder, not the LocationManager,
        // plus the tracker.
        18 -> {
            val p0 = injector.locationHolderProvider.get() as LocationHolder
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            LocationSettingsViewModel(p0, p1)
        }
        // Index 17: CheckoutViewModel takes five arguments of the same kinds and order as
        // CheckoutViewModel2 at index 7: owner, user repository, tracker, scoped factory, feature
        // checker.
        17 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            // createFactory(scope) is called on every construction, so each instance gets the
            // factory made from this holder's scope at that moment.
            val p3 = ViewModelComponent.createFactory(scope)
            val p4 = AppComponent.provideFeatureExperimentChecker(injector)
            CheckoutViewModel(p0, p1, p2, p3, p4)
        }
        // Index 16: SupportViewModel takes the tracker and the ApiService.
        16 -> {
            val p0 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p1 = injector.apiServiceProvider.get() as ApiService
            SupportViewModel(p0, p1)
        }
        // Index 15: PickupViewModel is the alias for giftcard.GiftCardViewModel, which takes the
        // owner and four provider values.
        15 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = injector.appRepositoryProvider.get() as AppRepository
            val p4 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            PickupViewModel(p0, p1, p2, p3, p4)
        }
        // Index 14: SearchViewModel takes the ApiService, the tracker and the feature checker.
        14 -> {
            val p0 = injector.apiServiceProvider.get() as ApiService
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = AppComponent.provideFeatureExperimentChecker(injector)
            SearchViewModel(p0, p1, p2)
        }
        // Index 13: BannerViewModel. Index 92 builds CharityItemViewModel from the same five types
        // in the same order.
        13 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = scope.lifecycleOwner
            val p3 = injector.eventRepositoryProvider.get() as EventRepository
            val p4 = injector.impressionHelperProvider.get() as ImpressionHelper
            BannerViewModel(p0, p1, p2, p3, p4)
        }
        // Index 12: BrowseViewModel places the owner between the discover repository and the
        // tracker.
        12 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = scope.lifecycleOwner
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            BrowseViewModel(p0, p1, p2)
        }
        // Index 11: DiscoverViewModel takes six singleton values and no owner.
        11 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = injector.eventRepositoryProvider.get() as EventRepository
            val p4 = injector.locationHolderProvider.get() as LocationHolder
            val p5 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            DiscoverViewModel(p0, p1, p2, p3, p4, p5)
        }
        // Index 10: RatingViewModel takes the user repository and the tracker.
        10 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            RatingViewModel(p0, p1)
        }
        // Index 9: ItemDetailsViewModel is the alias for app.tasks.ItemViewModel. It needs the
        // Application, resolved and null-checked the same way as at indexes 47 and 29.
        9 -> {
            val p0 = AppContexts.getApplication(injector.contextHolder.value)
            Preconditions.checkNotNullFromProvides(p0)
            val p1 = scope.lifecycleOwner
            val p2 = injector.cacheHolderProvider.get() as CacheHolder
            val p3 = AppComponent.provideFavoriteDao(injector)
            val p4 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p5 = injector.localDataRepositoryProvider.get() as LocalDataRepository
            val p6 = injector.userRepositoryProvider.get() as UserRepository
            val p7 = injector.appRepositoryProvider.get() as AppRepository
            ItemDetailsViewModel(p0, p1, p2, p3, p4, p5, p6, p7)
        }
        // Index 8: ProfileViewModel takes the user repository and the tracker.
        8 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            ProfileViewModel(p0, p1)
        }
        // Index 7: CheckoutViewModel2 gets its feature checker created inline as the fifth
        // argument.
        7 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.userRepositoryProvider.get() as UserRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = ViewModelComponent.createFactory(scope)
            val p4 = injector.userRepositoryProvider.get() as UserRepository
            CheckoutViewModel2(p0, p1, p2, p3, AppComponent.provideFeatureExperimentChecker(injector))
        }
        // Index 6: CharityViewModel is the alias for charity.CharityDocumentsViewModel. Its
        // CharityDataSource is built here from the context only after the null check, so a null
        // context never reaches the data source.
        6 -> {
            val p0 = scope.lifecycleOwner
            val context = scope.singletonComponent.contextHolder.value
            Preconditions.checkNotNullFromProvides(context)
            val p1 = CharityDataSource(context)
            CharityViewModel(p0, p1)
        }
        // Index 5: AccountViewModel is the alias for
        // app.notification.explanation.NotificationViewModel, not for
        // app.manageaccount.AccountViewModel, which is built at index 34.
        5 -> {
            val p0 = injector.userRepositoryProvider.get() as UserRepository
            AccountViewModel(p0)
        }
        // Index 4: MapViewModel takes nine arguments. It is the only branch that uses
        // discountLabelMapperProvider.
        4 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = injector.locationManagerProvider.get() as LocationManager
            val p3 = injector.eventRepositoryProvider.get() as EventRepository
            val p4 = injector.locationHolderProvider.get() as LocationHolder
            val p5 = AppComponent.provideFeatureExperimentChecker(injector)
            val p6 = injector.favoritesRepositoryProvider.get() as FavoritesRepository
            val p7 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            val p8 = injector.discountLabelMapperProvider.get() as DiscountLabelMapper
            MapViewModel(p0, p1, p2, p3, p4, p5, p6, p7, p8)
        }
        // Index 3: SeltaRiaViewModel takes discover repository, event repository, tracker and
        // widget updater.
        3 -> {
            val p0 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p1 = injector.eventRepositoryProvider.get() as EventRepository
            val p2 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p3 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            SeltaRiaViewModel(p0, p1, p2, p3)
        }
        // Index 2: BaseViewModel, from app.base.servermessage, needs only the app repository.
        2 -> {
            val p0 = injector.appRepositoryProvider.get() as AppRepository
            BaseViewModel(p0)
        }
        // Index 1: BadgesViewModel is the only branch that uses badgeRepositoryProvider.
        1 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.badgeRepositoryProvider.get() as BadgeRepository
            val p2 = injector.locationManagerProvider.get() as LocationManager
            val p3 = injector.discoverRepositoryProvider.get() as DiscoverRepository
            val p4 = injector.userRepositoryProvider.get() as UserRepository
            val p5 = injector.widgetUpdaterProvider.get() as WidgetUpdater
            val p6 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            BadgesViewModel(p0, p1, p2, p3, p4, p5, p6)
        }
        // Index 0: FavoriteStateViewModel combines the ContactUsRepository (LocalDataRepository
        // alias), the order repository (CacheHolder alias) and the favorite DAO.
        0 -> {
            val p0 = scope.lifecycleOwner
            val p1 = injector.eventTrackingManagerProvider.get() as EventTrackingManager
            val p2 = injector.localDataRepositoryProvider.get() as LocalDataRepository
            val p3 = injector.cacheHolderProvider.get() as CacheHolder
            val p4 = AppComponent.provideFavoriteDao(injector)
            FavoriteStateViewModel(p0, p1, p2, p3, p4)
        }
        // View models of the app's screens that the generated list above does not build; they
        // take their dependencies from the same components.
        70 -> app.settings.SettingsViewModel(
            injector.userRepositoryProvider.get() as UserRepository,
            injector.authRepositoryProvider.get() as AuthRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager,
            injector.widgetUpdaterProvider.get() as WidgetUpdater,
            injector.applicationConfigProvider.get() as ApplicationConfig,
            injector.discoverRepositoryProvider.get() as DiscoverRepository
        )
        // Index 73 builds app.postpurchase.PostPurchaseViewModel. Indexes 74 and 91 build classes
        // with the same simple name from other packages, so these branches use full names. Indexes
        // 71 and 72 have no branch, so get() with either falls through to else and throws.
        73 -> app.postpurchase.PostPurchaseViewModel(
            scope.lifecycleOwner,
            injector.userRepositoryProvider.get() as UserRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        // Index 74: consent.prompts.PostPurchaseViewModel takes the same three arguments as index
        // 73.
        74 -> consent.prompts.PostPurchaseViewModel(
            scope.lifecycleOwner,
            injector.userRepositoryProvider.get() as UserRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        // Index 75 reads app.network.api.OrderRepository through orderRepositoryProvider. Other
        // branches cast cacheHolderProvider to that same class under the CacheHolder alias.
        75 -> app.actions.SurpriseBagOrderViewModel(
            scope.lifecycleOwner,
            injector.orderRepositoryProvider.get() as app.network.api.OrderRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager,
            injector.invitationRepositoryProvider.get() as InvitationRepository,
            injector.userRepositoryProvider.get() as UserRepository,
            injector.flowCoordinatorProvider.get() as FlowCoordinator,
            injector.specialRewardsRepositoryProvider.get() as SpecialRewardsRepository
        )
        // Index 76 returns HelpDeskHandler, whose name does not end in ViewModel; as with index
        // 30, the Any return type accepts it.
        76 -> app.helpdesk.screens.HelpDeskHandler(
            scope.lifecycleOwner,
            injector.userRepositoryProvider.get() as UserRepository,
            AppComponent.provideFeatureExperimentChecker(injector),
            injector.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        // Index 77: PrivacyActionViewModel takes the owner, the user repository and the
        // ApiService.
        77 -> app.privacy.action.PrivacyActionViewModel(
            scope.lifecycleOwner,
            injector.userRepositoryProvider.get() as UserRepository,
            injector.apiServiceProvider.get() as ApiService
        )
        // Index 78: EmailPromptViewModel takes the same three arguments as index 77.
        78 -> emailprompt.EmailPromptViewModel(
            scope.lifecycleOwner,
            injector.userRepositoryProvider.get() as UserRepository,
            injector.apiServiceProvider.get() as ApiService
        )
        // Index 79: PhonePromptViewModel takes no owner, only the user repository and the
        // ApiService.
        79 -> prompt.PhonePromptViewModel(
            injector.userRepositoryProvider.get() as UserRepository,
            injector.apiServiceProvider.get() as ApiService
        )
        // Index 80: RatingQuestionsViewModel takes the owner, the ApiService and the tracker.
        80 -> viewmodel.RatingQuestionsViewModel(
            scope.lifecycleOwner,
            injector.apiServiceProvider.get() as ApiService,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        // Index 81: NotificationSettingsViewModel passes the feature checker fourth, between the
        // tracker and the ApiService.
        81 -> notificationprefs.NotificationSettingsViewModel(
            scope.lifecycleOwner,
            injector.userRepositoryProvider.get() as UserRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager,
            AppComponent.provideFeatureExperimentChecker(injector),
            injector.apiServiceProvider.get() as ApiService
        )
        // Index 82 passes two singleton values: the discover repository, then the tracker.
        82 -> E6.SolbeNiaViewModel(
            injector.discoverRepositoryProvider.get() as DiscoverRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        // Index 83: PaymentMethodsViewModel is the only branch that calls provideBioMetricDao.
        83 -> app.payment.PaymentMethodsViewModel(
            AppComponent.provideBioMetricDao(injector),
            injector.apiServiceProvider.get() as ApiService
        )
        // Index 84: accountsettings.ManageAccountViewModel is distinct from
        // app.manageaccount.AccountViewModel at index 34.
        84 -> accountsettings.ManageAccountViewModel(injector.userRepositoryProvider.get() as UserRepository)
        // Index 85: SeltaRiaItemViewModel puts the owner first. CharityItemViewModel at index 92
        // takes the same types with the owner third.
        85 -> app.flashsale.item.SeltaRiaItemViewModel(
            scope.lifecycleOwner,
            injector.discoverRepositoryProvider.get() as DiscoverRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager,
            injector.eventRepositoryProvider.get() as EventRepository,
            injector.impressionHelperProvider.get() as ImpressionHelper
        )
        // Index 86: AutoRefundViewModel takes the owner, the ApiService and the tracker.
        86 -> app.refund.AutoRefundViewModel(
            scope.lifecycleOwner,
            injector.apiServiceProvider.get() as ApiService,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        // Index 87: StorePreviewViewModel takes the same four arguments in the same order as
        // indexes 63 and 64.
        87 -> app.sollerel.StorePreviewViewModel(
            injector.storeRepositoryProvider.get() as StoreRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager,
            injector.locationManagerProvider.get() as LocationManager,
            scope.lifecycleOwner
        )
        // Index 88: VoucherClaimedViewModel needs only the owner.
        88 -> app.voucher.VoucherClaimedViewModel(scope.lifecycleOwner)
        // Index 89: Co2eSavedViewModel takes the user repository and the tracker.
        89 -> co2e.Co2eSavedViewModel(
            injector.userRepositoryProvider.get() as UserRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        // Index 90: WebViewModel takes the owner and the user repository.
        90 -> web.WebViewModel(scope.lifecycleOwner, injector.userRepositoryProvider.get() as UserRepository)
        // Index 91 is the third PostPurchaseViewModel, from package viewmodel, and takes only the
        // owner.
        91 -> viewmodel.PostPurchaseViewModel(scope.lifecycleOwner)
        // Index 92: CharityItemViewModel takes the same five arguments as BannerViewModel at index
        // 13.
        92 -> app.ui.components.CharityItemViewModel(
            injector.discoverRepositoryProvider.get() as DiscoverRepository,
            injector.eventTrackingManagerProvider.get() as EventTrackingManager,
            scope.lifecycleOwner,
            injector.eventRepositoryProvider.get() as EventRepository,
            injector.impressionHelperProvider.get() as ImpressionHelper
        )
        else -> throw AssertionError(index)
    }
}
