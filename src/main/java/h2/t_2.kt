/*
 * Dispatches one four-argument lambda class to several UI bodies, chosen by the int g, and each
 * body casts the two captured values h and i to what it needs. invoke casts the raw arguments and
 * sends g 2 and 3 to a, which draws one row of a lazy list. It sends g 0, g 4 and any other value
 * except 1 to b, which composes a back stack entry, the special rewards list or the voucher
 * details. It handles g 1 inline as a badge item. The list bodies check with the composer whether
 * they can skip, and every group that is opened is closed in reverse order before the next call.
 */
package h2

import C.Q_2
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.LocalOwnersProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.actions.SectionClickLambda
import app.badges.SpecialRewardsActivityHelpers
import app.demographics.compose.DispatchLambda
import app.favorites.ActionLambda
import app.rows.SectionRows as PriceFormatter
import app.handlers.RewardsLambdaHandler
import app.rewards.specialrewards.RewardSelectionLambda
import app.rewards.specialrewards.RewardStatus
import app.rewards.specialrewards.SpecialRewardsLambda
import app.rewards.specialrewards.SpecialRewardsViewModel
import app.rows.SectionRows
import app.sections.RewardsLambdaSource
import app.ui.order.SpecialRewardsUi
import app.ui.order.VoucherUiHelpers
import app.voucher.VoucherBackAction
import app.voucher.VoucherCodeLambda
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import kotlin.jvm.internal.Lambda
import app.badge.ui.S_2

/**
 * Boolean state handed to the reward-selection and voucher action lambdas built in b.
 */
private typealias h0_2 = MutableState<Boolean>

/**
 * g selects the body, and h and i are cast per case: for g 3, a list of sources and a handler; for
 * g 2, one source and a handler; for g 0, a saveable state holder and a state holding back stack
 * entries; for g 4 and the default, an activity and a boolean state; for g 1, a badge collection
 * and a one-argument function.
 */
