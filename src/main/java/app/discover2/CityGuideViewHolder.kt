/*
 * Holds a city guide card and its binding, plus the adapter for click callbacks.
 */
package app.discover2

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonRowBinding

class CityGuideViewHolder(
    val adapter: CityGuideAdapter, val binding: ButtonRowBinding)
    : RecyclerView.ViewHolder(binding.rootView as CardView)
