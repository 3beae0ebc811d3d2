/*
 * Activity-level dependency component built for one Activity from the singleton component and the
 * retained scope component, and handed out under many listener, injector and Hilt entry-point
 * interfaces. Its builders create the child components: view-model builders get the singleton and
 * scope components, fragment builders get those plus this component, and view builders get the
 * singleton component plus this component. getHiltInternalFactoryFactory joins the view-model keys
 * with a fresh view-model builder to make the default view-model factory. a() lists seventy
 * view-model keys as strings, and helpDeskBuilder assembles a HelpDeskBuilder from objects the
 * singleton component provides.
 */
package app.di;

import app.account.AccountListener;
import app.accountdetails.AccountDetailsListener;
import app.actions.ActionListener;
import app.data.repository.UserRepository;
import app.badges.BadgeListener;
import app.base.servermessage.ServerMessageListener;
import app.callbacks.CallbackListener;
import app.checkout.CheckoutListener;
import app.collect.CollectListener;
import app.collect.CollectSlotListener;
import app.config.ConfigListener;
import app.deeplink.DeeplinkHandler;
import app.deliveryaddress.AddressListener;
import app.discover.sections.DiscoverRowsListener;
import app.donations.ui.DonationListener;
import app.emailexplanation.EmailExplanationListener;
import app.feedback.FeedbackListener;
import app.seltaria.SeltaRiaListener;
import app.helpdesk.HelpDeskBuilder;
import app.home.HomeEventListener;
import app.home.TrackingEventSink;
import app.info.InfoListener;
import app.itemview.ItemListener;
import app.locationpicker.LocationPickerListener;
import app.login.LoginListener;
import app.mainnavigation.NavigationListener;
import app.marker.MarkerListener;
import app.telvarex.TelvaRexListener;
import app.navigation.NavigationItemListener;
import app.notifications.NotificationListener;
import app.order.actions.OrderActionListener;
import app.order.ui.OrderUiListener;
import app.order.widgets.OrderWidgetsAction;
import app.order.widgets.OrderWidgetsListener;
import app.ordersummary.OrderViewListener;
import app.orderwidget.OrderWidgetListener;
import app.payment.PaymentListener;
import app.permissions.PermissionListener;
import app.privacy.PrivacyListener;
import app.privacy.action.PrivacyActionListener;
import app.profile.ProfileListener;
import app.profileactions.ProfileActionListener;
import app.review.ReviewListener;
import app.rewards.RewardsListener;
import app.rewards.specialrewards.SpecialRewardsListener;
import app.settings.SettingsListener;
import app.splash.CacheHolder;
import app.splash.SplashListener;
import app.store.StoreListener;
import app.sollerel.SolleRelEntryPoint;
import app.obnedor.TgtgListener;
import app.obnedor.storelogin.StoreLoginListener;
import app.voucher.VoucherListener;
import app.wallet.WalletListener;
import app.info.ManufacturerItemDetailsActivityInjector;
import app.itemview.ItemViewActivityInjector;
import app.charitydocuments.CharityDocumentsActivityInjector;
import app.deeplink.DeepLinkActivityInjector;
import app.donations.ui.DonationActivityInjector;
import app.seltaria.SeltaRiaFavoritesListActivityInjector;
import app.flashsalesitem.SeltaRiaItemActivityInjector;
import app.callbacks.SeltaRiaListActivityInjector;
import app.helpcenter.HelpCenterActivityInjector;
import app.locationpicker.LocationPickerActivityInjector;
import app.splash.LoginActivityInjector;
import app.emaillogin.EmailAccessActivityInjector;
import app.emaillogin.EmailCodeAccessActivityInjector;
import app.onboarding.OnboardingActivityInjector;
import app.optin.OptInActivityInjector;
import app.terms.TermsAccessActivityInjector;
import app.manufacturerabout.ManufacturerAboutActivityInjector;
import app.actions.SurpriseBagOrderActivityInjector;
import app.postpurchase.PostPurchaseActivityInjector;
import app.sollerel.StoreViewActivityInjector;
import app.contactus.ContactUsActivityInjector;
import app.autorefund.AutoRefundActivityInjector;
import app.settings.SettingsActivityInjector;
import app.accountdetails.AccountDetailsActivityInjector;
import app.editdata.EditDataActivityInjector;

