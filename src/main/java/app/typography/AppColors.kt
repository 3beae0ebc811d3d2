/*
 * Names the colours of Compose buttons and screens: fixed ARGB literals, colours read from
 * AppColor, colours unpacked from ColorTokens' packed longs, and aliases of other entries so
 * related parts change together.
 */
package app.typography

import androidx.compose.ui.graphics.Color

/** Colours of buttons and screens in Compose screens. */
object AppColors {
    val positive = Color(0xFF00615F)
    val negative = Color(0xFF6B6B6B)
    val background = Color(0xFFFFFFFF)
    val screenBackground = Color(0xFFF5F5F0)
    val titleColor = Color(0xFF00615F)
    val outline = Color(0xFFD6D6D1)
    val cardBackground = Color(0xFFFFFFFF)
    val cardText = AppColor.headline
    val link = AppColor.primary
    /**
     * Object properties initialise top to bottom, so an alias must stay below the entry it copies.
     */
    val sectionHeader = titleColor
    val accent = Color(ColorTokens.accent.toULong())
    val secondaryText = Color(ColorTokens.secondaryText.toULong())
    val dateText = secondaryText
    val textDark = AppColor.headline
    val divider = AppColor.border
    val sheetBackground = background
    val surfaceLight = Color(ColorTokens.surface.toULong())
    val chipBackground = Color(ColorTokens.highlight.toULong())
    val charityBackground = chipBackground
}
