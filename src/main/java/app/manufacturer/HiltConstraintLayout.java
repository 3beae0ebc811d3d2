/*
 * Base layout that injects dependencies into its concrete subclass while the view is being
 * constructed. The constructor that was called sets variant, and inject then reads it to choose
 * the subclass to fill: variant 0 expects the instance to be a MapSingleStoreItemView, and variant
 * 1 expects a SearchAndFilterView. inject gets its component from generatedComponent, which lazily
 * builds one ViewComponentHolder per view and reuses it. The injected flag limits injection to
 * once per instance.
 */
package app.manufacturer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.address.SearchAndFilterViewInjector;
import app.di.AppComponent;
import app.di.ViewComponent;

import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView;
import com.app.tgtg.customview.SearchAndFilterView;

import components.GeneratedComponentHolder;

import managers.ViewComponentHolder;

import app.tracking.EventTrackingManager;

public abstract class HiltConstraintLayout extends ConstraintLayout implements GeneratedComponentHolder {
    /**
     * Created on the first generatedComponent call and then kept, so every later call delegates to
     * the same holder.
     */
    public ViewComponentHolder componentManager;
    /**
     * Set before the component is fetched in inject, so a second inject call on the same view
     * returns without touching any field.
     */
    public boolean injected;
    // 0 for MapSingleStoreItemView, 1 for SearchAndFilterView
    public final int variant;

    /**
     * Three-argument constructor: marks the view as variant 0 and injects at once; variant must be
     * assigned first because inject switches on it.
     */
    public HiltConstraintLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.variant = 0;
        inject();
    }

    /**
     * Every branch below does the same work whatever variant holds: build a ViewComponentHolder
     * around this view if none exists yet, then return that holder's generatedComponent. For
     * example, two calls on one view construct one holder and delegate to it twice.
     */
    @Override
    public final Object generatedComponent() {
        int i = this.variant;
        if (i == 0) {
            switch (i) {
                case 0:
                    if (this.componentManager == null) {
                        switch (i) {
                            case 0:
                                this.componentManager = new ViewComponentHolder(this);
                                break;
                            default:
                                this.componentManager = new ViewComponentHolder(this);
                                break;
                        }
                    }
                    return this.componentManager.generatedComponent();
                default:
                    if (this.componentManager == null) {
                        switch (i) {
                            case 0:
                                this.componentManager = new ViewComponentHolder(this);
                                break;
                            default:
                                this.componentManager = new ViewComponentHolder(this);
                                break;
                        }
                    }
                    return this.componentManager.generatedComponent();
            }
        }
        switch (i) {
            case 0:
                if (this.componentManager == null) {
                    switch (i) {
                        case 0:
                            this.componentManager = new ViewComponentHolder(this);
                            break;
                        default:
                            this.componentManager = new ViewComponentHolder(this);
                            break;
                    }
                }
                return this.componentManager.generatedComponent();
            default:
                if (this.componentManager == null) {
                    switch (i) {
                        case 0:
                            this.componentManager = new ViewComponentHolder(this);
                            break;
                        default:
                            this.componentManager = new ViewComponentHolder(this);
                            break;
                    }
                }
                return this.componentManager.generatedComponent();
        }
    }

    /**
     * Variant 0 casts the component to OrderRecord and the view to MapSingleStoreItemView. Any
     * other value casts them to SearchAndFilterViewInjector and SearchAndFilterView. A cast throws
     * ClassCastException if the subclass does not match the constructor that was used.
     */
    public final void inject() {
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    OrderRecord orderRecord = (OrderRecord) generatedComponent();
                    MapSingleStoreItemView mapSingleStoreItemView = (MapSingleStoreItemView) this;
                    orderRecord.getClass();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    SearchAndFilterViewInjector injector = (SearchAndFilterViewInjector) generatedComponent();
                    SearchAndFilterView searchAndFilterView = (SearchAndFilterView) this;
                    // The injector is also a ViewComponent. Its singletonComponent supplies both
                    // fields below: the tracking manager comes from its provider, and the API
                    // helper from AppComponent.provideApiHelper.
                    ViewComponent viewComponent = (ViewComponent) injector;
                    AppComponent appComponent = viewComponent.singletonComponent;
                    searchAndFilterView.eventTrackingManager = (EventTrackingManager) appComponent.eventTrackingManagerProvider.get();
                    searchAndFilterView.apiHelper = AppComponent.provideApiHelper(appComponent);
                }
                return;
        }
    }

    /**
     * Four-argument constructor: sets variant 1, so inject fills the SearchAndFilterView fields.
     */
    public HiltConstraintLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        this.variant = 1;
        inject();
    }
}
