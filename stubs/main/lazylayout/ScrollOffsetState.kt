// Stand-in for an unavailable library internal: the lazy layout's key-to-index map over the nearest range (internal to the foundation library).
package lazylayout

/** Maps the keys of the items of [content] in [range] to their indices. */
class ScrollOffsetState(@JvmField val range: IntRange, @JvmField val content: Any?)
