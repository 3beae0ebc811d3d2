// Stand-in for an unavailable library internal: the pager's interval content (internal to the foundation library).
package pager

/** The [pageCount] pages of a pager: their [content] and [key]s. */
class PagerItemProvider(
    @JvmField val content: Function4<*, *, *, *, *>,
    @JvmField val key: ((Any?) -> Any?)?,
    @JvmField val pageCount: Int,
)
