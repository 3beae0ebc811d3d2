/*
 * Wraps one of several composable calls behind Function2 by storing six untyped slots, a flags
 * value and a kind. The secondary constructors fix kind at 1, 3 or 5 and shuffle their arguments
 * into slots. The public primary constructor allows any kind, including 0, 2 and 4. invoke casts
 * the slots back according to kind and forwards them, so each branch undoes its constructor's
 * ordering. Kind 1 alone reads the incoming int and may skip its work.
 */
package app.badge.ui

import allergens.CardContentKt
import app.base.servermessage.ActivityState
import app.shared.Composer
import app.shared.ComposeRuntime
import app.shared.ComposerImpl
import app.tasks.ComposeErrors
import app.ui.wrapper.StateHolder
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.order.Order
import details.CardConfig
import functions.ComposableFunction3
import kotlin.jvm.internal.q_2
import material.ExpandableState
import material.NestedScrollInfo
import material.ScaffoldHost
import app.shared.ComposableLambda
import ui.Modifier

/**
 * Public, so callers choose both the kind and the slot layout directly. The types in the slots
 * must match what the branch for that kind casts.
 */
class OrderLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 1 moves content to the sixth slot and shifts the other lambdas up one position. Branch
     * 1 reads them back, so ScaffoldHost.Host receives them in this constructor's order.
     */
    constructor(
        flags: Int,
        topBar: Function2<Composer, Int, Unit>,
        content: ComposableFunction3,
        snackbar: Function2<Composer, Int, Unit>,
        fab: Function2<Composer, Int, Unit>,
        nested: NestedScrollInfo,
        bottomBar: Function2<Composer, Int, Unit>
    ) : this(topBar, snackbar, fab, nested, bottomBar, content, flags, 1)

    /**
     * errorsAction is stored in second, ahead of the two lists. Branch 3 passes it after them,
     * which matches this constructor's order.
     */
    constructor(
        state: ExpandableState,
        errorsHeightLabels: List<*>,
        errorsText: List<*>,
        errorsAction: Function1<Any?, Unit>,
        textCopiedAction: Function0<Unit>,
        activityState: ActivityState,
        flags: Int
    ) : this(state, errorsAction, errorsHeightLabels, errorsText, textCopiedAction, activityState, flags, 3)

    /**
     * The two click actions are swapped between second and third here, and the last branch swaps
     * them back.
     */
    constructor(
        state: ExpandableState,
        hideClickAction: Function0<Unit>,
        itemContentClickAction: Function1<Any?, Unit>,
        navigateToDetail: Function0<Unit>,
        onReports: AllergensInfo,
        config: CardConfig,
        flags: Int
    ) : this(state, itemContentClickAction, hideClickAction, navigateToDetail, onReports, config, flags, 5)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                q_2.e(
                    first as StateHolder,
                    second as Function1<Any?, Unit>,
                    third as Modifier,
                    fourth as EnterData,
                    fifth as ExitData,
                    sixth as ComposableFunction3,
                    composer,
                    ComposeRuntime.updateChangedFlags(flags or 1)
                )
            }
            1 -> {
                // When the low two bits of changedFlags equal 2 and the composer reports it is
                // skipping, the body is skipped. For example, 2 while skipping skips; 3 always
                // renders.
                if ((changedFlags and 3) != 2 || !(composer as ComposerImpl).isSkipping()) {
                    // The stored flags go in unchanged as Host's first argument, and 0 is passed
                    // as its changed value.
                    ScaffoldHost.Host(
                        flags,
                        first as Function2<Composer, Int, Unit>,
                        sixth as ComposableFunction3,
                        second as Function2<Composer, Int, Unit>,
                        third as Function2<Composer, Int, Unit>,
                        fourth as NestedScrollInfo,
                        fifth as Function2<Composer, Int, Unit>,
                        composer,
                        0
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
            2 -> {
                val composableLambda = first as ComposableLambda
                // Here bit 0 is set after updateChangedFlags, whereas the other branches set it on
                // flags before the update.
                val updateChangedFlags = ComposeRuntime.updateChangedFlags(flags) or 1
                // Slots second to sixth become the lambda's five arguments, in order.
                composableLambda.invoke(second, third, fourth, fifth, sixth, composer, updateChangedFlags)
            }
            3 -> {
                ComposeErrors.renderErrors(
                    first as ExpandableState,
                    third as List<*>,
                    fourth as List<*>,
                    second as Function1<Any?, Unit>,
                    fifth as Function0<Unit>,
                    sixth as ActivityState,
                    composer,
                    ComposeRuntime.updateChangedFlags(flags or 1)
                )
            }
            4 -> {
                (first as AlmeZaActivity).renderOrderContent(
                    second as Order,
                    third as Function0<Unit>,
                    fourth as Function0<Unit>,
                    fifth as Function0<Unit>,
                    sixth as ComposableFunction3,
                    composer,
                    ComposeRuntime.updateChangedFlags(flags or 1)
                )
            }
            else -> {
                // Reached by kind 5 and by any other kind outside 0 to 4.
                CardContentKt.CardContent(
                    first as ExpandableState,
                    third as Function0<Unit>,
                    second as Function1<Any?, Unit>,
                    fourth as Function0<Unit>,
                    fifth as AllergensInfo,
                    sixth as CardConfig,
                    composer,
                    ComposeRuntime.updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
