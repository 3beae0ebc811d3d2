package widget

/** Receives the new text of a form field after each edit. */
interface TextChangeListener {
    fun setText(text: String)
}
