// Stand-in for an unavailable library internal: the keyframe-list wrapper interface of an animation library (not accessible from outside it).
package O3

/** Wraps the keyframes of one animated property. */
interface h_2 {
    fun a(d: Float): Boolean
    fun b(): com.airbnb.lottie.value.Keyframe<*>
    fun c(d: Float): Boolean
    val isEmpty: Boolean
    fun e(): Float
    fun f(): Float
}
