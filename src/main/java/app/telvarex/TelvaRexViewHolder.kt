/*
 * Holds one inflated month card binding for TelvaRexAdapter to fill.
 */
package app.telvarex

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractCardViewBinding

public class TelvaRexViewHolder(
    public val binding: AbstractCardViewBinding,
) : RecyclerView.ViewHolder(binding.root)
