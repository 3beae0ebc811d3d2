package app.state

import app.discover.DiscoverLoadState

/**
 * A load error whose error view offers a retry; [retry] runs when it is tapped.
 */
class RetryErrorState(private val retry: () -> Unit) : DiscoverLoadState() {
    override fun onClick() = retry()
}
