// Stand-in for the app's backend: a manufacturer (parcel) item fetched by id for its details
// screen, computed from the shop's in-memory items with their live stock and the user's favourite;
// its checkout's delivery address form and the order reserved for it.
package app.backend

import app.model.id.ItemId
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import java.time.Instant

/** The brand that ships a shop item and what its page says about it. */
data class ManufacturerBrand(val id: String, val name: String, val description: String)

/** Brands and descriptions of the shop's seeded items, by item id. */
object ManufacturerDetailsSeed {
    private val tea = ManufacturerBrand("b1", "Leaf & Co", "A family tea garden shipping its surplus harvest.")
    private val sweets = ManufacturerBrand("b2", "Cocoa Works", "Chocolate made in small batches.")
    private val pantry = ManufacturerBrand("b3", "Nonna Foods", "Dried pasta from durum wheat.")

    val brands: Map<String, ManufacturerBrand> = mapOf("m1" to tea, "m2" to tea, "m3" to sweets, "m4" to pantry)

    val descriptions: Map<String, String> = mapOf(
        "m1" to "Twelve loose-leaf teas near their best-before date.",
        "m2" to "Six bottles of cold brew with outdated labels.",
        "m3" to "Ten chocolate bars with misprinted wrappers.",
        "m4" to "Five packs of pasta from an overstocked run.",
    )
}

// ---- Shop FAQ answers: the FAQ of the shop's items, each question's answer a page of the stand-in

/** A question of a shop item's FAQ with its answer; [eventId] names it (and its answer page). */
data class ManufacturerFaq(val eventId: String, val question: String, val answer: String)

/** The FAQ of the shop's items: the same for every item, shipping first. */
object ManufacturerFaqSeed {
    val faqs: List<ManufacturerFaq> = listOf(
        ManufacturerFaq("faq_shipping", "When will my parcel arrive?", "Parcels leave the brand within two working days and arrive two to four days later."),
        ManufacturerFaq("faq_best_before", "Is it safe to eat after the best-before date?", "Yes: best before is about quality, not safety. Check the look and smell first."),
        ManufacturerFaq("faq_returns", "Can I send a parcel back?", "Food can't be sent back, but a damaged parcel is refunded from the order's help page."),
    )

    fun faq(eventId: String): ManufacturerFaq? = faqs.firstOrNull { it.eventId == eventId }

    /** The answer page of [faq], as the FAQ link of the details screen opens it. */
    fun page(faq: ManufacturerFaq): String =
        "<html><body><h1>${faq.question}</h1><p>${faq.answer}</p></body></html>"
}

/**
 * The app's model of [data]: its name, description, price, stock and brand, and [favourite]; its
 * FAQ questions link to their answers under [baseUrl].
 */
fun manufacturerItemModel(data: ManufacturerItemData, favourite: Boolean, baseUrl: String? = null): ManufacturerItem {
    val brand = ManufacturerDetailsSeed.brands[data.id]
    return ManufacturerItem(
        information = MagicBagItemInformation(
            itemId = ItemId(data.id),
            name = data.name,
            description = ManufacturerDetailsSeed.descriptions[data.id],
            displayPrice = Price(data.currency, data.priceMinorUnits, 2),
            displayValue = Price(data.currency, data.valueMinorUnits, 2),
            itemCategory = data.categoryId,
            manufacturerInformation = manufacturerInformation(
                data,
                brand,
                faqList = ManufacturerFaqSeed.faqs.map { faq ->
                    ItemDetailsFaqItem(faq.eventId, faq.question, baseUrl?.let { "${it}manufacturer/faq/${faq.eventId}" })
                },
            ),
        ),
        store = StoreInformation(
            storeId = brand?.id,
            storeName = brand?.name,
            storeNameAndBranch = brand?.name,
            isManufacturer = true,
            description = brand?.description,
        ),
        itemState = if (data.stock > 0) ItemState.ITEMS_AVAILABLE else ItemState.SOLD_OUT,
        itemsAvailable = data.stock.coerceAtLeast(0),
        favorite = favourite,
    )
}

// ---- Shop item checkout: a shop item's checkout: the delivery address form of the item and its order

/**
 * The delivery address form of a shop item for [email]: the fields their country asks for (see
 * [BackendParcel.fieldsFor]) and their saved address.
 */
fun BackendParcel.deliveryAddressInfo(email: String): DeliveryAddressInfoResponse {
    val info = deliveryInfo(email)
    return DeliveryAddressInfoResponse(info.userAddress, info.addressFieldRequirements)
}

/**
 * Reserves [quantity] of the shop item [data] for [email]: a parcel (manufacturer) order held at
 * checkout like the other items' orders, its stock taken until it is paid or released.
 */
fun BackendCheckout.createManufacturerOrder(email: String, data: ManufacturerItemData, quantity: Int, now: Instant = Instant.now()): CreateOrderResponse {
    expireReservations()
    if (quantity < 1 || quantity > purchaseLimit) return CreateOrderResponse(CreateOrderState.STORE_ONLY_ALLOWS_ONE_QUANTITY)
    if (quantity > data.stock) return CreateOrderResponse(CreateOrderState.STORE_OUT_OF_STOCK)
    val brand = ManufacturerDetailsSeed.brands[data.id]
    data.stock -= quantity
    val order = Order(
        orderId = newOrderId(),
        state = OrderState.UNKNOWN,
        itemId = ItemId(data.id),
        itemName = data.name,
        storeId = brand?.id,
        storeName = brand?.name,
        storeNameAndBranch = brand?.name,
        quantity = quantity,
        totalPrice = Price(data.currency, data.priceMinorUnits * quantity, 2),
        timeOfPurchase = now.toString(),
        orderType = OrderType.MANUFACTURER,
    )
    checkoutOrders[order.orderId] = CheckoutOrder(email, order, data.id, quantity, System.currentTimeMillis() + reservationMillis)
    return CreateOrderResponse(CreateOrderState.SUCCESS, order)
}
