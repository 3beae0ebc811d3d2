/*
 * Hilt base for EmailExplanationFragment, wired the same way as AddressFragmentBase. It builds a
 * dc.l_2 context once from the host context, creates a dc.g_2 lazily to answer i, and runs a
 * one-time entry-point lookup when either onAttach overload runs.
 * getDefaultViewModelProviderFactory passes the default factory through W7.d_2.k0 together with
 * this fragment.
 */
package app.hilt.emailexplanation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment;

import dc.g_2;
import dc.l_2;

import pa.i_2;

public abstract class EmailExplanationFragmentBase extends Fragment implements fc.b_2 {
    public l_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hiltInjected;
    /**
     * Read without the lock first, so volatile is needed for the double-checked creation in i to
     * see a complete object.
     */
    public volatile g_2 generatedComponentManager;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before any attach the flag is still false, so a null base context yields null rather
        // than a manager built from no context.
        if (super.getContext() == null && !this.hiltInjected) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return W7.d_2.k0(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new g_2(this);
                }
            }
        }
        return this.generatedComponentManager.i();
    }

    public final void ensureInjected() {
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.getContext(), this);
            // hiltInjected is read from la.b_2.q at the same moment the manager is built, so both
            // come from the first context seen.
            this.hiltInjected = la.b_2.q(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        // The flag limits the entry-point lookup to one run, even though both onAttach overloads
        // contain it.
        if (!this.injected) {
            this.injected = true;
            EmailExplanationFragmentComponentEntryPoint entryPoint = (EmailExplanationFragmentComponentEntryPoint) i();
            EmailExplanationFragment fragment = (EmailExplanationFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new dc.l_2 and clones the inflater into that context,
        // so views inflated through the result get the dc.l_2 as their context.
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(new l_2(layoutInflater, this));
        return cloneInContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 browseFragment = this.componentManager;
        i_2.I(browseFragment == null || g_2.b(browseFragment) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            EmailExplanationFragmentComponentEntryPoint entryPoint = (EmailExplanationFragmentComponentEntryPoint) i();
            EmailExplanationFragment fragment = (EmailExplanationFragment) this;
            entryPoint.getClass();
        }
    }
}
