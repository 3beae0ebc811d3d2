// Stand-in for an unavailable library internal: packed offset accessors of the geometry library (inline in it).
package geometry

/** Reads packed offsets (x in the high 32 bits, y in the low 32 bits, as float bits). */
object Offsets {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits(packed.toInt())
}
