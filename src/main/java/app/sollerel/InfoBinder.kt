package app.sollerel

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerCardBinding

/**
 * Holder for a SeltaRia row: one card wrapping a nested item list.
 */
class InfoBinder(val adapter: StoreItemsAdapter, val layoutInflater: LayoutInflater, val binding: RecyclerCardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        const val DEFAULT_INDEX: Int = 0
    }
}
