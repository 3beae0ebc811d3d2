// Stand-in for an unavailable library internal: a named-instance client of an analytics library.
package g4

/** One client per instance name; the registry of instances is guarded by [c]. */
class a_2 {
    companion object {
        @JvmField val c = Any()
        @JvmField val d = LinkedHashMap<String, a_2>()
    }
}
