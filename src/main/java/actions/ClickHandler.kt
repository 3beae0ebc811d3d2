package actions

/**
 * A click handler remembered by a card; kinds 11, 12 and 28 all run the card's [action] when the
 * button is tapped.
 */
class ClickHandler(
    private val kind: Int,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
