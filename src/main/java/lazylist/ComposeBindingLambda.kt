/*
 * Re-invokes LazyListComposables.lazyList with values captured at construction, acting as a
 * two-argument composable body. invoke takes the Composer and an integer, reads that integer
 * without using it, and passes thirteen stored arguments plus the three stored flag values on.
 */
package lazylist

import alignment.HorizontalAlignment
import alignment.UiModifier
import alignment.VerticalAlignment
import arrangement.HorizontalArrangement
import androidx.compose.foundation.layout.PaddingValues
import arrangement.VerticalArrangement
import androidx.compose.foundation.gestures.FlingBehavior
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.RuntimeUtils

/**
 * Recomposes the lazy list with the arguments captured at creation.
 */
class ComposeBindingLambda(
    val modifierState: UiModifier,
    val itemList: DemographicsResetCoroutine,
    val pagerState: PaddingValues?,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val contentPadding: FlingBehavior,
    val enabled: Boolean,
    val columns: Int,
    val arrangement: HorizontalAlignment,
    val alignment: VerticalArrangement,
    val colors: VerticalAlignment,
    val shape: HorizontalArrangement,
    val onClick: Function1<Any?, Unit>,
    val flags: Int,
    val flagsMask: Int,
    val extraFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?>
{
    /**
     * o1 must be a Composer and o2 a Number, whose value is discarded; the call always returns
     * Unit.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        (o2 as Number).toInt()
        // flags has its lowest bit forced on before updateChangedFlags, flagsMask passes through
        // it unchanged, and extraFlags goes in as stored; for example flags 0x6 becomes 0x7 before
        // the call.
        LazyListComposables.lazyList(
            modifierState,
            itemList,
            pagerState,
            showHeader,
            showFooter,
            contentPadding,
            enabled,
            columns,
            arrangement,
            alignment,
            colors,
            shape,
            onClick,
            composer,
            RuntimeUtils.updateChangedFlags(flags or 0x1),
            RuntimeUtils.updateChangedFlags(flagsMask),
            extraFlags
        )
        return Unit
    }
}
