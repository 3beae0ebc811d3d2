package app.category

import androidx.fragment.app.Fragment

/** A manufacturer's category page, whose sections fold open and closed. */
open class CategoryFragment : Fragment() {

    private var sectionsExpanded = false

    /** Opens or folds the page's sections. */
    fun setExpanded(expanded: Boolean) {
        sectionsExpanded = expanded
    }
}
