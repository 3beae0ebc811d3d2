/*
 * Hands a composer to one of three content functions picked by type: 0 goes to
 * PriceFormatter.Content, 1 to AppUiHelper.DialogActions, and any other value to
 * CardContent.Content. Each receives the same modifier, both callbacks, the composer, a value
 * derived from state, and callback.
 */
package app.ui.components

import T.m_2
import T.t_2
import app.badge.ui.CardContent
import f0.o_2
import uihelper.AppUiHelper
import kotlin.jvm.internal.Lambda
import app.util.PriceFormatter

 class ComposableLambda(
    val modifier: o_2,
    val onClick: () -> Unit,
    val onSelect: () -> Unit,
    val state: Int,
    val callback: Int,
    val type: Int
) : Lambda<Unit>(2), Function2<m_2, Int, Unit> {

    override operator fun invoke(p1: m_2, int: Int) {
        drawComposable(p1, int)
    }

    fun drawComposable(p1: m_2, int: Int) {
        // state or 1 forces the lowest bit on before t_2.o0, so state 6 becomes 7 and state 7
        // stays 7.
        val forceChange = t_2.o0(state or 1)
        when (type) {
            0 -> {
                PriceFormatter.Content(
                    modifier,
                    onClick,
                    onSelect,
                    p1,
                    forceChange,
                    callback
                )
            }
            1 -> {
                AppUiHelper.DialogActions(
                    modifier,
                    onClick,
                    onSelect,
                    p1,
                    forceChange,
                    callback
                )
            }
            else -> {
                CardContent.Content(
                    modifier,
                    onClick,
                    onSelect,
                    p1,
                    forceChange,
                    callback
                )
            }
        }
    }
}
