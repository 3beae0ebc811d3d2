/*
 * Handles the hidden stores screen's events by mode: 0 goes back, 1 asks for confirmation before
 * removing a store, and any other mode opens the tapped store. The adapter uses mode 2 for row
 * taps and mode 1 for delete buttons.
 */
package app.solbenia

import android.os.Bundle
import app.address.AlertDialogBuilder
import app.demographics.compose.DispatchLambda
import app.events.EventListener
import app.model.id.ItemId
import app.navigation.NavigationRequest
import app.scroll.getItemActivityClass
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.BasicItem

class SolbeNiaCallback(private val activity: SolbeNiaActivity, val mode: Int) : EventListener {

    override fun accept(param: Any?) {

        when (mode) {

            0 -> {
                // back / close button
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // ask before removing a store from the hidden list

                val item = param as BasicItem
                // Nothing is removed here; the dialog's positive action carries the activity and
                // the item and runs only when the user confirms.
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.hidden_stores_delete_dialog_title)
                builder.setMessage(R.string.hidden_stores_delete_dialog_message)
                builder.setPositiveButtonText(R.string.hidden_stores_delete_dialog_confirm)
                builder.setIcon(R.drawable.ic_trash)
                builder.setPositiveAction(DispatchLambda(18, activity, item))
                builder.show()
            }

            else -> {
                // show hidden store

                val item = param as BasicItem
                // The store screen class comes from the item, and the item plus its item id travel
                // in the bundle; posting to navigationEvent leaves the actual start to whoever
                // observes it.
                val navRequest = NavigationRequest(
                    item.getItemActivityClass(),
                    Bundle().apply {
                        putParcelable("item", item)
                        putParcelable("item_id", item.information.itemId)
                    },
                )
                activity.viewModel.navigationEvent.setValue(navRequest)
            }
        }
    }
}
