// Stand-in for an unavailable library internal: the mutable vector of the UI library's node tree (internal to it).
package vector

/** The first [size] entries of [content] are the elements. */
class ObjectVector(@JvmField var content: Array<Any?> = arrayOfNulls(16), @JvmField var size: Int = 0)
