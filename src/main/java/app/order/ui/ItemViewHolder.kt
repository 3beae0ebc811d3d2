/*
 * Holder that uses an existing order view as its item view.
 */
package app.order.ui

import androidx.recyclerview.widget.RecyclerView
import app.orderview.BaseOrderView

class ItemViewHolder(val baseView: BaseOrderView) : RecyclerView.ViewHolder(baseView)
