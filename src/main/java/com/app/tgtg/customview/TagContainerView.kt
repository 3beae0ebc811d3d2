/*
 * Hosts Compose content that draws the item tags. The tags property reads and writes one state
 * holder, and Content reads the list back through that property.
 */
package com.app.tgtg.customview

import androidx.compose.ui.platform.AbstractComposeView as ComposeHostView
import app.shared.StateEqualityPolicy
import app.coroutines.CoroutineLauncher
import app.ui.dispatch.DrawableLoader
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.app.tgtg.model.remote.item.ItemTagInfo

class TagContainerView constructor(
    context: Context, attrs: AttributeSet?
) : ComposeHostView(context, attrs, 0) {

    /**
     * Starts empty, so the view draws no tags until a list is assigned.
     */
    private val tagsState = DrawableLoader.mutableStateOf(emptyList<ItemTagInfo>(), StateEqualityPolicy)

    var tags: List<ItemTagInfo>
        get() = tagsState.value
        set(value) {
            // Callers change what is drawn only by assigning a new list here; Content reads the
            // current value on each composition.
            tagsState.value = value
        }

    @Composable
    override fun Content() {
        CoroutineLauncher.ItemTags(tags)
    }

}
