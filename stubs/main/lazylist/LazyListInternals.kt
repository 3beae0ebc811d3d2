// Stand-in for an unavailable library internal: the lazy list's item-provider classes (internal to the foundation library).
package lazylist

import androidx.compose.runtime.State

/** The items declared in a lazy list's content block. */
class ListIntervalContent(@JvmField val intervals: List<Any?> = emptyList())

/** The scroll position of a lazy list: the range of item indices kept near the viewport. */
class ListScrollPosition(@JvmField val nearestRangeState: State<IntRange>)

/** State of a lazy list, as far as its item provider reads it. */
class DemographicsResetCoroutine(@JvmField val scrollPosition: ListScrollPosition)

/** The scope the items of a lazy list are composed in. */
class CarouselViewHolder

/** Provides the items of [content] for [state], indexing keys through [keyIndexMap]. */
class ListItemProvider(
    @JvmField val state: DemographicsResetCoroutine,
    @JvmField val content: ListIntervalContent,
    @JvmField val itemScope: CarouselViewHolder,
    @JvmField val keyIndexMap: Any?,
)
