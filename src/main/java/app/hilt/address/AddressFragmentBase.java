/*
 * Base fragment that wires Hilt injection for AddressFieldsFragment. ensureInjected builds a
 * dc.l_2 from the host context once, and getContext hands that object out in place of the plain
 * context. i lazily creates a single dc.g_2 under a lock and delegates to it. Both onAttach
 * overloads run ensureInjected and then fetch the entry point once, guarded by injected; layout
 * inflaters are cloned into a dc.l_2 wrapper.
 */
package app.hilt.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class AddressFragmentBase extends Fragment implements fc.b_2 {
    public dc.l_2 componentManager;
    /**
     * volatile so that the unlocked null check in i sees a fully published instance; componentLock
     * guards its creation.
     */
    public volatile dc.g_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean hiltReady;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and hiltReady is still false; otherwise
        // it makes sure the manager exists and returns it.
        if (super.getContext() == null && !this.hiltReady) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return W7.d_2.k0(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        // The body runs once; later calls keep the first dc.l_2 and the hiltReady value taken from
        // la.b_2.q at that moment.
        if (this.componentManager == null) {
            this.componentManager = new dc.l_2(super.getContext(), this);
            this.hiltReady = la.b_2.q(super.getContext());
        }
    }

    @Override
    public final Object i() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dc.g_2(this);
                }
            }
        }
        return this.componentManagerInstance.i();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            AddressFragmentComponentEntryPoint alternativeSalesAdapterDiffItemLayoutDefinition = (AddressFragmentComponentEntryPoint) i();
            // Throws ClassCastException if this base is extended by anything other than
            // AddressFieldsFragment.
            AddressFieldsFragment alternativeSalesAdapterDiffItemCreateViewHolder = (AddressFieldsFragment) this;
            alternativeSalesAdapterDiffItemLayoutDefinition.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext;
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        dc.l_2 browseFragment = new dc.l_2(layoutInflaterOnGetLayoutInflater, this);
        cloneInContext = layoutInflaterOnGetLayoutInflater.cloneInContext(browseFragment);
        return cloneInContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dc.l_2 browseFragment = this.componentManager;
        // The condition holds when no manager exists yet, or when dc.g_2.b of the existing manager
        // is this same activity instance.
        pa.i_2.I(browseFragment == null || dc.g_2.b(browseFragment) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            AddressFragmentComponentEntryPoint alternativeSalesAdapterDiffItemLayoutDefinition = (AddressFragmentComponentEntryPoint) i();
            AddressFieldsFragment alternativeSalesAdapterDiffItemCreateViewHolder = (AddressFieldsFragment) this;
            alternativeSalesAdapterDiffItemLayoutDefinition.getClass();
        }
    }
}
