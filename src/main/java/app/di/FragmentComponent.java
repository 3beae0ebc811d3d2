/*
 * Fragment-level component that links a fragment to the singleton component and to the activity
 * component of its host, and is handed out under many listener, handler and Hilt entry-point
 * interfaces. Its one method builds the default view-model factory from the activity component's
 * view-model keys and a new view-model builder taken from that same component, so view models
 * requested from a fragment come from the same key set and the same singleton and retained scope
 * components as the activity's.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import app.address.FailureResult;
import app.address.StoreResult;
import app.browse.BrowseListener;
import app.cart.CartListener;
import app.checkout.ui.CheckoutActionListener;
import app.checkout.ui.CheckoutEntryListener;
import app.checkout.ui.CheckoutStepListener;
import app.checkout.ui.OrderMarker;
import app.compose.ComposeListener;
import app.discover.DiscoverSectionListener;
import app.discover.IndexedContinuation;
import app.favorites.FavoritesListener;
import app.feature.FeatureListener;
import app.gift.GiftListener;
import app.global.GlobalListener;
import app.hilt.address.AddressFragmentComponentEntryPoint;
import app.hilt.emailexplanation.EmailExplanationHandler;
import app.history.HistoryListener;
import app.images.ImageListener;
import app.info.InfoRequestListener;
import app.infopage.InfoHandler;
import app.jobs.JobListener;
import app.keys.KeyListener;
import app.locationpicker.LocationPickerHandler;
import app.manufacturer.ManufacturerListener;
import app.map.markers.MarkerHandler;
import app.messages.MessageHandler;
import app.notification.explanation.NotificationExplanationListener;
import app.order.ui.OrderUiHandler;
import app.orderwidget.WidgetListener;
import app.profile.ui.ProfileUiListener;
import app.route.RouteListener;
import app.serverselect.ServerSelectListener;
import app.sollerel.SolleRelListener;
import app.obnedor.storelogin.StoreLoginHandler;
import app.ui.main.MainListener;
import app.webview.WebViewListener;

public final class FragmentComponent implements CheckoutEntryListener, CheckoutActionListener, CheckoutStepListener,
        OrderMarker, MessageHandler, ImageListener, JobListener, KeyListener, LocationPickerHandler, RouteListener,
        OrderUiHandler, WidgetListener, BrowseListener, MarkerHandler, ManufacturerListener, IndexedContinuation,
        DiscoverSectionListener, FavoritesListener, InfoRequestListener, WebViewListener, MainListener,
        ProfileUiListener, CartListener, EmailExplanationHandler, NotificationExplanationListener, FeatureListener,
        GiftListener, HistoryListener, InfoHandler, ComposeListener, SolleRelListener, StoreLoginHandler,
        FailureResult, StoreResult, AddressFragmentComponentEntryPoint, ServerSelectListener, GlobalListener,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
    /**
     * App-wide component given at construction.
     */
    public final SingletonComponent singletonComponent;
    /**
     * Activity component this fragment belongs to; every view-model lookup below goes through it.
     */
    public final ActivityComponent activityComponent;

    /**
     * Arguments are stored as given without null checks; a null activityComponent fails only
     * later, when getHiltInternalFactoryFactory dereferences it.
     */
    public FragmentComponent(SingletonComponent singletonComponent, ScopeComponent scopeComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Two calls into the activity component: getViewModelKeys, and
        // getViewModelComponentBuilder, which makes a fresh builder each time.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(activityComponent.getViewModelKeys(), activityComponent.getViewModelComponentBuilder());
    }
}
