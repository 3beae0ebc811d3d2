package app.map

/**
 * One-time event wrapper for LiveData and flows: the content is handed out once through
 * [getContentIfNotHandled], while [peekContent] always returns it.
 */
open class LatLngEventWrapper<out T>(private val data: T) {

    private val content: T get() = data

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
