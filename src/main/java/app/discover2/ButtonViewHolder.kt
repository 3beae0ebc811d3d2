/*
 * Holds the header button row for a DiscoverBucketAdapter in horizontal display.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InvisibleButtonBinding

class ButtonViewHolder(
    val adapter: DiscoverBucketAdapter,
    val binding: InvisibleButtonBinding
    ) : RecyclerView.ViewHolder(binding.root)
