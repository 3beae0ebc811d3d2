package parcel

import com.app.tgtg.model.remote.item.DeliveryMethod

/** The delivery method named [deliveryType], or null for none or an unknown name. */
fun toDeliveryOption(deliveryType: String?): DeliveryMethod? = DeliveryMethod.entries.firstOrNull { it.name == deliveryType }
