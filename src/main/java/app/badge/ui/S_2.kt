package app.badge.ui

/**
 * Small merged callbacks; [kind] selects the body. Kind 17 forwards the tapped badge to the
 * click callback held in [target].
 */
class S_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(p1)
        return Unit
    }
}
