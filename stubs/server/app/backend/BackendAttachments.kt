// Stand-in for the app's backend: files attached to donation items. An item with an attachment is
// answered as a donation whose attachment URL points at the file, which the stand-in serves from
// its in-memory data.
package app.backend

import com.app.tgtg.model.remote.item.AdditionalItemProperties
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import java.util.concurrent.ConcurrentHashMap

class BackendAttachments {

    /** An attached file: its name (with the extension the app saves it under) and content. */
    class Attachment(val fileName: String, val content: String)

    private val files = ConcurrentHashMap<String, Attachment>()

    /** Attaches the file [fileName] with [content] to the item [itemId], in place of any earlier one. */
    fun attach(itemId: String, fileName: String, content: String) {
        files[itemId] = Attachment(fileName, content)
    }

    /** The file [fileName] attached to [itemId], or null when that item has no such file. */
    fun file(itemId: String, fileName: String): Attachment? = files[itemId]?.takeIf { it.fileName == fileName }

    /** [item] as a donation carrying the URL of its attachment on [host], or [item] itself when it has none. */
    fun withAttachment(item: Item, host: String?): BasicItem {
        val id = item.information.itemId.value
        val file = files[id] ?: return item
        val info = item.information
        return CharityItem(
            information = DonationsItemInformation(
                itemId = info.itemId,
                name = info.name,
                description = info.description,
                coverPicture = info.coverPicture,
                displayPrice = info.displayPrice,
                displayValue = info.displayValue,
                itemCategory = info.itemCategory,
                additionalItemProperties = AdditionalItemProperties("http://$host/attachments/$id/${file.fileName}"),
            ),
            store = item.store,
            pickupInterval = item.pickupInterval,
            pickupLocation = item.pickupLocation,
            logoPicture = item.logoPicture,
            itemState = item.itemState,
            itemType = ItemType.CHARITY,
            itemsAvailable = item.itemsAvailable,
            itemTags = item.itemTags,
            distance = item.distance,
            favorite = item.favorite,
            timeLeftToCollect = item.timeLeftToCollect,
            timeToCollect = item.timeToCollect,
        )
    }
}
