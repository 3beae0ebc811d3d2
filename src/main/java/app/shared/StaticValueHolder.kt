/*
 * A StateRecord that is a data class holding one fixed value, compared by that value.
 */
package app.shared

data class StaticValueHolder(override val value: Any?) : StateRecord
