package ui

/** Told the whole text of an address field after each change. */
interface AddressTextListener {
    fun onTextChanged(text: String)
}
