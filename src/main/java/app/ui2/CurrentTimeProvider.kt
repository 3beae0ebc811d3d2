/*
 * Exposes the current wall-clock time in epoch milliseconds as a function value.
 */
package app.ui2

val CurrentTimeProvider: () -> Long = {
    System.currentTimeMillis()
}
