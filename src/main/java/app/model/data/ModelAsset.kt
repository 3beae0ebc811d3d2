/*
 * Holds a model's use case, asset URI, key, version and weights, plus mutable slots for its file,
 * result and callback.
 */
package app.model.data

import com.facebook.appevents.ml.Model as ModelResult
import java.io.File

/** Holder class that represents a model asset. */
class ModelAsset(
    val useCase: String,
    val assetUri: String,
    val key: String?,
    val version: Int,
    val weights: FloatArray?
) {
    var file: File? = null

    var result: ModelResult? = null

    var onComplete: Runnable? = null
}
