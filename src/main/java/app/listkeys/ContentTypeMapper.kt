package app.listkeys

/**
 * Content type lookup of a lazy list: the type of the item at an index, given by [mapper]; [kind]
 * names the list it serves (8 is the profile menu).
 */
class ContentTypeMapper<T>(val kind: Int, private val items: List<T>, private val mapper: (T) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
