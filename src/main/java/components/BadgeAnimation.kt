/*
 * Loads a Lottie animation from a URL and plays it as a chain of frame ranges, calling each
 * segment's callback as it finishes.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import badgeanimation.AnimationSegment
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

/** Plays the animation at [url] one segment after another, in the order given. */
@Composable
fun BadgeAnimation(modifier: Modifier, url: String, segments: List<AnimationSegment>) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(url))
    val animatable = rememberLottieAnimatable()
    // Keyed on the composition, so playback starts once the download finishes. If a new
    // composition arrives, the running sequence is cancelled and restarts at the first segment.
    LaunchedEffect(composition) {
        // Until loading finishes the composition is null and nothing plays.
        if (composition == null) return@LaunchedEffect
        for (segment in segments) {
            val range = segment.range
            // animate suspends until all iterations of the range are done. Segments therefore
            // never overlap, and onEnd runs only after its own segment.
            animatable.animate(composition, iterations = range.iterations, clipSpec = LottieClipSpec.Frame(range.start, range.end))
            segment.onEnd()
        }
    }
    LottieAnimation(composition, { animatable.progress }, modifier)
}
