package app.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row of a category section; [listener] is the page that handles its clicks. */
class CategoryHolder(view: View, val listener: Any?) : RecyclerView.ViewHolder(view)
