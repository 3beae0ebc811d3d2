/*
 * Lets one abstract activity base serve many screens: each subclass passes a fixed id, the
 * constructor registers a context-available listener tagged with a code taken from that id, and
 * inject() later uses the same id to decide which concrete activity this is and which dependencies
 * to copy into its fields. Every branch of inject() takes the token manager from the singleton
 * component reached through generatedComponent(), and some branches also fill impression,
 * tracking, share, label, config, notification or helper fields. The shared injected flag limits
 * that work to once per instance, so inject() may be called any number of times. The id must match
 * the concrete subclass, because inject() casts this to the class its id names.
 */
package app.badges;

import app.info.ManufacturerItemDetailsActivityInjector;

import app.util.ImpressionHelper;
import app.util.DiscountLabelMapper;
import app.util.ApplicationConfig;


import app.orderview.BaseOrderView;

import app.base.servermessage.BaseActivity;

import app.di.ActivityComponent;
import app.di.SingletonComponentBuilder;

import app.itemview.ItemViewActivityInjector;

import app.auth2.TokenManager;

import app.home.TrackingEventSink;

import app.tracking.EventTrackingManager;
import app.share.ShareUtils;
import app.notifications.LocalNotificationManager;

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
import app.browsebucket.InjectionContextListener;
import app.contactus.ContactUsActivityInjector;
import app.autorefund.AutoRefundActivityInjector;
import app.settings.SettingsActivityInjector;
import app.accountdetails.AccountDetailsActivityInjector;
import app.editdata.EditDataActivityInjector;

import com.app.tgtg.activities.badges.BadgesActivity;
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity;
import com.app.tgtg.activities.deeplink.DeepLinkActivity;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity;
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity;
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity;
import com.app.tgtg.activities.helpdesk.HelpCenterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerActivity;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.onboarding.OnboardingActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity;
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity;
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity;
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity;

// Shared injection base for several activities; injectorId selects which activity is being injected.
public abstract class ActivityInjectorBase extends BaseActivity {
    /**
     * Set once in the constructor and read by both switches. It fixes the listener code and the
     * class that inject() casts this to, so a given subclass must pass the same value every time.
     */
    public final int injectorId;
    /**
     * Stays false until the first inject() call gets past its guard. Every inject() branch checks
     * it and sets it before touching the component, so later calls return at once. It is public,
     * so clearing it from outside makes the next inject() assign the fields again.
     */
    public boolean injected;

