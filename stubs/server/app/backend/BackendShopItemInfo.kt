// Stand-in for the app's backend: what a shop (manufacturer) item's details say of it beyond its
// FAQ: its brand, how many products the parcel holds and when it would arrive if ordered now.
package app.backend

import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.response.ItemBrand
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

// ---- Shop item info

/** Products in each shop item's parcel, by item id (as its description counts them). */
object ManufacturerContentsSeed {
    val productCounts: Map<String, Int> = mapOf("m1" to 12, "m2" to 6, "m3" to 10, "m4" to 5)
}

/**
 * The manufacturer details of the shop item [data] shipped by [brand], with [faqList]: a parcel
 * leaves within two working days of [today] and arrives two to four days later (the shipping FAQ).
 */
fun manufacturerInformation(data: ManufacturerItemData, brand: ManufacturerBrand?, faqList: List<ItemDetailsFaqItem>, today: LocalDate = LocalDate.now()) =
    ManufacturerItemInformation(
        faqList = faqList,
        brand = brand?.let { ItemBrand(it.name) },
        productCount = ManufacturerContentsSeed.productCounts[data.id],
        estimatedDelivery = deliveryWindow(today),
    )

/** "<first day> - <last day>" of a parcel sent within two working days of [today]. */
fun deliveryWindow(today: LocalDate): String {
    var shipped = today
    repeat(2) { do shipped = shipped.plusDays(1) while (shipped.dayOfWeek == DayOfWeek.SATURDAY || shipped.dayOfWeek == DayOfWeek.SUNDAY) }
    val format = DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)
    return "${shipped.plusDays(2).format(format)} - ${shipped.plusDays(4).format(format)}"
}
