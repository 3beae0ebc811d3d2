package app.itemview

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holder of a row with an info button; [inflater] builds the explanation shown for it. */
class InfoHolder(val inflater: LayoutInflater, val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
