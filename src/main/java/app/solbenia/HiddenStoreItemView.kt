/*
 * Shows one hidden store as a list row with its logo and name, acting either as a link to the
 * store or as a delete control. The constructor inflates the layout and builds the binding,
 * setItem remembers the item and fills the name, spoken description and logo, and setMode chooses
 * the active control. Click listeners fetch the item at click time, so a recycled row rebound to
 * another store keeps working and a row never given an item ignores taps.
 */
package app.solbenia

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.events.EventListener
import app.scroll.getItemName
import app.scroll.loadImage
import app.ui.binding.HiddenStoreItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

class HiddenStoreItemView(
    context: Context,
    val onShowConsumer: EventListener,
    val onDeleteConsumer: EventListener,
) : LinearLayout(context) {

    private var currentItem: BasicItem? = null
    var binding: HiddenStoreItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.hidden_store_item, this, false)
        addView(view)
        val selectableArea = view.findViewById<ConstraintLayout>(R.id.selectable_area)
        val deleteButton = view.findViewById<ImageView>(R.id.delete_button)
        val showChevron = view.findViewById<ImageView>(R.id.show_chevron)
        val logo = view.findViewById<ImageView>(R.id.logo)
        val nameText = view.findViewById<TextView>(R.id.name_text)
        // Only the first missing view, in the listed order, is named in the exception; name_text
        // is blamed only when every other view is present.
        if (selectableArea == null || deleteButton == null || showChevron == null || logo == null || nameText == null) {
            val missingId = view.resources.getResourceName(
                when {
                    selectableArea == null -> R.id.selectable_area
                    deleteButton == null -> R.id.delete_button
                    showChevron == null -> R.id.show_chevron
                    logo == null -> R.id.logo
                    else -> R.id.name_text
                }
            )
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        binding = HiddenStoreItemBinding(view as LinearLayout, selectableArea, deleteButton, showChevron, logo, nameText)
    }

    fun setSelectableBackground(selectable: Boolean) {
        if (selectable) {
            val typedValue = TypedValue()
            // The theme attribute is resolved to a drawable resource id for the pressed-state
            // background; resource 0 in the other branch clears the background.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            binding.selectableArea.setBackgroundResource(typedValue.resourceId)
        } else {
            binding.selectableArea.setBackgroundResource(0)
        }
    }

    fun getItem(): BasicItem? = currentItem

    fun setItem(item: BasicItem) {
        this.currentItem = item
        val nameAndBranch = item.store.storeNameAndBranch
        // A store whose name and branch is "Corner Bakery - Main St" with item name "Surprise Bag"
        // shows "Corner Bakery - Main St (Surprise Bag)"; without a name and branch only the item
        // name is shown.
        val nameString = if (nameAndBranch != null) {
            nameAndBranch + " (" + context.getItemName(item) + ")"
        } else {
            context.getItemName(item)
        }

        binding.nameText.text = nameString

        binding.deleteButton.contentDescription =
            String.format(resources.getString(R.string.hidden_stores_delete_store_description), nameString)

        val url = item.logoPicture.currentUrl
        val logo = binding.ivStoreLogo
        loadImage(url, logo)
    }

    /**
     * Mode 0 hides the delete button and makes the whole row open the store; mode 1 shows the
     * delete button as the only click target; any other value, such as the 2 the screen uses when
     * empty, changes nothing.
     */
    fun setMode(mode: Int) {
        val view = binding
        if (mode == 0) {
            view.showChevron.visibility = View.VISIBLE
            view.deleteButton.visibility = View.GONE
            setSelectableBackground(true)
            view.root.isClickable = false
            setOnClickListener(ItemClickListener(this, 0))

        } else if (mode == 1) {
            view.deleteButton.visibility = View.VISIBLE
            view.showChevron.visibility = View.GONE
            setSelectableBackground(false)
            setOnClickListener(null)
            view.root.isClickable = false
            view.deleteButton.setOnClickListener(ItemClickListener(this, 1))
        }
    }
}
