package emailprompt

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.app.tgtg.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.fragment.app.Fragment
import app.postpurchase.PostPurchaseViewModel

/**
 * Base of the e-mail prompt of the post-purchase flow; its view models come from the host
 * activity's factory, with the activity's launch extras (the order's RECEIPT_ID) as their saved
 * state. Once the prompt's address was sent the flow moves on; an address that was not sent is
 * marked on the input.
 */
abstract class EmailPromptFragmentBase : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras(super.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, Bundle(requireActivity().intent.extras ?: Bundle()).apply { arguments?.let { putAll(it) } })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(this)[EmailPromptViewModel::class.java].submitted.observe(viewLifecycleOwner) {
            if (it == true) ViewModelProvider(requireActivity())[PostPurchaseViewModel::class.java].moveToNextState(true)
        }
        ViewModelProvider(this)[EmailPromptViewModel::class.java].error.observe(viewLifecycleOwner) {
            view.findViewById<EditText>(R.id.emailInput).error = getString(it)
        }
    }
}
