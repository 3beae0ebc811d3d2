/*
 * Base fragment that supplies dependencies and a wrapped context to its BrowseListFragment
 * subclass. On attach, ensureComponentManager builds one HiltContextWrapper around the host
 * context. injectFields then pulls the impression helper and discount label mapper from the
 * fragment component returned by generatedComponent. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and CoroutineLauncher wraps the default view model factory.
 */
package app.manufacturer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.util.DiscountLabelMapper;
import app.util.ImpressionHelper;

import app.util.PriceFormatter;

import components.GeneratedComponentHolder;

import app.util.ContextUtils;
import managers.HiltContextWrapper;

import support.Dimension;

import app.coroutines.CoroutineLauncher;

public abstract class HiltFragment extends Fragment implements GeneratedComponentHolder {

    /**
     * Null until the first attach, or the first getContext call once a host context exists.
     */
    public HiltContextWrapper componentManager;
    /**
     * Volatile so the double-checked lazy creation in generatedComponent publishes a fully built
     * holder to other threads; componentLock guards the creation itself.
     */
    public volatile ContextUtils generatedComponent;

    public final Object componentLock = new Object();
    public boolean hasInjectedContext;
    public boolean injected = false;

    /**
     * Returns null only while the base context is null and hasInjectedContext is false; otherwise
     * it returns the wrapper, creating it first if needed.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CoroutineLauncher.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ContextUtils(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    /**
     * Runs once, so later calls keep the first wrapper even if the base context changes.
     * hasInjectedContext stores what Dimension.allowsDetachedContext reports for the base context,
     * and getContext uses it to keep returning the wrapper after the base context is gone.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.hasInjectedContext = Dimension.allowsDetachedContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFields();
    }

    /**
     * Clones the inflater with a new wrapper, so views inflated for this fragment receive a
     * wrapped context instead of the plain host one.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new HiltContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Casts this to BrowseListFragment, so any other subclass throws ClassCastException. The
     * injected flag means the two onAttach overloads inject only once between them.
     */
    public final void injectFields() {
        if (!this.injected) {
            this.injected = true;
            BrowseListFragmentInjector injector = (BrowseListFragmentInjector) generatedComponent();
            BrowseListFragment browseListFragment = (BrowseListFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            AppComponent appComponent = fragmentComponent.singletonComponent;
            browseListFragment.impressionHelper = (ImpressionHelper) appComponent.impressionHelperProvider.get();
            browseListFragment.discountLabelMapper = (DiscountLabelMapper) appComponent.discountLabelMapperProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper wrapper = this.componentManager;
        // The condition holds when no wrapper exists yet, or when the wrapper's activity, found by
        // ContextUtils.findActivity, is this same activity.
        PriceFormatter.check(wrapper == null || ContextUtils.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFields();
    }
}
