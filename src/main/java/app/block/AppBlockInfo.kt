package app.block

/** A server message to show in place of the app: its page and whether it blocks the app. */
data class AppBlockInfo(val messageUrl: String?, val blockApp: Boolean)

/** Holds the [AppBlockInfo] the server last reported; null when there is none. */
class AppBlockRouter {
    val blockState = kotlinx.coroutines.flow.MutableStateFlow<AppBlockInfo?>(null)
}
