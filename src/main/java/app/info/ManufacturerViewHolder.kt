/*
 * Shared RecyclerView.ViewHolder base that the large and small item holders extend.
 */
package app.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ManufacturerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
