/*
 * Describes the character-level styling of a text run and lets two styles be compared, merged,
 * hashed and printed. The constructors that take a color turn the Long into a foreground, using
 * UnspecifiedBrush when the color is unspecified. The shortest of them gives every attribute an
 * unspecified or null default. Equality is split into a font group and a paint group, and equals
 * needs both to match. hashCode folds in the same fields, and merge passes the other style's
 * fields to mergeSpanStyle.
 */
package ui.text.span

import compose.ComposeStateHelpers
import androidx.compose.ui.graphics.drawscope.DrawStyle
import font.FontFamily2
import font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import graphics.ColorKt
import graphics.Shadow
import hashing.LongHash
import intl.LocaleList
import modifier.ModifierChain
import androidx.compose.ui.text.style.BaselineShift
import style.SolidBrush
import androidx.compose.ui.text.style.TextDecoration
import style.TextForeground
import androidx.compose.ui.text.style.TextGeometricTransform
import style.UnspecifiedBrush
import androidx.compose.ui.unit.TextUnit

/**
 * Every attribute is a read-only property. foreground carries color, brush and alpha together, and
 * background is a packed Long color.
 */
class SpanStyle(
    val foreground: TextForeground,
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: FontFamily2?,
    val fontFeatureSettings: String?,
    val letterSpacing: TextUnit,
    val baselineShift: BaselineShift?,
    val textGeometricTransform: TextGeometricTransform?,
    val localeList: LocaleList?,
    val background: Long,
    val textDecoration: TextDecoration?,
    val shadow: Shadow?,
    val platformStyle: CarouselEntry?,
    val drawStyle: DrawStyle?,
) {
    /**
     * Passing ColorKt.Unspecified as color yields UnspecifiedBrush as the foreground; any other
     * value is wrapped in a SolidBrush, and all other arguments pass through unchanged.
     */
    constructor(color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?, fontFamily: FontFamily2?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long, textDecoration: TextDecoration?, shadow: Shadow?, platformStyle: CarouselEntry?, drawStyle: DrawStyle?) : this(
        if (color != ColorKt.Unspecified) SolidBrush(color) else UnspecifiedBrush,
        fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform,
        localeList, background, textDecoration, shadow, platformStyle, drawStyle
    )

    /**
     * Every parameter has a default, so SpanStyle() builds a style whose attributes are all
     * unspecified or null; platformStyle and drawStyle cannot be set through this constructor and
     * are always null.
     */
    constructor(color: Long = ColorKt.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, fontStyle: FontStyle? = null, fontSynthesis: FontSynthesis? = null, fontFamily: FontFamily2? = null, fontFeatureSettings: String? = null, letterSpacing: TextUnit = TextUnit.Unspecified, baselineShift: BaselineShift? = null, textGeometricTransform: TextGeometricTransform? = null, localeList: LocaleList? = null, background: Long = ColorKt.Unspecified, textDecoration: TextDecoration? = null, shadow: Shadow? = null) : this(
        color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform,
        localeList, background, textDecoration, shadow, null, null
    )

    /**
     * Compares the font group, which also holds background and platformStyle; the identity check
     * returns true early when both references are the same instance.
     */
    fun equalsFontAttributes(other: SpanStyle): Boolean {
        if ((this === other)) return true
        if (fontSize != other.fontSize) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (fontFamily != other.fontFamily) return false
        if (fontFeatureSettings != other.fontFeatureSettings) return false
        if (letterSpacing != other.letterSpacing) return false
        if (baselineShift != other.baselineShift) return false
        if (textGeometricTransform != other.textGeometricTransform) return false
        if (localeList != other.localeList) return false
        // The Long background is compared through ColorKt.colorEquals instead of a plain
        // comparison.
        if (!ColorKt.colorEquals(background, other.background)) return false
        if (platformStyle != other.platformStyle) return false
        return true
    }

    /**
     * Covers the other four fields: foreground, textDecoration, shadow and drawStyle. Two styles
     * that differ only in one of these pass equalsFontAttributes but fail equals.
     */
    fun equalsPaintAttributes(other: SpanStyle): Boolean {
        if (foreground != other.foreground) return false
        if (textDecoration != other.textDecoration) return false
        if (shadow != other.shadow) return false
        if (drawStyle != other.drawStyle) return false
        return true
    }

    fun merge(other: SpanStyle?): SpanStyle {
        // A null other gives back this same instance unchanged.
        if (other == null) return this
        // foreground is split into color, brush and alpha before the call, and mergeSpanStyle
        // decides how each field of other combines with this.
        return mergeSpanStyle(this, other.foreground.color, other.foreground.brush, other.foreground.alpha, other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle)
    }

    override fun equals(other: Any?): Boolean {
        if ((this === other)) return true
        if ((other !is SpanStyle)) return false
        // The two groups together cover all sixteen constructor properties, so every property must
        // match.
        return this.equalsFontAttributes(other) && this.equalsPaintAttributes(other)
    }

    override fun hashCode(): Int {
        // Foreground is hashed through its color, brush and alpha parts, and each nullable field
        // adds 0 when null.
        var result = LongHash.hash(this.foreground.color) * 31 + (this.foreground.brush?.hashCode() ?: 0)
        result = 31 * result + this.foreground.alpha.toBits()
        result = 31 * result + (this.fontSize.hashCode())
        // Some fields are hashed by an inner value: the weight number, the style and synthesis
        // values, the baselineShift multiplier bits and the locales list.
        result = 31 * result + (fontWeight?.weight ?: 0)
        result = 31 * result + (fontStyle?.value ?: 0)
        result = 31 * result + (fontSynthesis?.value ?: 0)
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        result = 31 * result + (fontFeatureSettings?.hashCode() ?: 0)
        result = 31 * result + (this.letterSpacing.hashCode())
        result = 31 * result + (baselineShift?.let { it.multiplier.toBits() } ?: 0)
        result = 31 * result + (textGeometricTransform?.hashCode() ?: 0)
        result = 31 * result + (localeList?.locales?.hashCode() ?: 0)
        // the helper adds the background hash to the already multiplied value and multiplies again
        result = ComposeStateHelpers.hashStep(this.background, 31 * result, 31)
        // The textDecoration mask is added straight to the helper's result, which already carries
        // the 31 factor, so this step multiplies nothing.
        result += textDecoration?.mask ?: 0
        result = 31 * result + (shadow?.hashCode() ?: 0)
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        result = 31 * result + (drawStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Colors are written with ColorKt.colorToString, and foreground appears as its separate
        // color, brush and alpha parts.
        val builder = StringBuilder("SpanStyle(" + "color=" + ColorKt.colorToString(this.foreground.color) + ", " + "brush=" + this.foreground.brush + ", " + "alpha=" + this.foreground.alpha + ", " + "fontSize=" + this.fontSize + ", " + "fontWeight=" + fontWeight + ", " + "fontStyle=" + fontStyle + ", " + "fontSynthesis=" + fontSynthesis + ", " + "fontFamily=" + fontFamily + ", " + "fontFeatureSettings=" + fontFeatureSettings + ", " + "letterSpacing=" + this.letterSpacing + ", " + "baselineShift=" + baselineShift + ", " + "textGeometricTransform=" + textGeometricTransform + ", " + "localeList=" + localeList + ", " + "background=")
        // appendColor writes the background and also receives the next label, so the chain below
        // goes on directly with the textDecoration value.
        ModifierChain.appendColor(this.background, builder, ", textDecoration=")
        return builder.append(textDecoration).append(", shadow=").append(shadow).append(", platformStyle=").append(platformStyle).append(", drawStyle=").append(drawStyle).append(')').toString()
    }
}
