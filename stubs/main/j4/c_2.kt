// Stand-in for an unavailable library internal: device id helpers of an analytics library.
package j4

/** Holds the device ids that are known placeholders and so are not valid ids. */
class c_2 {
    companion object {
        @JvmField val c: Set<String> = setOf("unknown", "000000000000000", "00000000-0000-0000-0000-000000000000")
    }
}
