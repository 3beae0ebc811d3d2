package app.ui.dispatch

import android.widget.TextView

/** Small text helpers shared by screens. */
object StringFormatter {

    /**
     * Formats [format] with the first [count] of [args] and shows the result in [target]; [name]
     * names the value in the error raised if formatting yields nothing.
     */
    fun format(args: Array<out Any?>, count: Int, format: String, name: String, target: TextView) {
        val text = String.format(format, *args.copyOf(count))
        checkNotNull(text) { name }
        target.text = text
    }

    /** [format] formatted with the first [count] of [args]; [name] names the value if that yields nothing. */
    fun format(args: Array<out Any?>, count: Int, format: String, name: String): String =
        checkNotNull(String.format(format, *args.copyOf(count))) { name }

    /** [first], [separator] and [second] one after the other. */
    fun join(first: String, separator: String, second: String): String = first + separator + second

    /** [first] followed by [second]; a null [first] reads "null", as string concatenation does. */
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    /** Stores a per-user seen flag: the key is the user's key followed by [suffix]. */
    fun putSeenFlag(userKey: String, suffix: String, editor: android.content.SharedPreferences.Editor, value: Boolean) {
        editor.putBoolean(userKey + suffix, value).apply()
    }
}
