package animation

/** Receives a loaded Lottie composition (or null when loading failed). */
interface OnResult {
    fun onResult(theLottieComposition: Any?)
}
