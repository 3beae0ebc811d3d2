package ui

import com.app.tgtg.R

/**
 * View types of the special rows of the search list.
 */
object BaseViewHolder2 {
    /** The message row shown above the results when nothing is nearby. */
    val NO_BUSINESSES_HEADER: Int = R.id.list_row_message

    /** The row offering to load the list again after an error. */
    val ERROR: Int = R.id.list_row_error
}
