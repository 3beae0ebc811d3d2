/*
 * Fragment base, built with a content layout id, that plugs itself into a generated dependency
 * component. On attach it wraps the host context in a FragmentContextWrapper, rejects reattachment
 * to a different activity, and runs the injection step once, guarded by injected. getContext and
 * onGetLayoutInflater hand out the wrapped context, and generatedComponent lazily creates a single
 * ContextUtils that every later call reuses.
 */
package app.obnedor.storelogin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import component.GeneratedComponentManager;

import dimens.Dimension;

import app.util.ContextUtils;
import hilt.FragmentContextWrapper;

import app.coroutines.CoroutineLauncher;

import app.util.PriceFormatter;

public abstract class LayoutHiltFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Marked volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads without locking on every read.
     */
    public volatile ContextUtils componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LayoutHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While there is no base context, returns null unless the flag set in initComponentContext
        // disables this early exit.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CoroutineLauncher.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked null check keeps repeat calls cheap, and the check repeated under the lock
        // stops two threads from both creating a ContextUtils.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ContextUtils(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        // The wrapper is built only on the first call, so later attaches reuse it;
        // disableGetContextFix is read from the same base context at that point.
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = Dimension.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            NpsRatingListener npsRatingListener = (NpsRatingListener) generatedComponent();
            StoreLoginBaseFragment fragment = (StoreLoginBaseFragment) this;
            npsRatingListener.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone of the inflater whose context is a FragmentContextWrapper
        // around the original inflater.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // If a wrapper already exists and its activity differs from the new one, checkState fails
        // with the message below; on the first attach there is no wrapper yet, so the check
        // passes.
        if (fragmentContextWrapper != null && ContextUtils.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        PriceFormatter.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            NpsRatingListener npsRatingListener = (NpsRatingListener) generatedComponent();
            StoreLoginBaseFragment fragment = (StoreLoginBaseFragment) this;
            npsRatingListener.getClass();
        }
    }
}
