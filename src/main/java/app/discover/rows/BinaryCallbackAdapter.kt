package app.discover.rows

import app.listeners.ItemClickListener

/**
 * Forwards both arguments of an [ItemClickListener] call to [callback].
 */
class BinaryCallbackAdapter(
    private val callback: (first: Any, second: Any) -> Unit,
    // Which of the wrapped callbacks this instance stands for.
    private val variant: Int,
) : ItemClickListener {
    override fun accept(item: Any?, adapter: Any?) {
        // Both arguments must be non-null; a null item or adapter throws NullPointerException.
        callback(item!!, adapter!!)
    }
}
