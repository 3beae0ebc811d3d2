/*
 * Replays a CardContent.Render call with arguments it stored earlier. On invoke it ORs bit 1 into
 * the saved change flags, passes them through updateChangedFlags and renders again with the same
 * modifier, highlight flag, kind, variant, title and click handler.
 */
package app.commands

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.badge.ui.CardContent
import kotlin.jvm.internal.Lambda

internal class CardContentRecomposer(
    private val modifier: Modifier,
    private val highlightReward: Boolean,
    private val kind: Int,
    private val variant: Int,
    private val title: String,
    private val onClick: Function1<*, Unit>,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Only the composer passed here is used; the incoming changed value is ignored in favour of
     * the stored flags.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        CardContent.Render(
            modifier,
            highlightReward,
            kind,
            variant,
            title,
            onClick,
            composer,
            updatedFlags
        )
    }
}
