package app.typography

import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette as packed Compose colour values (sRGB ARGB in the upper 32 bits), so
 * Java code can read them as `long` constants; wrap one in `Color(value.toULong())` to draw it.
 */
object ColorTokens {
    private fun argb(value: Long): Long = (value and 0xFFFFFFFFL) shl 32

    @JvmField val primary: Long = argb(0xFF00615F)
    @JvmField val secondary: Long = argb(0xFF5F6B6B)
    @JvmField val background: Long = argb(0xFFFFFFFF)
    @JvmField val surface: Long = argb(0xFFF5F4F0)
    @JvmField val onSurface: Long = argb(0xFF1F2A2A)
    @JvmField val onPrimary: Long = argb(0xFFFFFFFF)
    @JvmField val accent: Long = argb(0xFF00817D)
    @JvmField val highlight: Long = argb(0xFFE6F2F1)
    @JvmField val neutral: Long = argb(0xFFFFFFFF)
    @JvmField val onNeutral: Long = argb(0xFF1F2A2A)
    @JvmField val muted: Long = argb(0xFFE3E3E3)
    @JvmField val onMuted: Long = argb(0xFF5F6B6B)
    @JvmField val warning: Long = argb(0xFFFFD98C)
    @JvmField val onWarning: Long = argb(0xFF1F2A2A)
    @JvmField val disabled: Long = argb(0xFFA6ADAD)
    @JvmField val disabledContainer: Long = argb(0xFFE3E3E3)
    @JvmField val disabledContent: Long = argb(0xFFA6ADAD)
    @JvmField val secondaryText: Long = argb(0xFF5F6B6B)
    @JvmField val divider: Long = argb(0xFFE3E3E3)

    /** Background of a full-screen status page. */
    val screenBackground: Color = Color(0xFFFFFFFF)
    /** Title text on a status page. */
    val titleText: Color = Color(0xFF00615F)
    /** Filled call-to-action button. */
    val buttonBackground: Color = Color(0xFF00817D)
    /** Text and icon of a status badge. */
    val statusColor: Color = Color(0xFF1F2A2A)
    /** Colour a highlighted row flashes to. */
    val flashColor: Color = Color(0xFFE6F2F1)
    /** Colour a highlighted row settles back to. */
    val settledColor: Color = Color(0xFFFFFFFF)
    /** Text on a special-reward card. */
    val textColor: Color = Color(0xFF1F2A2A)
    /** Tint of a special-reward icon. */
    val iconColor: Color = Color(0xFF00615F)
}
