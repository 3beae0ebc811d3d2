/*
 * Routes text edits from the recommend store form into the view model, with the field chosen by
 * index: first name, last name, phone, email, and the message for any other index. After each edit
 * it refreshes the next button.
 */
package app.obnedor.storelogin

import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import widget.TextChangeListener

class StoreSupportTextListener(
    val fragment: RecommendStoreFragment,
    val index: Int,
) : TextChangeListener {
    override fun setText(text: String) {
        when (index) {
            0 -> {
                fragment.viewModel.firstName = text
                RecommendStoreFragment.updateNextButton(fragment)
            }
            1 -> {
                fragment.viewModel.lastName = text
                RecommendStoreFragment.updateNextButton(fragment)
            }
            2 -> {
                // Strips "+" so that sendStoreDetails adds the dialling prefix only once.
                fragment.viewModel.phoneNumber = text.replace("+", "")
                RecommendStoreFragment.updateNextButton(fragment)
            }
            3 -> {
                fragment.viewModel.email = text
                RecommendStoreFragment.updateNextButton(fragment)
            }
            else -> {
                // The typed message is later overwritten when sendSuggestion sets its own message.
                fragment.viewModel.message = text
                RecommendStoreFragment.updateNextButton(fragment)
            }
        }
    }
}
