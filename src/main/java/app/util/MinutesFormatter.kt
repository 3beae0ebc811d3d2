/*
 * Function object that delegates a millisecond difference to formatMinutesAndSeconds.
 */
package app.util

internal object MinutesFormatter : (Long) -> String {

    override fun invoke(millisDiff: Long): String {
        return formatMinutesAndSeconds(millisDiff)
    }
}
