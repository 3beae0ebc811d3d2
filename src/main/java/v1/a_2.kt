package v1

/**
 * Callback receiving one value (a clicked item, a changed favourite...). The short names are the
 * ones the code implementing it uses.
 */
fun interface a_2 {
    fun b(event: Any?)
}
