package app.dialogs

import android.view.View
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView

/** Expand buttons; [kind] 2 unfolds an item description to its full length. */
class ExpandClickListenerAlias(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as DescriptionModuleView).binding.run {
                descriptionText.maxLines = Int.MAX_VALUE
                expandLayout.visibility = View.GONE
            }
        }
    }
}
