package app.discover

/**
 * Why a list could not be shown, as an error view draws it; [onClick] runs the view's action
 * (retry, close...).
 */
abstract class DiscoverLoadState {
    open fun onClick() {}
}

/** The list is still loading. */
class DiscoverLoadStateLoading(private val action: () -> Unit = {}) : DiscoverLoadState() {
    override fun onClick() = action()
}

/** The list loaded but is empty. */
class DiscoverLoadStateEmpty(private val action: () -> Unit = {}) : DiscoverLoadState() {
    override fun onClick() = action()
}

/** Loading failed. */
class DiscoverLoadStateError(private val action: () -> Unit = {}) : DiscoverLoadState() {
    override fun onClick() = action()
}

/** Loading failed and can be retried. */
class DiscoverLoadStateRetry(private val action: () -> Unit = {}) : DiscoverLoadState() {
    override fun onClick() = action()
}

/** The list is shown. */
class DiscoverLoadStateList(private val action: () -> Unit = {}) : DiscoverLoadState() {
    override fun onClick() = action()
}

/** The list must be refreshed. */
class DiscoverLoadStateRefresh(private val action: () -> Unit = {}) : DiscoverLoadState() {
    override fun onClick() = action()
}

/** The screen should close. */
class DiscoverLoadStateClose(private val action: () -> Unit = {}) : DiscoverLoadState() {
    override fun onClick() = action()
}
