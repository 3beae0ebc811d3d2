/*
 * Holds the header row that shows a bucket's description text in vertical display.
 */
package app.discover2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoreSignupBinding

class DescriptionViewHolder(val binding: StoreSignupBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
