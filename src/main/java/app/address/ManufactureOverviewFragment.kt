package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ManufactureOverviewBinding

/** The manufacturer (online shop) overview; its header shows the partners' icons in one row. */
class ManufactureOverviewFragment : Fragment() {

    lateinit var binding: ManufactureOverviewBinding

    /** The checkout's payment view model, which this overview of the order shows. */
    val viewModel: checkout.PaymentViewModel by activityViewModels()

    /** Whether the overview is loading its data again (UiActionRunnable kind 1 sets it before a refresh). */
    var refreshing = false

    /** The behaviour of the bottom sheet the overview is shown in, once shown in one (SheetCallback kind 1 keeps it expanded). */
    var bottomSheetBehavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ManufactureOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }
}
