package app.sollerel

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** The texts of a store shown in its preview. */
class StoreTexts(val description: String?)

/** The name of a store as its preview shows it: with its branch when it has one. */
val StoreInformation.displayName: String?
    get() = storeNameAndBranch ?: storeName

val StoreInformation.information: StoreTexts
    get() = StoreTexts(description)

/**
 * The entries of the store preview: the flash sales still on sale as one row, then each other
 * item, the ones on sale first.
 */
fun StoreInformation.toPreview(): List<StorePreviewItemWrapper> {
    val all = items.orEmpty()
    val flashSales = all.filterIsInstance<SeltaRiaItem>()
        .filter { it.itemState == ItemState.AVAILABLE || it.itemState == ItemState.FEW_LEFT }
    val others = all.filter { it !is SeltaRiaItem }
        .sortedBy { if (it.itemState == ItemState.AVAILABLE || it.itemState == ItemState.FEW_LEFT) 0 else 1 }
    val entries = ArrayList<StorePreviewItemWrapper>()
    if (flashSales.isNotEmpty()) entries.add(SeltaRia(ArrayList<BasicItem>(flashSales)))
    others.forEach { entries.add(MagicBag(it)) }
    return entries
}
