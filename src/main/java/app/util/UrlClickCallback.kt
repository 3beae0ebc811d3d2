package app.util

/** Told when a link in a text is tapped. */
interface UrlClickCallback {
    fun onUrlClicked()
}
