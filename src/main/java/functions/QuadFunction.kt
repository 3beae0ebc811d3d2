package functions

/** A function of four arguments. */
typealias QuadFunction<A, B, C, D, R> = (A, B, C, D) -> R