import android.app.Activity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * One instance stands in for every interface listed here, so it can be passed wherever any of them
 * is expected; of their methods, only the Hilt view-model, fragment and view builder entry points
 * are overridden below.
 */
public final class ActivityComponent implements ServerMessageListener, BadgeListener, ConfigListener, DeeplinkHandler,
        NavigationListener, DonationListener, SeltaRiaListener, MarkerListener, CallbackListener, PermissionListener,
        ItemListener, LocationPickerListener, SplashListener, CacheHolder, CollectListener, CollectSlotListener,
        OrderUiListener, OrderViewListener, OrderWidgetListener, TrackingEventSink, HomeEventListener, InfoListener,
        ReviewListener, OrderActionListener, WalletListener, ActionListener, CheckoutListener, LoginListener,
        SolleRelEntryPoint, ProfileListener, TgtgListener, PrivacyListener, AccountDetailsListener, SettingsListener,
        AddressListener, NavigationItemListener, EmailExplanationListener, NotificationListener, FeedbackListener,
        PaymentListener, SpecialRewardsListener, VoucherListener, StoreLoginListener, StoreListener,
        TelvaRexListener, RewardsListener, DiscoverRowsListener, PrivacyActionListener, OrderWidgetsListener,
        OrderWidgetsAction, ProfileActionListener, AccountListener, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityComponent,
        ManufacturerItemDetailsActivityInjector, ItemViewActivityInjector, CharityDocumentsActivityInjector,
        DeepLinkActivityInjector, DonationActivityInjector, SeltaRiaFavoritesListActivityInjector,
        SeltaRiaItemActivityInjector, SeltaRiaListActivityInjector, HelpCenterActivityInjector,
        LocationPickerActivityInjector, LoginActivityInjector, EmailAccessActivityInjector,
        EmailCodeAccessActivityInjector, OnboardingActivityInjector, OptInActivityInjector,
        TermsAccessActivityInjector, ManufacturerAboutActivityInjector, SurpriseBagOrderActivityInjector,
        PostPurchaseActivityInjector, StoreViewActivityInjector, ContactUsActivityInjector,
        AutoRefundActivityInjector, SettingsActivityInjector, AccountDetailsActivityInjector,
        EditDataActivityInjector {
    // Always refers to this same object; it is final and set during construction.
    public final ActivityComponent self = this;
    // App-wide component, read for providers in helpDeskBuilder and passed to every child builder.
    public final SingletonComponent singletonComponent;
    public final AppComponent appComponent;
    // Retained scope this activity component was built under; it is passed on to the view-model
    // and fragment builders so the children built here use the same scope.
    public final ScopeComponent scopeComponent;
    // The activity this component serves; it is stored here but not passed to any child builder in
    // this class.
    public final Activity activity;

    // Nothing is checked for null; each argument is stored as given.
    public ActivityComponent(SingletonComponent singletonComponent, ScopeComponent scopeComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        // Same object as singletonComponent, held under the AppComponent type; the assignment
        // compiles only because a SingletonComponent is an AppComponent.
        this.appComponent = singletonComponent;
        this.scopeComponent = scopeComponent;
        this.activity = activity;
    }

    // Keys of the view models that can be created for this activity
    public final Map<Class<?>, Boolean> a() {
        // 70 is the number of keys added below (one builder.put call per key). Keep it and the 70 on
        // the next line in step when keys are added or removed.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(70);
        // Every key maps to the same TRUE value, so the map works as a set of keys.
        Boolean value = Boolean.TRUE;
        // Keys are held as strings and not as Class objects; LazyClassKeyMap below matches them to
        // classes on lookup, so no class has to be loaded just to build the map.
        builder.put("w6.i", value);
        builder.put("A4.m", value);
        builder.put("z4.n", value);
        builder.put("r6.h", value);
        builder.put("F5.j", value);
        builder.put("s6.f", value);
        builder.put("G4.i", value);
        builder.put("R4.y", value);
        builder.put("P6.g", value);
        builder.put("v6.C", value);
        builder.put("T4.f", value);
        builder.put("G5.j", value);
        builder.put("E4.h", value);
        builder.put("F4.k", value);
        builder.put("Y4.g", value);
        builder.put("A6.y", value);
        builder.put("c6.g", value);
        builder.put("R4.M", value);
        builder.put("Z4.j", value);
        builder.put("b5.o", value);
        builder.put("c5.o", value);
        builder.put("H5.n", value);
        builder.put("I5.F", value);
        builder.put("N5.f", value);
        builder.put("g5.l", value);
        builder.put("E6.n", value);
        builder.put("x5.d", value);
        builder.put("Z6.f", value);
        builder.put("m5.w", value);
        builder.put("R4.d0", value);
        builder.put("S6.d", value);
        builder.put("o5.u", value);
        builder.put("q5.r", value);
        builder.put("x5.L", value);
        builder.put("X6.f", value);
        builder.put("d7.r", value);
        builder.put("I5.Y", value);
        builder.put("W5.n", value);
        builder.put("Q6.j", value);
        builder.put("M5.a", value);
        builder.put("s6.E", value);
        builder.put("e6.g", value);
        builder.put("F6.h", value);
        builder.put("v5.j", value);
        builder.put("R6.o", value);
        builder.put("T5.o", value);
        builder.put("G6.i", value);
        builder.put("R4.v0", value);
        builder.put("f6.i", value);
        builder.put("b6.e", value);
        builder.put("T6.k", value);
        builder.put("O5.p", value);
        builder.put("z6.k", value);
        builder.put("i6.p", value);
        builder.put("j6.g", value);
        builder.put("O6.e", value);
        builder.put("C4.r", value);
        builder.put("f7.m", value);
        builder.put("y6.e", value);
        builder.put("Y5.k", value);
        builder.put("I6.h", value);
        builder.put("q5.w", value);
        builder.put("O6.m", value);
        builder.put("o6.o", value);
        builder.put("o6.w", value);
        builder.put("Y5.A0", value);
        builder.put("U6.j", value);
        builder.put("D6.c", value);
        builder.put("L6.q", value);
        builder.put("a7.c", value);
        // build() returns the string-keyed map with all seventy entries.
        Map<String, Boolean> map = builder.build();
        // Wraps the string map as a Map keyed by Class, the key type the method returns.
        return LazyClassKeyMap.of(map);
    }

    // Builds a new HelpDeskBuilder on every call from two singleton-held inputs: the object from
    // apiHelperProvider, cast to UserRepository, and the help-desk data source.
    public final HelpDeskBuilder helpDeskBuilder() {
        SingletonComponent singletonComponent;
        // The local is assigned inside the first argument and reused in the second; Java evaluates
        // arguments left to right, so the provider is read and the local set before
        // helpDeskDataSource runs. The cast throws ClassCastException if the provider yields
        // anything that is not a UserRepository.
        return new HelpDeskBuilder((UserRepository) (singletonComponent = this.singletonComponent).apiHelperProvider.get(), SingletonComponent.helpDeskDataSource(singletonComponent));
    }

    // Each call makes a new factory factory from the current view-model keys and a newly created
    // view-model builder; FragmentComponent builds its own the same way from this component's two
    // methods.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /**
     * The view model classes the default factory creates through the view-model component, keyed
     * by the classes themselves.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return ViewModelKeys.keySet();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call, given only the singleton and retained scope components and not
        // this component or the activity, matching what ViewModelComponent's constructor takes
        // besides a SavedStateHandle.
        return new SingletonComponentBuilder.ViewModelBuilder(singletonComponent, scopeComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new fragment builder per call that also gets this component, which FragmentComponent
        // keeps as its activityComponent to reach view-model keys and builders.
        return new SingletonComponentBuilder.FragmentBuilder(singletonComponent, scopeComponent, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // A new view builder per call with the singleton component and this component but no
        // retained scope, matching ViewComponent's two-argument constructor.
        return new SingletonComponentBuilder.ViewBuilder(singletonComponent, this);
    }
}
