/*
 * Builds the payment selection screen only through inflate, since the constructor is private. The
 * layout is inflated unattached and cast to LinearLayout, and requireChildView resolves its
 * selected payment view, its select and add buttons and its wallet frame. The wallet frame is
 * wrapped in WalletLayout, so callers reach it as walletLayout.root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import app.checkout.SelectedPaymentView

/**
 * Views of the payment method choice (layout fragment_payment_selection).
 */
class PaymentSelectionBinding private constructor(
    private val rootView: LinearLayout,
    val selectedPaymentView: SelectedPaymentView,
    val selectPaymentButton: Button,
    val addPaymentButton: Button,
    val walletLayout: WalletLayout,
) : ViewBinding {

    /** The wallet buttons. */
    class WalletLayout(val root: FrameLayout)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PaymentSelectionBinding {
            // The parent lends layout params only; the view is never attached here, so adding it
            // to a container is left to the caller.
            val root = inflater.inflate(R.layout.fragment_payment_selection, parent, false) as LinearLayout
            return PaymentSelectionBinding(
                root,
                root.requireChildView(R.id.payment_selection_selected),
                root.requireChildView(R.id.payment_selection_select),
                root.requireChildView(R.id.payment_selection_add),
                WalletLayout(root.requireChildView(R.id.payment_selection_wallet)),
            )
        }
    }
}
