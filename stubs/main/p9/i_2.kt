// Stand-in for an unavailable library internal: the shrunk build's shared sequences of Compose composer calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package p9

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.CoroutineScope

/** Runs of composer calls that the shrunk build shares between lowered composables. */
object i_2 {

    /** Stores a new composite key hash on the node being emitted. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun B(hash: Int, composer: Composer, value: Int, block: Any) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block as ComposeUiNode.(Int) -> Unit)
    }

    /** Materializes the node's modifier, then opens the group of the node's content. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun D(composer: Composer, materializer: Any, contentComposer: Composer, changed: Int, key: Int) {
        (materializer as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit)
            .invoke(SkippableUpdater(composer), contentComposer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Ends four groups in turn; true ends a node, false a replaceable group. */
    @JvmStatic
    fun E(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first)
        end(composer, second)
        end(composer, third)
        end(composer, fourth)
    }

    /** Ends the current group, opens the group [key] and returns the value remembered in it. */
    @JvmStatic
    fun r(composer: Composer, isNode: Boolean, key: Int): Any? {
        end(composer, isNode)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** Remembers [scope] in the current slot, wrapped so it is cancelled when it leaves the composition. */
    @JvmStatic
    fun o(scope: CoroutineScope, composer: Composer): Any {
        val holder = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(holder)
        return holder
    }

    private fun end(composer: Composer, isNode: Boolean) {
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
    }
}
