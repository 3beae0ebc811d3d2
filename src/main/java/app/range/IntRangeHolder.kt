package app.range

/**
 * A position within [range], starting at [index].
 */
class IntRangeHolder(var index: Int, val range: IntRange)
