package lists

/** Key and content-type selectors of the entries of a lazy list. */
object ItemSelectors {
    /** An entry's key: the entry's own hash, so equal entries keep their place. */
    @JvmField
    val key: (Any?) -> Any = { it.hashCode() }

    /** An entry's content type: all entries share one. */
    @JvmField
    val contentType: (Any?) -> Any? = { null }
}
