package events

/** An event callback remembered by a composable; kind 21 runs [action] when the icon is tapped. */
class EventHandler(
    private val kind: Int,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
