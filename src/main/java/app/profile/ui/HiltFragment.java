/*
 * BaseFragment subclass that joins a generated dependency component. Attaching creates a
 * FragmentContextWrapper around the host context once, refuses a second attach to another
 * activity, and runs the injection step at most once via the injected flag. getContext and the
 * layout inflater both expose that wrapper, and generatedComponent lazily builds one shared
 * ContextUtils.
 */
package app.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.fragment.BaseFragment;

import component.GeneratedComponentManager;

import dimens.Dimension;

import app.util.ContextUtils;
import hilt.FragmentContextWrapper;

import app.coroutines.CoroutineLauncher;

import app.util.PriceFormatter;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile, so other threads see a fully constructed manager after the double-checked
     * assignment in generatedComponent.
     */
    public volatile ContextUtils componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // A fragment with no base context yields null here unless disableGetContextFix, set during
        // initComponentContext, turns this exit off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CoroutineLauncher.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: an unlocked read skips the lock once the manager exists, and the
        // locked recheck allows only one ContextUtils to be created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ContextUtils(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The injected flag makes this block run once even though both onAttach overloads can
        // reach it.
        if (!this.injected) {
            this.injected = true;
            NpsRatingListener npsRatingListener = (NpsRatingListener) generatedComponent();
            SpecialRewardsScreen screen = (SpecialRewardsScreen) this;
            npsRatingListener.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        // Runs its body only while componentContext is null, so the wrapper and the flag are fixed
        // by the first attach.
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = Dimension.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must point at this same activity, otherwise
        // checkState fails; with no wrapper yet, sameActivity stays true.
        if (fragmentContextWrapper != null && ContextUtils.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        PriceFormatter.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            NpsRatingListener npsRatingListener = (NpsRatingListener) generatedComponent();
            SpecialRewardsScreen screen = (SpecialRewardsScreen) this;
            npsRatingListener.getClass();
        }
    }
}
