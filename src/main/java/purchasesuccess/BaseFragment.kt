package purchasesuccess

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import app.di.FragmentComponent
import app.share.ShareUtils
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt-style base of the purchase-complete screen: on attach it fills the screen's injected
 * fields from the fragment component of its activity (the share helper is built on that
 * activity, as the activity injectors build theirs), once per instance. Its view models come from
 * the host activity's factory.
 */
abstract class BaseFragment : Fragment() {
    private var injected = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (injected) return
        injected = true
        val activityComponent = (requireActivity() as GeneratedComponentManagerHolder).generatedComponent() as ActivityComponent
        val component = activityComponent.fragmentComponentBuilder().fragment(this).build() as FragmentComponent
        (this as PurchaseSuccessFragment).sharingService = ShareUtils(component.activityComponent.activity)
    }
}
