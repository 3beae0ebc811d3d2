/*
 * Base activity for seventeen concrete screens, where one int index passed in by each subclass
 * drives two switches. The constructor registers a context-available listener carrying a code
 * derived from the index. inject later uses the same index to cast this activity to its screen
 * type and fill that screen's fields from the app component reached through i(). The injected flag
 * limits that work to the first inject call per instance. Index and subclass must agree, because
 * every inject branch casts this to one fixed activity type and a mismatch throws
 * ClassCastException.
 */
package app.navigation;

import app.discover.rows.DiscoverViewModel;

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity;
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity;
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity;
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity;
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity;
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity;
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity;
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity;
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity;
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity;
import com.app.tgtg.activities.tabprofile.legal.LegalActivity;
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity;
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity;
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity;
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity;

import app.auth2.AuthSession;

import app.di.ActivityComponent;
import app.di.AppComponent;

import app.base.servermessage.BaseActivity;

public abstract class PageInjectingActivity extends BaseActivity {
    /**
     * Fixed at construction, this selects both the listener code and the inject branch. In inject,
     * values 0 to 15 each name one screen, and every other value, including 16, reaches the
     * InviteFriendsActivity branch.
     */
    public final int pageIndex;
    /**
     * Set to true before the providers are read, so if a get call throws, later inject calls
     * return without retrying.
     */
    public boolean injected;

    /**
     * Runs when each subclass is constructed with its index, so the listener is registered before
     * the activity's creation callbacks run.
     */
    public PageInjectingActivity(int i) {
        this.pageIndex = i;
        this.injected = false;
        // For indices 1 to 16 the code is index + 6: index 3 registers 9 and index 16 registers
        // 22.
        switch (i) {
            case 1:
                // Each branch returns right after registering, so exactly one listener is added
                // per construction. addOnContextAvailableListener keeps it until the activity's
                // context becomes available and then calls it with that context.
                addOnContextAvailableListener(new CarouselTouchListener(this, 7));
                return;
            case 2:
                addOnContextAvailableListener(new CarouselTouchListener(this, 8));
                return;
            case 3:
                addOnContextAvailableListener(new CarouselTouchListener(this, 9));
                return;
            case 4:
                addOnContextAvailableListener(new CarouselTouchListener(this, 10));
                return;
            case 5:
                addOnContextAvailableListener(new CarouselTouchListener(this, 11));
                return;
            case 6:
                addOnContextAvailableListener(new CarouselTouchListener(this, 12));
                return;
            case 7:
                addOnContextAvailableListener(new CarouselTouchListener(this, 13));
                return;
            case 8:
                addOnContextAvailableListener(new CarouselTouchListener(this, 14));
                return;
            case 9:
                addOnContextAvailableListener(new CarouselTouchListener(this, 15));
                return;
            case 10:
                addOnContextAvailableListener(new CarouselTouchListener(this, 16));
                return;
            case 11:
                addOnContextAvailableListener(new CarouselTouchListener(this, 17));
                return;
            case 12:
                addOnContextAvailableListener(new CarouselTouchListener(this, 18));
                return;
            case 13:
                addOnContextAvailableListener(new CarouselTouchListener(this, 19));
                return;
            case 14:
                addOnContextAvailableListener(new CarouselTouchListener(this, 20));
                return;
            case 15:
                addOnContextAvailableListener(new CarouselTouchListener(this, 21));
                return;
            case 16:
                addOnContextAvailableListener(new CarouselTouchListener(this, 22));
                return;
            // Index 0 lands here and gets 6, which still fits the index + 6 rule; negative values
            // and values above 16 also get 6.
            default:
                addOnContextAvailableListener(new CarouselTouchListener(this, 6));
                return;
        }
    }

    /**
     * Every branch has the same shape: skip if already injected, otherwise set the flag, cast this
     * to the screen type for the index, and take tokenManager from the app component's token
     * manager provider. The object from i() must be an ActivityComponent, or the cast throws.
     */
    @Override
    public final void inject() {
        switch (this.pageIndex) {
            case 0:
                // A repeat call exits here, leaving the fields set by the first call as they are.
                if (!this.injected) {
                    this.injected = true;
                    ((EditAddressActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            // Cases 1 to 12, 14 and 15 differ from case 0 only in the activity type they cast to.
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    ((VoucherClaimedActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    ((SolbeNiaActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    ((NotificationSettingsActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    ((PaymentOptionsActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    ((SpecialRewardsActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    ((VoucherActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    ((StoreLoginActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 8:
                if (!this.injected) {
                    this.injected = true;
                    ((Co2eSavedActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 9:
                if (!this.injected) {
                    this.injected = true;
                    ((TelvaRexActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 10:
                if (!this.injected) {
                    this.injected = true;
                    ((OrderListActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 11:
                if (!this.injected) {
                    this.injected = true;
                    ((LegalActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 12:
                if (!this.injected) {
                    this.injected = true;
                    ((PrivacyActionActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 13:
                if (!this.injected) {
                    this.injected = true;
                    // This screen also needs a consent helper, so the app component is kept in a
                    // local and both providers are read from it, the token manager first.
                    TrackingConsentActivity trackingConsentActivity = (TrackingConsentActivity) this;
                    AppComponent appComponent = ((ActivityComponent) i()).appComponent;
                    trackingConsentActivity.tokenManager = (AuthSession) appComponent.tokenManagerProvider.get();
                    trackingConsentActivity.consentHelper = (app.tracking.EventTrackingManager) appComponent.consentHelperProvider.get();
                    return;
                }
                return;
            case 14:
                if (!this.injected) {
                    this.injected = true;
                    ((TrackingConsentDetailActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 15:
                if (!this.injected) {
                    this.injected = true;
                    ((ManageAccountActivity) this).tokenManager = (AuthSession) ((ActivityComponent) i()).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            // Reached by 16 and by every value outside 0 to 15; any subclass other than
            // InviteFriendsActivity that gets here fails the cast.
            default:
                if (!this.injected) {
                    this.injected = true;
                    InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) this;
                    // The ActivityComponent is kept because both its app component and its
                    // activity are needed below.
                    ActivityComponent activityComponent = (ActivityComponent) i();
                    inviteFriendsActivity.tokenManager = (AuthSession) activityComponent.appComponent.tokenManagerProvider.get();
                    // Besides the token manager, this screen gets a ShareUtils built from the
                    // component's activity, passed in through setContentTracker rather than
                    // assigned to a field.
                    inviteFriendsActivity.setContentTracker(new app.share.ShareUtils(activityComponent.activity));
                    return;
                }
                return;
        }
    }
}
