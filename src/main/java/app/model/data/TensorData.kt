package app.model.data

import app.model.util.ShapeUtils

/** Holder class for tensor data. */
class TensorData(shape: IntArray) {
    var shape: IntArray = shape

    /**
     * Computed once from the initial shape; reassigning shape does not update size or data.
     */
    var size: Int = ShapeUtils.getElementCount(shape); // cached result

    var data: FloatArray = FloatArray(size)
}
