/*
 * Holds either a subtitle row or a small logo animation, chosen by which constructor ran, and
 * renders it when invoked.
 */
package app.orderview2

import ordercomponents.SmallLogoAnimation
import ordercomponents.SubtitleRow
import app.ui.ComposeHelpers
import runtime.Composer
import ui.Modifier

class StringOrModifierContent : (Composer, Int) -> Unit {
    private val kind: Int
    private val value: Int
    /**
     * Typed Any because it holds a String for kind 0 and a Modifier for kind 1; each constructor
     * sets the matching pair, so the casts in invoke match.
     */
    private val payload: Any
    private val flags: Int

    constructor(value: Int, payload: String, flags: Int) {
        this.kind = 0
        this.value = value
        this.payload = payload
        this.flags = flags
    }

    constructor(payload: Modifier, value: Int, flags: Int) {
        this.kind = 1
        this.value = value
        this.payload = payload
        this.flags = flags
    }

    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            // Example: built with (3, "x", 4), it calls SubtitleRow with 3, "x" and flags 5.
            0 -> SubtitleRow(value, payload as String, composer, ComposeHelpers.updateChangedFlags(flags or 1))
            // For the modifier variant, value holds the changed flags and flags the defaults mask.
            else -> SmallLogoAnimation(payload as Modifier, composer, ComposeHelpers.updateChangedFlags(value or 1), flags)
        }
    }
}
