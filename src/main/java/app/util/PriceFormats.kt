package app.util

import com.app.tgtg.model.remote.payment.Price

/** [price] as text in its currency; mode 1 leaves out the decimals of whole amounts. */
fun formatPrice(price: Price?, mode: Int): String = PriceFormatter.formatPrice(price, mode)
