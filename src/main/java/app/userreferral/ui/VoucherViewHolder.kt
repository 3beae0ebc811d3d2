/*
 * Holder that keeps the inflated voucher card binding, so VoucherAdapter can reach the card's
 * views when binding.
 */
package app.userreferral.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GetOrderTrackingContinuation

class VoucherViewHolder(
    val binding: GetOrderTrackingContinuation,
) : RecyclerView.ViewHolder(binding.root)
