/*
 * Holds the arguments of one ActionItems.ActionItem call and replays them each time it is invoked
 * with a composer and a change value.
 */
package app.profile.compose

import T.t_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import model.ItemModel
import ui.ActionItems

class ActionItemContent(
    @JvmField val title: String,
    @JvmField val model: ItemModel,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val onValueChange: Function1<Any?, Unit>,
    @JvmField val onLongClick: Function0<Unit>,
    @JvmField val enabled: Boolean,
    @JvmField val onSecondaryClick: Function0<Unit>,
    @JvmField val changedFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerArg: T.m_2 = composer as T.m_2
        (changed as Number).toInt()
        // The change value passed to invoke is cast but dropped; only the stored changedFlags,
        // with bit 0 forced on (6 becomes 7), go through t_2.o0.
        val updatedFlags: Int = t_2.o0(changedFlags or 1)
        ActionItems.ActionItem(title, model, onClick, onValueChange, onLongClick, enabled, onSecondaryClick, composerArg, updatedFlags)
        return Unit
    }
}
