package badgebanner

/** A callback of the badge banner; kind 3 closes the banner. */
class ThreadCallback(
    private val fragment: BadgeBannerFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.dismissBanner()
    }
}
