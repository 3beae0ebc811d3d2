package app.helpdesk.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.di.ActivityNavigator
import app.helpdesk.HelpDeskAction
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import contact.ContactEntryData
import contact.ContactSubReason

/**
 * One screen of the help center. On the topic list (hotBoxHelpDeskSelectionFragment) the user
 * picks a topic; the other destinations show the questions of the current page, each opening its
 * answers and, where the question has one, the button of its action.
 */
class HelpDeskFragment : Fragment() {

    private val viewModel: HelpDeskHandler by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 16, 32, 16)
        }
        val destination = findNavController().currentDestination?.id
        val page = when (destination) {
            R.id.categorySelectionFragment -> viewModel.helpDeskObject() ?: viewModel.currentHelpDeskObject()
            R.id.hotBoxHelpDeskSelectionFragment -> null
            else -> viewModel.currentHelpDeskObject()
        }
        if (page == null) showTopics(content) else showPage(content, page)
        return ScrollView(requireContext()).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.screen.observe(viewLifecycleOwner) { screen ->
            when (screen) {
                is UpdateOptionChange -> if (findNavController().currentDestination?.id != R.id.orderHelpFragment) {
                    findNavController().navigate(R.id.orderHelpFragment)
                }
                is ViewModelFactory -> findNavController().navigate(R.id.hotBoxHelpDeskSelectionFragment)
                is AnimationsScreen -> openContactUs(ContactEntryData())
                null -> {}
            }
            viewModel.screen.value = null
        }
        viewModel.closed.observe(viewLifecycleOwner) { handled ->
            if (handled == true) {
                viewModel.closed.value = null
                if (!findNavController().popBackStack()) requireActivity().finish()
            }
        }
    }

    private fun showTopics(content: LinearLayout) {
        content.addView(title(getString(R.string.helpdesk_help_center)))
        val order = viewModel.currentHelpDeskObject()?.order
        content.addView(row(getString(R.string.helpdesk_faq_title)) { viewModel.navigate(viewModel.navigator.howTgtgWorks(order)) })
        content.addView(row(getString(R.string.helpdesk_selected_order)) { viewModel.navigate(viewModel.navigator.orderHelp(order)) })
        content.addView(row(getString(R.string.helpdesk_join_title)) { viewModel.navigate(viewModel.navigator.joinTgtg(order)) })
        content.addView(row(getString(R.string.contact_us_title)) { viewModel.navigateTo(AnimationsScreen()) })
    }

    private fun showPage(content: LinearLayout, page: HelpDeskObject) {
        content.addView(title(getString(page.toolbarTitle)))
        page.listOfQuestions.forEach { question ->
            val answer = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                visibility = View.GONE
            }
            fillAnswer(answer, question, page)
            val questionText = question.questionTxt?.let { getString(it) }.orEmpty()
            content.addView(row(questionText) {
                answer.visibility = if (answer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            })
            content.addView(answer)
        }
    }

    private fun fillAnswer(answer: LinearLayout, question: HelpDeskQuestion, page: HelpDeskObject) {
        if (question.titleTxt != 0) answer.addView(text(getString(question.titleTxt)))
        question.answerTxt?.forEach { answer.addView(text(getString(it))) }
        val titles = question.multipleTitles.orEmpty()
        val answers = question.multipleAnswers.orEmpty()
        titles.forEachIndexed { i, titleRes ->
            answer.addView(title(getString(titleRes), 16f))
            answers.getOrNull(i)?.let { answer.addView(text(getString(it))) }
        }
        val action = question.btnAction
        if (question.shouldShowBtn && action != null) {
            answer.addView(Button(requireContext()).apply {
                text = question.btnTxt?.let { getString(it) } ?: getString(R.string.contact_us_title)
                setOnClickListener { run(action, page) }
            })
        }
    }

    private fun run(action: HelpDeskAction, page: HelpDeskObject) {
        val activity = requireActivity()
        val orderId = page.order?.orderId
        when (action) {
            HelpDeskAction.PRIVACY_SETTINGS -> startActivity(Intent(activity, LegalActivity::class.java))
            HelpDeskAction.ORDER_LIST -> startActivity(Intent(activity, OrderListActivity::class.java))
            HelpDeskAction.WEBVIEW_CAREER_SITE -> ActivityNavigator.openWebView(
                activity, "career", viewModel.userRepository.currentUser().careersUrl, R.string.helpdesk_join_working_btn
            )
            HelpDeskAction.WEBVIEW_JOIN_AS_A_STORE -> startActivity(
                Intent(activity, StoreLoginActivity::class.java).putExtra("GO_TO_STORE_SIGNUP_WEB", true)
            )
            HelpDeskAction.CONTACT_US_SUGGEST_STORE -> openContactUs(ContactEntryData(reason = ContactReason.STORE_SUGGESTION, isPreselected = true))
            HelpDeskAction.CONTACT_US_MISSED_COLLECTION -> openContactUs(orderEntry(orderId, ContactSubReason.MISSED_COLLECTION_CONTACT_AGAIN))
            HelpDeskAction.CONTACT_US_BAD_XP_STORE_CLOSED -> openContactUs(orderEntry(orderId, ContactSubReason.STORE_CLOSED))
            HelpDeskAction.CONTACT_US_NO_FOOD -> openContactUs(orderEntry(orderId, ContactSubReason.NO_FOOD_LEFT))
            HelpDeskAction.CONTACT_US_ALLERGIC -> openContactUs(orderEntry(orderId, ContactSubReason.ALLERGIC))
            HelpDeskAction.CONTACT_US_DELIVERY_ISSUE -> openContactUs(orderEntry(orderId, ContactSubReason.DELIVERY_ISSUE))
            HelpDeskAction.CONTACT_US_BAD_XP -> openContactUs(orderEntry(orderId, null))
        }
    }

    private fun orderEntry(orderId: String?, subReason: ContactSubReason?) = ContactEntryData(
        reason = ContactReason.BAD_ORDER_EXPERIENCE,
        isPreselected = true,
        subReason = subReason,
        openedFrom = "HelpCenter",
        orderId = orderId,
    )

    private fun openContactUs(entryData: ContactEntryData) {
        val activity = requireActivity()
        @Suppress("DEPRECATION")
        activity.startActivityForResult(Intent(activity, ContactUsActivity::class.java).putExtra("entryData", entryData), 1000)
    }

    private fun title(value: String, size: Float = 22f) = TextView(requireContext()).apply {
        text = value
        textSize = size
        setPadding(0, 24, 0, 8)
    }

    private fun text(value: String) = TextView(requireContext()).apply {
        text = value
        setPadding(0, 8, 0, 8)
    }

    private fun row(value: String, onClick: () -> Unit) = TextView(requireContext()).apply {
        text = value
        textSize = 16f
        minHeight = 120
        gravity = android.view.Gravity.CENTER_VERTICAL
        setOnClickListener { onClick() }
    }
}