class t_2(
    @JvmField val g: Int,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    // Draws the item at index for the lazy list bodies, and any g other than 2 or 3 emits nothing.
    // A zero group in flags means the caller does not know whether that input changed, so the
    // composer is asked: the scope gets 4 if changed or 2 if not, and the index gets 32 or 16.
    fun a(lazyItems: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        when (g) {
            3 -> {
                var dirty = flags
                if ((flags and 0xe) == 0) {
                    dirty = (if (composer.changed(lazyItems)) 4 else 2) or flags
                }
                if ((flags and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Nothing changed since the last composition: skip this item
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val items = h as List<RewardsLambdaSource>
                // index must be below the size of the list in h, or the lookup throws.
                val item = items[index]
                // This group must be closed by the endReplaceableGroup below before anything else
                // is emitted, and its fixed key keeps the group's identity the same across
                // recompositions.
                composer.startReplaceableGroup(-50003628)
                // The header shows the section title, and its click goes through a DispatchLambda
                // that carries the handler from i and this item.
                PriceFormatter.SectionHeader(
                    item.section.title,
                    0,
                    composer,
                    DispatchLambda(3, i as RewardsLambdaHandler, item),
                )
                composer.endReplaceableGroup()
            }
            2 -> {
                // Only the index is checked here and the scope group in flags is never consulted,
                // so the skip mask below leaves the scope bits out.
                val dirty = if ((flags and 0x70) == 0) flags or (if (composer.changed(index)) 32 else 16) else flags
                // Nothing changed since the last composition: skip this item
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val collection = h as RewardsLambdaSource
                val item = collection.items[index]
                // An item without an id emits nothing at this index.
                val badge = item.id ?: return
                // The id is converted to Int for the label, and a click reports the source and
                // index to the handler from i.
                SectionRows.LabelRow(
                    badge.toInt(),
                    0,
                    composer,
                    SectionClickLambda(i as RewardsLambdaHandler, collection, index),
                )
            }
        }
    }

    // For g 0 it composes the matching back stack entry, for g 4 the special rewards list, and for
    // every other value the voucher details. scope is used only by g 0, and this body takes no
    // flags argument.
    fun b(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer) {
        when (g) {
            0 -> {
                val holder = i as State<*>
                // Search from the end for the latest entry equal to the shown one
                @Suppress("UNCHECKED_CAST")
                val reversed = (holder.value as List<NavBackStackEntry?>).reversed()
                var match: NavBackStackEntry? = null
                for (element in reversed) {
                    if (entry == element) {
                        match = element
                        break
                    }
                }
                val match2 = match
                // If the shown entry is not in the list held by i, nothing is composed for it.
                if (match2 != null) {
                    // The entry's owners, with saved state from the holder in h, are provided
                    // around a composable lambda that is created on this composer with a fixed key
                    // and tracking on.
                    localOwnersProvider(
                        match2,
                        h as SaveableStateHolder,
                        composableLambda(composer, -1425390790, true, Q_2(11, match2, scope)),
                        composer,
                        456,
                    )
                }
            }
            4 -> {
                val activity = h as SpecialRewardsActivity
                // The rewards state is collected as Compose state, so a new response recomposes
                // this body; while the response is null nothing is drawn.
                val valueState = runComposable(composer) { activity.viewModel.rewardsState.collectAsState() }
                val response = valueState.value as SpecialRewardsResponse?
                if (response != null) {
                    val mutable = i as h0_2
                    // Only rewards whose status is REDEEMED or EXPIRED are kept, and a null reward
                    // list is passed on as null rather than as empty. valueOf throws for a status
                    // string that RewardStatus does not name.
                    val list = if (response.specialRewards == null) {
                        null
                    } else {
                        response.specialRewards.filter {
                            RewardStatus.valueOf(it.status) == RewardStatus.REDEEMED ||
                                    RewardStatus.valueOf(it.status) == RewardStatus.EXPIRED
                        }
                    }
                    composer.startReplaceableGroup(1890788296)
                    // The view model is looked up from the nearest store owner, and composing
                    // without one throws.
                    val current = runComposable(composer) { LocalViewModelStoreOwner.current }
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = (current as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    composer.startReplaceableGroup(1729797275)
                    // Owners that supply a default factory also supply default creation extras;
                    // any other owner gets a null factory and empty extras.
                    val extras = if (current is HasDefaultViewModelProviderFactory) {
                        current.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    // With no key, repeated compositions under the same owner get the same
                    // SpecialRewardsViewModel instance.
                    val vm = runComposable(composer) { viewModel(
                        SpecialRewardsViewModel::class.java,
                        current,
                        null, factory,
                        extras,
                    ) }
                    // The inner group is closed first, then the outer one, mirroring the order in
                    // which they were opened.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The screen gets the filtered list, the view model and two callbacks bound to
                    // the activity, and the selection callback also holds the boolean state from
                    // i.
                    SpecialRewardsUi.SpecialRewardsScreen(
                        list,
                        vm,
                        SpecialRewardsLambda(activity, 1),
                        RewardSelectionLambda(activity, mutable, 1),
                        composer,
                        72,
                        0,
                    )
                }
            }
            else -> {
                val activity = h as VoucherActivity
                val store = VoucherActivity.getViewModel(activity)
                // The details flow of the activity's view model is collected, so new details
                // recompose the screen.
                val detailsState = runComposable(composer) { store.details.collectAsState() }

                val details = detailsState.value as VoucherDetailsResponse?
                val voucher = details?.voucher

                // Voucher and usages are both read from the same state value, so while it is null
                // both arrive as null.
                val usages = (detailsState.value as VoucherDetailsResponse?)?.voucherUsageDetails

                // The third callback is an ActionLambda that holds the boolean state from i and
                // the activity.
                VoucherUiHelpers.VoucherScreen(
                    voucher,
                    usages,
                    VoucherBackAction(activity, 2),
                    VoucherCodeLambda(activity, 1),
                    ActionLambda(
                        21,
                        i as h0_2,
                        activity,
                    ),
                    composer,
                    64,
                )
            }
        }
    }

    // Casts the raw arguments for the body that g selects and always returns Unit. For g 0, g 4
    // and the default, p4 is ignored, and an argument of the wrong type fails with a cast
    // exception.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (g) {
            3 -> a(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            2 -> a(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            4 -> b(p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer)
            0 -> b(p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer)
            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                // Same index-only change check as the g 2 body in a.
                val dirty = if ((flags and 0x70) == 0) flags or (if (composer.changed(index)) 32 else 16) else flags
                // Nothing changed since the last composition: skip this item
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The badge at index is taken from the collection in h, and an index past its
                    // end throws.
                    val badge = (h as BadgeCollection).badges[index]
                    composer.startReplaceableGroup(1847467208)
                    val fn = i as Function1<*, *>
                    val changed = composer.changed(fn)
                    // The S_2 wrapper around fn is remembered. It is rebuilt only when fn changed
                    // or nothing is stored yet, which Composer.Empty marks, so otherwise the same
                    // instance is handed to the badge item across recompositions.
                    var nextValue = composer.rememberedValue()
                    if (changed || nextValue === Composer.Empty) {
                        nextValue = S_2(17, fn)
                        composer.updateRememberedValue(nextValue)
                    }
                    val nextValue2 = nextValue as Function1<*, *>
                    composer.endReplaceableGroup()
                    SpecialRewardsActivityHelpers.BadgeItem(
                        null,
                        badge,
                        nextValue2,
                        composer,
                        0,
                        1,
                    )
                }
            }
            else -> b(p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer)
        }
        return Unit
    }

    /** Shows [content] with the owners of [entry] provided, from lowered code. */
    private fun localOwnersProvider(entry: NavBackStackEntry, holder: SaveableStateHolder, content: Any, composer: Composer, changed: Int) =
        runComposable(composer) { @Suppress("UNCHECKED_CAST") entry.LocalOwnersProvider(holder, content as @Composable () -> Unit) }

    /** Runs a composable block on the composer handed to this lambda. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> runComposable(composer: Composer, block: @Composable () -> T): T =
        (block as (Composer, Int) -> T).invoke(composer, 1)
}
