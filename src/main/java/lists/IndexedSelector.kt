package lists

/**
 * Applies [selector] to the entry at an index of [entries]; [kind] 0 is a key selector (never
 * null), 1 a content-type selector.
 */
class IndexedSelector(
    private val kind: Int,
    private val entries: List<*>,
    private val selector: (Any?) -> Any?,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(entries[index]) ?: if (kind == 0) index else Unit
}
