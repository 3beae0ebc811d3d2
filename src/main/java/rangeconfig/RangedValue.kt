package rangeconfig

/**
 * A value together with the range it may take, e.g. 3 in 1..5.
 */
data class RangedValue(
    val value: Int,
    val range: IntRange,
)
