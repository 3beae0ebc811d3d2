package app.scroll

import androidx.compose.ui.graphics.Color

/** Background colour of the banner of an item tag. */
fun String?.tagIdToPrimaryFlag(): Color = when (this) {
    "X_ITEMS_LEFT", "SELLING_FAST" -> Color(0xFFFFE8CC)
    "DYNAMIC_PRICE" -> Color(0xFFE0F2EC)
    else -> Color(0xFFE6F0EF)
}

/** Text colour of the banner of an item tag. */
fun String?.tagIdToSecondaryFlag(): Color = when (this) {
    "X_ITEMS_LEFT", "SELLING_FAST" -> Color(0xFF8A4B00)
    "DYNAMIC_PRICE" -> Color(0xFF00615F)
    else -> Color(0xFF00413F)
}
