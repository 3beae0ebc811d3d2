/*
 * Shows a non-cancelable dialog whose address_picker container holds an AddressFieldsFragment,
 * with arguments read from the activity-scoped CheckoutViewModel. onViewCreated clears the light
 * status bar flag (or shows status bars on Android R and later), installs the first fields
 * fragment and forwards price events to the parent CartFragment. onDismiss sets the light status
 * bar flag back. showValidationFragment swaps in a fresh fields fragment with a slide animation,
 * preferring a pending delivery address and adding any validation response.
 */
package app.address

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.checkout.CheckoutViewModel
import app.checkout.ui.LegacyPaymentFragmentTags
import app.hilt.address.AddressFieldsFragment
import app.hilt.address.AddressFieldsHost
import app.telvarex.CallbackObserver
import app.ui.binding.StoreSignupBinding
import com.app.tgtg.R

class AddressPickerDialog(listener: LegacyPaymentFragmentTags) :
    DialogFragment(),
    AddressFieldsHost,
    AddressPickerHost {

    private val listener: AddressPickerListener = listener
    private lateinit var binding: StoreSignupBinding
    /**
     * Scoped to the activity, so values set by other screens, such as deliveryAddress, are visible
     * here.
     */
    private val viewModel: CheckoutViewModel by activityViewModels()
    private val argsLazy = lazy {
        AddressFieldsFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is built, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.AddressPickerTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passes false because the fragment manager attaches the returned root itself.
        return StoreSignupBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let { decorView ->
                val flags = decorView.systemUiVisibility
                decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let { decorView ->
                val flags = decorView.systemUiVisibility
                decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        dialog?.window?.setWindowAnimations(R.style.AddressPickerAnimation)
        // Back presses and outside taps no longer close the dialog, so it closes only through
        // code.
        isCancelable = false

        childFragmentManager.commit {
            replace(R.id.address_picker, AddressFieldsFragment().apply {
                arguments = Bundle().apply {
                    // The item is stored even when it is null, so the child always finds the key.
                    putParcelable("item", viewModel.item)
                    viewModel.address?.let {
                        putParcelable("userAddress", it)
                    }

                    val paymentMethods = viewModel.paymentMethods
                    paymentMethods?.forEach {
                        // Each method is keyed by its fieldName, so two methods with the same
                        // fieldName leave only the later one.
                        putParcelable(it.fieldName.toString(), it)
                    }
                }
            })
        }
        // Binding to viewLifecycleOwner drops the observer when the view is destroyed. The dialog
        // must be a child of CartFragment, or the cast throws when an event arrives.
        viewModel.priceEvent.observe(
            viewLifecycleOwner,
            CallbackObserver<ResultEvent> {
                (requireParentFragment() as CartFragment).handleDeepLink(it)
            }
        )
    }

    fun showValidationFragment() {
        childFragmentManager.commit {
            // The new fragment slides in from the right while the old one slides left. Pop
            // animations are zero.
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                0,
                0
            )
            replace(R.id.address_picker, AddressFieldsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("item", viewModel.item)
                    viewModel.deliveryAddress?.let {
                        putParcelable("userAddress", it)
                        // The delivery address is used once, so a later call falls back to
                        // viewModel.address.
                        viewModel.deliveryAddress = null
                    } ?: run {
                        viewModel.address?.let {
                            putParcelable("userAddress", it)
                        }
                    }
                    // The validation response is added only when one is present.
                    viewModel.addressValidation?.let {
                        putParcelable("validationResponse", it)
                    }
                }
            })
        }
    }
}
