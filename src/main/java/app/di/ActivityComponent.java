package app.di;

import app.account.AccountListener;
import app.accountdetails.AccountDetailsListener;
import app.actions.ActionListener;
import app.apihelper.ApiHelper;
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

import K7.C_2;

import U8.H_2;

import android.app.Activity;

import sa.F_2;

/**
 * One instance per activity serves every interface listed here, so any lookup through one of these
 * types gets this same object, tied to the activity passed in.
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
        OrderWidgetsAction, ProfileActionListener, AccountListener, cc.a_2, cc.h_2, dc.h_2, dc.m_2, fc.a_2 {
    /**
     * Refers to this same instance. It never points to another component.
     */
    public final ActivityComponent self = this;
    public final SingletonComponent singletonComponent;
    public final ScopeComponent scopeComponent;
    public final Activity activity;

    /**
     * The singleton and scope components are shared with other components, and the activity is the
     * one this instance is built for. All three are stored unchanged for later lookups.
     */
    public ActivityComponent(SingletonComponent singletonComponent, ScopeComponent scopeComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.scopeComponent = scopeComponent;
        this.activity = activity;
    }

    // Keys of the view models that can be created for this activity
    public final gc.b_2 a() {
        // 70 is the number of keys added below (one builder.b call per key). Keep it and the 70 on
        // the next line in step when keys are added or removed.
        C_2.I(70, "expectedSize");
        H_2 builder = new H_2(70);
        // Every key maps to this same Boolean.TRUE, so only which keys are present carries
        // meaning.
        Boolean value = Boolean.TRUE;
        // Keys are plain strings and must match exactly the names used wherever the returned map
        // is read. A typo just leaves that entry unmatched, with no error here.
        builder.b("w6.i", value);
        builder.b("A4.m", value);
        builder.b("z4.n", value);
        builder.b("r6.h", value);
        builder.b("F5.j", value);
        builder.b("s6.f", value);
        builder.b("G4.i", value);
        builder.b("R4.y", value);
        builder.b("P6.g", value);
        builder.b("v6.C", value);
        builder.b("T4.f", value);
        builder.b("G5.j", value);
        builder.b("E4.h", value);
        builder.b("F4.k", value);
        builder.b("Y4.g", value);
        builder.b("A6.y", value);
        builder.b("c6.g", value);
        builder.b("R4.M", value);
        builder.b("Z4.j", value);
        builder.b("b5.o", value);
        builder.b("c5.o", value);
        builder.b("H5.n", value);
        builder.b("I5.F", value);
        builder.b("N5.f", value);
        builder.b("g5.l", value);
        builder.b("E6.n", value);
        builder.b("x5.d", value);
        builder.b("Z6.f", value);
        builder.b("m5.w", value);
        builder.b("R4.d0", value);
        builder.b("S6.d", value);
        builder.b("o5.u", value);
        builder.b("q5.r", value);
        builder.b("x5.L", value);
        builder.b("X6.f", value);
        builder.b("d7.r", value);
        builder.b("I5.Y", value);
        builder.b("W5.n", value);
        builder.b("Q6.j", value);
        builder.b("M5.a", value);
        builder.b("s6.E", value);
        builder.b("e6.g", value);
        builder.b("F6.h", value);
        builder.b("v5.j", value);
        builder.b("R6.o", value);
        builder.b("T5.o", value);
        builder.b("G6.i", value);
        builder.b("R4.v0", value);
        builder.b("f6.i", value);
        builder.b("b6.e", value);
        builder.b("T6.k", value);
        builder.b("O5.p", value);
        builder.b("z6.k", value);
        builder.b("i6.p", value);
        builder.b("j6.g", value);
        builder.b("O6.e", value);
        builder.b("C4.r", value);
        builder.b("f7.m", value);
        builder.b("y6.e", value);
        builder.b("Y5.k", value);
        builder.b("I6.h", value);
        builder.b("q5.w", value);
        builder.b("O6.m", value);
        builder.b("o6.o", value);
        builder.b("o6.w", value);
        builder.b("Y5.A0", value);
        builder.b("U6.j", value);
        builder.b("D6.c", value);
        builder.b("L6.q", value);
        builder.b("a7.c", value);
        // The map is built once per call, so each call to a() returns a fresh object.
        F_2 map = builder.a();
        return new gc.b_2(map);
    }

    /**
     * Builds a new HelpDeskBuilder on every call. Nothing is cached here.
     */
    public final HelpDeskBuilder helpDeskBuilder() {
        SingletonComponent singletonComponent;
        // The assignment inside the argument list runs first, because Java evaluates arguments
        // left to right. So the static data source helper gets the same singleton component whose
        // apiHelperProvider was just read.
        return new HelpDeskBuilder((ApiHelper) (singletonComponent = this.singletonComponent).apiHelperProvider.get(), SingletonComponent.helpDeskDataSource(singletonComponent));
    }
}
