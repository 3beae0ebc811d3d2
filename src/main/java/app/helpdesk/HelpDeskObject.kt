package app.helpdesk

import android.os.Parcelable
import androidx.annotation.StringRes
import com.app.tgtg.model.remote.order.Order
import kotlinx.parcelize.Parcelize

/**
 * Wraps information about the topic of the helpdesk page, optional order and collection of questions that will be displayed.
 *
 * @param toolbarTitle String resource to identify the helpdesk topic. Used for the toolbar title
 * @param topic Help desk topic
 * @param listOfQuestions List of questions to display on the helpdesk page
 * @param order Order to which the helpdesk topic is related to
 * */
@Parcelize
data class HelpDeskObject(@StringRes val toolbarTitle: Int, val topic: HelpDeskTopic, val listOfQuestions: ArrayList<HelpDeskQuestion>, var order: Order? = null) : Parcelable
