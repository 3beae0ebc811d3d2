/*
 * Maps a value to Int by casting; both kinds act identically and throw on null or non-Int input.
 */
package app.actions

class IdentityIntMapper(private val kind: Int) : (Any?) -> Int {
    override fun invoke(p1: Any?): Int = when (kind) {
        0 -> p1 as Int
        else -> p1 as Int
    }

    companion object {
        val identityInt = IdentityIntMapper(0)
        val identityIntAlt = IdentityIntMapper(1)
    }
}
