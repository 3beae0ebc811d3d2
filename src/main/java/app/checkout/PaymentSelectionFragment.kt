package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.PaymentSelectionBinding

/**
 * Shows how an order will be paid: the chosen payment method, the wallet buttons, or a button to
 * add a payment method.
 */
class PaymentSelectionFragment : Fragment() {

    val viewModel: PaymentSelectionViewModel by activityViewModels()

    lateinit var binding: PaymentSelectionBinding

    /** Whether a payment method is chosen, so the order can be paid. */
    var isPaymentMethodSelected = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentSelectionBinding.inflate(inflater, container)
        return binding.root
    }

    fun setPaymentMethodSelected(selected: Boolean) {
        isPaymentMethodSelected = selected
    }

    fun setAddPaymentVisible(visible: Boolean) {
        binding.addPaymentButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
