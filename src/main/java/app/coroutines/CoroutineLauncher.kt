package app.coroutines

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.core.os.bundleOf as androidxBundleOf
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as scopeLaunch

/**
 * Static entry points the app's coroutine blocks are started through.
 */
object CoroutineLauncher {

    /**
     * Launches [block] in [scope]; a null [context] or [start] means the default one. [mask] only
     * tells which arguments were left to their defaults and changes nothing.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int = 0,
    ): Job = scope.scopeLaunch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /**
     * Runs [transform], a suspend lambda over the store's MutablePreferences, as one edit of
     * [store] and returns the preferences as the edit left them.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun updatePreferences(store: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences =
        store.edit(transform as suspend (MutablePreferences) -> Unit)

    /** Runs [block] to its end on the calling thread, blocking it meanwhile. */
    @JvmStatic
    fun runBlocking(block: suspend CoroutineScope.() -> Unit) = kotlinx.coroutines.runBlocking(block = block)

    /** Runs [block] in [context] to its end on the calling thread and returns its result. */
    @JvmStatic
    fun runBlockingIn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? = kotlinx.coroutines.runBlocking(context, block)

    /** A bundle of the given key/value pairs. */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidxBundleOf(*pairs)

    /** Binding adapter: sets [text] on [view] unless the view already shows the same characters. */
    @JvmStatic
    fun setTextValue(view: android.widget.TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) view.text = text
    }

    /** The item's tags in a row, each in its own colours (see getTagBackgroundColor). */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun ItemTags(tags: List<com.app.tgtg.model.remote.item.ItemTagInfo>) {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp),
        ) {
            tags.forEach { tag ->
                androidx.compose.material3.Text(
                    text = tag.shortText,
                    color = androidx.compose.ui.graphics.Color(app.scroll.getTagTextColor(tag.id).toULong()),
                    style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
                    modifier = androidx.compose.ui.Modifier
                        .background(
                            androidx.compose.ui.graphics.Color(app.scroll.getTagBackgroundColor(tag.id).toULong()),
                            androidx.compose.foundation.shape.RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
        }
    }
}
