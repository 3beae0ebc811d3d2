package app.sollerel

import androidx.recyclerview.widget.RecyclerView
import app.ui.storeitems.BaseModule

/**
 * View holder that holds a module view.
 */
class ModuleAdapterWrapper(
    val delegate: BaseModule
) : RecyclerView.ViewHolder(delegate)
