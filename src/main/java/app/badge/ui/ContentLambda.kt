/*
 * Packs the arguments of one of five composable calls into a single Function2, so the call can be
 * replayed with whatever composer invoke receives. Each public constructor sets kind to a value
 * from 0 to 4 and places its arguments into the shared slots first to fifth and flag, in its own
 * order. invoke switches on kind, casts the slots back from the same positions and calls the
 * matching host or screen. The int passed to invoke is never read.
 */
package app.badge.ui

import app.rewards.specialrewards.SpecialRewardsViewModel
import androidx.compose.runtime.Composer
import app.shared.ComposeRuntime
import app.ui.FaqDetailScreenKt
import app.ui.order.RewardsScreenKt
import components.NestedScrollHost
import functions.ComposableFunction3
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionHolder
import app.badge.ui.AnimatedVisibilityHost as q_2
import androidx.compose.material3.IconButtonColors as ButtonStyle
import androidx.compose.ui.Modifier
import androidx.compose.animation.EnterTransition as EnterData
import androidx.compose.animation.ExitTransition as ExitData
import uihelper.FindStoreButtonKt

class ContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke. Because the primary constructor is private, kind is only ever 0,
     * 1, 2, 3 or 4.
     */
    private val kind: Int
    /**
     * Slots first to fifth hold different types for each kind. Their meaning is fixed only by the
     * constructor that filled them and the branch that casts them back.
     */
    private val first: Any?
    private val flag: Boolean
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val flags: Int
    /**
     * Passed to every target as stored, unlike flags, which invoke recomputes.
     */
    private val changed: Int

    /**
     * Kept private so that kind and slot types always come from one matching public constructor. A
     * mismatch would throw ClassCastException in invoke.
     */
    private constructor(kind: Int, first: Any?, flag: Boolean, second: Any?, third: Any?, fourth: Any?, fifth: Any?, flags: Int, changed: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.flags = flags
        this.changed = changed
    }

    /**
     * Kind 0 puts title in second and the two transitions in third and fourth, ahead of content in
     * fifth.
     */
    constructor(flag: Boolean, modifier: Modifier, enterMode: EnterData, exitMode: ExitData, title: String, content: ComposableFunction3, flags: Int, changed: Int) : this(0, modifier, flag, title, enterMode, exitMode, content, flags, changed)

    /**
     * Kind 1 stores the interaction source in second and the callback in third. Branch 1 casts
     * them back from those slots.
     */
    constructor(caller: () -> Unit, modifier: Modifier, flag: Boolean, style: ButtonStyle, position: InteractionHolder, content: Function2<Composer, Int, Unit>, flags: Int, changed: Int) : this(1, modifier, flag, position, caller, style, content, flags, changed)

    constructor(modifier: Modifier, flag: Boolean, text: String, s1: String, caller: () -> Unit, caller2: () -> Unit, flags: Int, changed: Int) : this(2, modifier, flag, text, s1, caller, caller2, flags, changed)

    /**
     * s1 goes to second and text goes to first. Branch 3 reads them back as title and message, so
     * FindStoreButton still gets s1, text and s2 in this constructor's order.
     */
    constructor(s1: String, text: String, s2: String, caller: () -> Unit, caller2: () -> Unit, flag: Boolean, flags: Int, changed: Int) : this(3, text, flag, s1, s2, caller, caller2, flags, changed)

    /**
     * Kind 4 stores function1 in second and viewModel in third. The last branch restores the
     * constructor order when it calls RewardsScreen.
     */
    constructor(list: List<*>, flag: Boolean, viewModel: SpecialRewardsViewModel, caller: () -> Unit, function1: (Any?) -> Unit, caller2: () -> Unit, flags: Int, changed: Int) : this(4, list, flag, function1, viewModel, caller, caller2, flags, changed)

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Bit 0 is set before the update on every call; for example, a stored 6 becomes 7 first.
        // The same result goes to whichever branch runs.
        val flags = ComposeRuntime.updateChangedFlags(this.flags or 1)
        when (this.kind) {
            0 -> {
                val modifier = this.first as Modifier
                val enterMode = this.third as EnterData
                val exitMode = this.fourth as ExitData
                val title = this.second as String
                val content = this.fifth as ComposableFunction3
                val flag = this.flag
                q_2.d(flag, modifier, enterMode, exitMode, title, content, composer, flags, this.changed)
            }
            1 -> {
                val caller = this.third as () -> Unit
                val modifier2 = this.first as Modifier
                val flag2 = this.flag
                val style = this.fourth as ButtonStyle
                val eventKey = this.second as InteractionHolder
                val content = this.fifth as Function2<Composer, Int, Unit>
                NestedScrollHost.Content(caller, modifier2, flag2, style, eventKey, content, composer, flags, this.changed)
            }
            2 -> {
                val modifier3 = this.first as Modifier
                val question = this.second as String
                val answer = this.third as String
                val onBack = this.fourth as () -> Unit
                val onContact = this.fifth as () -> Unit
                val showContact = this.flag
                // The shared flag is passed here as showContact, in second position.
                FaqDetailScreenKt.FaqDetailScreen(modifier3, showContact, question, answer, onBack, onContact, composer, flags, this.changed)
            }
            3 -> {
                val title = this.second as String
                val message = this.first as String
                val buttonText = this.third as String
                val onClick = this.fourth as () -> Unit
                val onDismiss = this.fifth as () -> Unit
                val showDismiss = this.flag
                FindStoreButtonKt.FindStoreButton(title, message, buttonText, onClick, onDismiss, showDismiss, composer, flags, this.changed)
            }
            else -> {
                // Any kind outside 0 to 3 lands here, and only the kind-4 constructor produces
                // such a value.
                val list = this.first as List<*>
                val flag5 = this.flag
                val viewModel = this.third as SpecialRewardsViewModel
                val caller6 = this.fourth as () -> Unit
                val function1 = this.second as (Any?) -> Unit
                val caller7 = this.fifth as () -> Unit
                RewardsScreenKt.RewardsScreen(list, flag5, viewModel, caller6, function1, caller7, composer, flags, this.changed)
            }
        }
    }
}