    /**
     * Each id registers its own injection hook, a context-available listener: 1 to 23 with a code,
     * 24 to 29 with the id minus 24, and any other id, 0 included, with code 2.
     */
    public ActivityInjectorBase(int injectorId) {
        // The field is final, so this is its only assignment, and inject() will switch on exactly
        // this value later.
        this.injectorId = injectorId;
        // The two switches do not use the same ids: this one lists 1 to 29, while inject() lists 0
        // to 28 plus a default. Read each table on its own terms. For example, id 11 registers
        // code 15 here, and inject() with id 11 fills an EmailAccessActivity.
        switch (injectorId) {
            case 1:
                // Each branch resets injected to false before registering its listener, so a new
                // instance starts uninjected whatever its id.
                this.injected = false;
                // The codes handed to the listener skip 5, 14, 21 and 28, so the code is not simply the
                // id plus two from here on; keep this table as is when adding ids.
                addOnContextAvailableListener(new InjectionContextListener(this, 3));
                break;
            case 2:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 4));
                break;
            case 3:
                this.injected = false;
                // From id 3 to id 10 the code is the id plus three, because 5 is skipped. For
                // example, 3 gives 6 and 10 gives 13.
                addOnContextAvailableListener(new InjectionContextListener(this, 6));
                break;
            case 4:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 7));
                break;
            case 5:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 8));
                break;
            case 6:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 9));
                break;
            case 7:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 10));
                break;
            case 8:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 11));
                break;
            case 9:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 12));
                break;
            case 10:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 13));
                break;
            case 11:
                this.injected = false;
                // With 14 skipped, ids 11 to 16 take the id plus four. For example, 13 gives 17
                // and 16 gives 20.
                addOnContextAvailableListener(new InjectionContextListener(this, 15));
                break;
            case 12:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 16));
                break;
            case 13:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 17));
                break;
            case 14:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 18));
                break;
            case 15:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 19));
                break;
            case 16:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 20));
                break;
            case 17:
                this.injected = false;
                // With 21 skipped, ids 17 to 22 take the id plus five. For example, 17 gives 22
                // and 22 gives 27.
                addOnContextAvailableListener(new InjectionContextListener(this, 22));
                break;
            case 18:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 23));
                break;
            case 19:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 24));
                break;
            case 20:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 25));
                break;
            case 21:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 26));
                break;
            case 22:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 27));
                break;
            case 23:
                this.injected = false;
                // Id 23 is the only entry whose code is the id plus six, because 28 is skipped
                // just before it.
                addOnContextAvailableListener(new InjectionContextListener(this, 29));
                break;
            case 24:
                this.injected = false;
                // Ids 24 to 29 wrap round to codes 0 to 5, so some codes repeat. Code 3 comes from
                // ids 1 and 27, code 4 from ids 2 and 28, and code 2 from id 26 and the default.
                // The code alone therefore does not show which id built the listener.
                addOnContextAvailableListener(new InjectionContextListener(this, 0));
                break;
            case 25:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 1));
                break;
            case 26:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 2));
                break;
            case 27:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 3));
                break;
            case 28:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 4));
                break;
            case 29:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 5));
                break;
            // Reached for 0, for negative ids and for anything above 29. All of these register
            // code 2, the same code as id 26.
            default:
                this.injected = false;
                addOnContextAvailableListener(new InjectionContextListener(this, 2));
                break;
        }
    }

    /**
     * Every branch follows the same pattern. It tests and sets injected, gets the component from
     * generatedComponent(), casts it to the screen's injector type and then to ActivityComponent,
     * and reads providers through that component's singletonComponent. Because injected is set
     * before any cast or provider call, an exception in those steps leaves the flag true, and a
     * later call returns without retrying.
     */
    @Override
    public final void inject() {
        // Id 29, like every other id not listed here, goes to the default branch. Each listed case
        // ends in a return on both paths, so no branch falls through into the next one.
        switch (this.injectorId) {
            // Id 0 fills a BadgesActivity. Like ids 19, 20 and 24, it casts the component straight
            // to ActivityComponent with no screen-specific injector type in between.
            case 0:
                // This guard turns every call after the first into a no-op for this instance.
                if (!this.injected) {
                    // Set before any work is done, so a call that arrives while the providers are
                    // being read returns at once instead of assigning the fields a second time.
                    this.injected = true;
                    // generatedComponent() must return an ActivityComponent here. Any other type
                    // throws ClassCastException before a field is set, with injected already true.
                    ActivityComponent componentBuilder = (ActivityComponent) generatedComponent();
                    ((BadgesActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    // The component is cast first to CharityDocumentsActivityInjector and then to
                    // ActivityComponent, so it must implement both types. Only the second cast is
                    // used to reach the token manager.
                    CharityDocumentsActivityInjector componentBuilder2 = (CharityDocumentsActivityInjector) generatedComponent();
                    ((CharityDocumentsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder2).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    // Branches like this one assign only tokenManager. The cast of this to
                    // DeepLinkActivity throws ClassCastException if a different subclass passed id
                    // 2.
                    DeepLinkActivityInjector componentBuilder3 = (DeepLinkActivityInjector) generatedComponent();
                    ((DeepLinkActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder3).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    // In the constructor, id 3 registered code 6, while here id 3 fills a
                    // DonationActivity. The listener code and the inject branch come from the same
                    // id but through separate tables.
                    DonationActivityInjector componentBuilder4 = (DonationActivityInjector) generatedComponent();
                    ((DonationActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder4).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    SeltaRiaFavoritesListActivityInjector componentBuilder5 = (SeltaRiaFavoritesListActivityInjector) generatedComponent();
                    ((SeltaRiaFavoritesListActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder5).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    SeltaRiaItemActivityInjector componentBuilder6 = (SeltaRiaItemActivityInjector) generatedComponent();
                    ((SeltaRiaItemActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder6).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    SeltaRiaListActivityInjector componentBuilder7 = (SeltaRiaListActivityInjector) generatedComponent();
                    // The instance built with id 6 must be a FlashSalesListActivity, and its
                    // component must implement SeltaRiaListActivityInjector.
                    FlashSalesListActivity seltaRiaListActivity = (FlashSalesListActivity) this;
                    ActivityComponent activityComponentBuilder = (ActivityComponent) componentBuilder7;
                    // The singleton component is read once into a local, so every provider lookup
                    // below goes through the same instance.
                    SingletonComponentBuilder singletonComponentBuilder = activityComponentBuilder.singletonComponent;
                    seltaRiaListActivity.tokenManager = (TokenManager) singletonComponentBuilder.tokenManagerProvider.get();
                    // Besides the token manager, this screen gets the impression helper from the
                    // same singleton component, as do ids 8 and 24.
                    seltaRiaListActivity.impressionHelper = (ImpressionHelper) singletonComponentBuilder.impressionHelperProvider.get();
                    EventTrackingManager eventTrackingManager = (EventTrackingManager) singletonComponentBuilder.eventTrackingManagerProvider.get();
                    return;
                }
                return;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    // Id 7 fills a HelpCenterActivity, while the constructor gave id 7 the
                    // listener code 10.
                    HelpCenterActivityInjector componentBuilder8 = (HelpCenterActivityInjector) generatedComponent();
                    ((HelpCenterActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder8).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 8:
                if (!this.injected) {
                    this.injected = true;
                    ItemViewActivityInjector componentBuilder9 = (ItemViewActivityInjector) generatedComponent();
                    // Id 8 fills the most fields of any branch: token manager, impression helper,
                    // share utils, discount label mapper and helper.
                    ItemViewActivity itemViewActivity = (ItemViewActivity) this;
                    ActivityComponent activityComponentBuilder2 = (ActivityComponent) componentBuilder9;
                    SingletonComponentBuilder singletonComponentBuilder2 = activityComponentBuilder2.singletonComponent;
                    itemViewActivity.tokenManager = (TokenManager) singletonComponentBuilder2.tokenManagerProvider.get();
                    itemViewActivity.impressionHelper = (ImpressionHelper) singletonComponentBuilder2.impressionHelperProvider.get();
                    // ShareUtils is built with new from the component's activity rather than taken
                    // from a provider, so a fresh one is made each time this branch runs.
                    itemViewActivity.shareUtils = new ShareUtils(activityComponentBuilder2.activity);
                    EventTrackingManager eventTrackingManager2 = (EventTrackingManager) singletonComponentBuilder2.eventTrackingManagerProvider.get();
                    // The discount label mapper comes from the same provider that id 24 uses for
                    // BrowseBucketActivity.
                    itemViewActivity.discountLabelMapper = (DiscountLabelMapper) singletonComponentBuilder2.discountLabelMapperProvider.get();
                    // helpDeskBuilder() comes from the activity-level component, so the helper
                    // follows this activity, while the other fields come from singletons.
                    itemViewActivity.helper = activityComponentBuilder2.helpDeskBuilder();
                    return;
                }
                return;
            case 9:
                if (!this.injected) {
                    this.injected = true;
                    LocationPickerActivityInjector componentBuilder10 = (LocationPickerActivityInjector) generatedComponent();
                    ((LocationPickerActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder10).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 10:
                if (!this.injected) {
                    this.injected = true;
                    // Id 10 fills a LoginActivity, while its listener was registered with code 13.
                    LoginActivityInjector componentBuilder11 = (LoginActivityInjector) generatedComponent();
                    ((LoginActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder11).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 11:
                if (!this.injected) {
                    this.injected = true;
                    EmailAccessActivityInjector componentBuilder12 = (EmailAccessActivityInjector) generatedComponent();
                    ((EmailAccessActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder12).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 12:
                if (!this.injected) {
                    this.injected = true;
                    EmailCodeAccessActivityInjector componentBuilder13 = (EmailCodeAccessActivityInjector) generatedComponent();
                    ((EmailCodeAccessActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder13).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 13:
                if (!this.injected) {
                    this.injected = true;
                    OnboardingActivityInjector componentBuilder14 = (OnboardingActivityInjector) generatedComponent();
                    ((OnboardingActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder14).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 14:
                if (!this.injected) {
                    this.injected = true;
                    // Id 14 fills an OptInActivity, and the constructor paired id 14 with code 18.
                    OptInActivityInjector componentBuilder15 = (OptInActivityInjector) generatedComponent();
                    ((OptInActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder15).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 15:
                if (!this.injected) {
                    this.injected = true;
                    TermsAccessActivityInjector componentBuilder16 = (TermsAccessActivityInjector) generatedComponent();
                    ((TermsAccessActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder16).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 16:
                if (!this.injected) {
                    this.injected = true;
                    TrackingEventSink componentBuilder17 = (TrackingEventSink) generatedComponent();
                    // Id 16 uses TrackingEventSink as its injector type and casts this to
                    // MainActivity.
                    MainActivity mainActivity = (MainActivity) this;
                    ActivityComponent activityComponentBuilder3 = (ActivityComponent) componentBuilder17;
                    SingletonComponentBuilder singletonComponentBuilder3 = activityComponentBuilder3.singletonComponent;
                    mainActivity.tokenManager = (TokenManager) singletonComponentBuilder3.tokenManagerProvider.get();
                    // applicationConfig is assigned only in this branch. It comes from the same
                    // singleton component as the token manager.
                    mainActivity.applicationConfig = (ApplicationConfig) singletonComponentBuilder3.applicationConfigProvider.get();
                    return;
                }
                return;
            case 17:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerItemDetailsActivityInjector componentBuilder18 = (ManufacturerItemDetailsActivityInjector) generatedComponent();
                    ManufacturerItemDetailsActivity manufacturerItemDetailsActivity = (ManufacturerItemDetailsActivity) this;
                    ActivityComponent activityComponentBuilder4 = (ActivityComponent) componentBuilder18;
                    // No local is kept for the singleton component here, because only one provider
                    // is read from it.
                    manufacturerItemDetailsActivity.tokenManager = (TokenManager) activityComponentBuilder4.singletonComponent.tokenManagerProvider.get();
                    // The field named paymentHelper receives a ShareUtils built from the activity,
                    // in the same way ids 8 and 21 build their shareUtils.
                    manufacturerItemDetailsActivity.paymentHelper = new ShareUtils(activityComponentBuilder4.activity);
                    return;
                }
                return;
            case 18:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerAboutActivityInjector componentBuilder19 = (ManufacturerAboutActivityInjector) generatedComponent();
                    ManufacturerAboutActivity manufacturerAboutActivity = (ManufacturerAboutActivity) this;
                    ActivityComponent activityComponentBuilder5 = (ActivityComponent) componentBuilder19;
                    SingletonComponentBuilder singletonComponentBuilder4 = activityComponentBuilder5.singletonComponent;
                    // Only the token manager is stored in a field of ManufacturerAboutActivity.
                    manufacturerAboutActivity.tokenManager = (TokenManager) singletonComponentBuilder4.tokenManagerProvider.get();
                    EventTrackingManager eventTrackingManager3 = (EventTrackingManager) singletonComponentBuilder4.eventTrackingManagerProvider.get();
                    return;
                }
                return;
            case 19:
                if (!this.injected) {
                    this.injected = true;
                    ActivityComponent componentBuilder20 = (ActivityComponent) generatedComponent();
                    CharityOrderActivity charityOrderActivity = (CharityOrderActivity) this;
                    ActivityComponent activityComponentBuilder6 = (ActivityComponent) componentBuilder20;
                    SingletonComponentBuilder singletonComponentBuilder5 = activityComponentBuilder6.singletonComponent;
                    charityOrderActivity.tokenManager = (TokenManager) singletonComponentBuilder5.tokenManagerProvider.get();
                    // The order screens with ids 19 to 21 all get an activity-scoped helper from
                    // helpDeskBuilder(); this one stores it as helpDeskConstant and the notification
                    // manager as eventTracker.
                    charityOrderActivity.helpDeskConstant = activityComponentBuilder6.helpDeskBuilder();
                    // The local notification manager provider also feeds SurpriseBagOrderActivity
                    // (id 21), which stores the value under a different field name.
                    charityOrderActivity.eventTracker = (LocalNotificationManager) singletonComponentBuilder5.localNotificationManagerProvider.get();
                    return;
                }
                return;
            case 20:
                if (!this.injected) {
                    this.injected = true;
                    ActivityComponent componentBuilder21 = (ActivityComponent) generatedComponent();
                    AlmeZaActivity almeZaActivity = (AlmeZaActivity) this;
                    ActivityComponent activityComponentBuilder7 = (ActivityComponent) componentBuilder21;
                    almeZaActivity.tokenManager = (TokenManager) activityComponentBuilder7.singletonComponent.tokenManagerProvider.get();
                    // AlmeZaActivity receives the activity-scoped helper under the field name
                    // surveyHost.
                    almeZaActivity.surveyHost = activityComponentBuilder7.helpDeskBuilder();
                    return;
                }
                return;
            case 21:
                if (!this.injected) {
                    this.injected = true;
                    SurpriseBagOrderActivityInjector componentBuilder22 = (SurpriseBagOrderActivityInjector) generatedComponent();
                    SurpriseBagOrderActivity surpriseBagOrderActivity = (SurpriseBagOrderActivity) this;
                    ActivityComponent activityComponentBuilder8 = (ActivityComponent) componentBuilder22;
                    SingletonComponentBuilder singletonComponentBuilder6 = activityComponentBuilder8.singletonComponent;
                    surpriseBagOrderActivity.tokenManager = (TokenManager) singletonComponentBuilder6.tokenManagerProvider.get();
                    surpriseBagOrderActivity.helper = activityComponentBuilder8.helpDeskBuilder();
                    surpriseBagOrderActivity.localNotificationManager = (LocalNotificationManager) singletonComponentBuilder6.localNotificationManagerProvider.get();
                    // A new ShareUtils is built for each injection, as for ids 8 and 17.
                    surpriseBagOrderActivity.shareUtils = new ShareUtils(activityComponentBuilder8.activity);
                    return;
                }
                return;
            case 22:
                if (!this.injected) {
                    this.injected = true;
                    // Ids 22, 23 and 25 to 28 all follow the one-field pattern: only tokenManager
                    // is set, and only the class cast differs.
                    PostPurchaseActivityInjector componentBuilder23 = (PostPurchaseActivityInjector) generatedComponent();
                    ((PostPurchaseActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder23).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 23:
                if (!this.injected) {
                    this.injected = true;
                    StoreViewActivityInjector componentBuilder24 = (StoreViewActivityInjector) generatedComponent();
                    ((StoreViewActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder24).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 24:
                if (!this.injected) {
                    this.injected = true;
                    ActivityComponent componentBuilder25 = (ActivityComponent) generatedComponent();
                    // BrowseBucketActivity gets the token manager, impression helper and discount
                    // label mapper, all from the singleton component and none from the activity
                    // level.
                    BrowseBucketActivity browseBucketActivity = (BrowseBucketActivity) this;
                    ActivityComponent activityComponentBuilder9 = (ActivityComponent) componentBuilder25;
                    SingletonComponentBuilder singletonComponentBuilder7 = activityComponentBuilder9.singletonComponent;
                    browseBucketActivity.tokenManager = (TokenManager) singletonComponentBuilder7.tokenManagerProvider.get();
                    browseBucketActivity.impressionHelper = (ImpressionHelper) singletonComponentBuilder7.impressionHelperProvider.get();
                    browseBucketActivity.discountLabelMapper = (DiscountLabelMapper) singletonComponentBuilder7.discountLabelMapperProvider.get();
                    return;
                }
                return;
            case 25:
                if (!this.injected) {
                    this.injected = true;
                    ContactUsActivityInjector componentBuilder26 = (ContactUsActivityInjector) generatedComponent();
                    ((ContactUsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder26).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 26:
                if (!this.injected) {
                    this.injected = true;
                    AutoRefundActivityInjector componentBuilder27 = (AutoRefundActivityInjector) generatedComponent();
                    ((AutoRefundActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder27).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 27:
                if (!this.injected) {
                    this.injected = true;
                    SettingsActivityInjector componentBuilder28 = (SettingsActivityInjector) generatedComponent();
                    ((SettingsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder28).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 28:
                if (!this.injected) {
                    this.injected = true;
                    AccountDetailsActivityInjector componentBuilder29 = (AccountDetailsActivityInjector) generatedComponent();
                    ((AccountDetailsActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder29).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            // Covers id 29 and every id outside 0 to 28, negatives included. Such a subclass must
            // be an EditDataActivity, or the cast throws after injected is already true.
            default:
                if (!this.injected) {
                    this.injected = true;
                    EditDataActivityInjector componentBuilder30 = (EditDataActivityInjector) generatedComponent();
                    ((EditDataActivity) this).tokenManager = (TokenManager) ((ActivityComponent) componentBuilder30).singletonComponent.tokenManagerProvider.get();
                    return;
                }
                return;
        }
    }
}
