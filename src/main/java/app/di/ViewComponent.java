/*
 * View-level component that keeps the singleton component and the activity component it was built
 * from, and is handed out under the discover-row, address, order-view and listener interfaces it
 * implements. Unlike the fragment and view-model components it receives no retained scope
 * component, and it declares no methods of its own.
 */
package app.di;

import app.address.AddressHandler;
import app.discover.rows.DiscoverRowAction;
import app.discover.rows.DiscoverRowBinder;
import app.discover.rows.DiscoverRowBuilder;
import app.discover.rows.DiscoverRowCache;
import app.discover.rows.DiscoverRowHandler;
import app.discover.rows.DiscoverRowSummary;
import app.favorites.FavoritesViewListener;
import app.manufacturer.ManufacturerViewListener;
import app.orderview.OrderViewHandler;

public final class ViewComponent implements ManufacturerViewListener, FavoritesViewListener, OrderViewHandler,
        DiscoverRowHandler, DiscoverRowBinder, DiscoverRowCache, DiscoverRowSummary, DiscoverRowBuilder,
        DiscoverRowAction, AddressHandler, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewComponent {
    public final SingletonComponent singletonComponent;
    public final ActivityComponent activity;

    public ViewComponent(SingletonComponent singletonComponent, ActivityComponent activity) {
        this.singletonComponent = singletonComponent;
        this.activity = activity;
    }
}
