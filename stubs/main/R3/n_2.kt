// Stand-in for an unavailable library internal: the animation library's composition factory under its minified name (load from an asset).
package R3

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

object n_2 {
    /** Loads the composition of the asset [fileName]. */
    @JvmStatic
    fun b(context: Context?, fileName: String): CompositionTask =
        CompositionTask(LottieCompositionFactory.fromAsset(context, fileName))
}

/** A composition load in progress. */
class CompositionTask(val task: LottieTask<LottieComposition>) {
    /** Adds a listener for the loaded composition. */
    fun b(listener: LottieListener<LottieComposition>): CompositionTask {
        task.addListener(listener)
        return this
    }
}
