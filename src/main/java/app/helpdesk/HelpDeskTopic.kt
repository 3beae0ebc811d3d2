package app.helpdesk

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * The help desk page a HelpDeskObject belongs to, with the title the topic list shows for it and
 * the name analytics report it under.
 */
enum class HelpDeskTopic(@StringRes val title: Int, val trackingName: String) {
    FAQ(R.string.helpdesk_faq_title, "faq"),
    ORDER(R.string.helpdesk_selected_order, "order_help"),
    JOIN_TGTG(R.string.helpdesk_join_title, "join"),
}
