/*
 * Wraps one string key in a data class, so equality compares that string.
 */
package app.shared

data class OpaqueKey(val key: String)
