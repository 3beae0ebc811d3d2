/*
 * Runs one of two actions for a FavoritesFragment: kind 0 calls d() on its heart animation if one
 * is set, and any other kind raises the view model's page by one and then loads the page number it
 * held before that step.
 */
package app.favorites

class AnimationTask(
    private val owner: FavoritesFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.heartAnimation?.d()
            }
            else -> {
                val viewModel = owner.viewModel
                if (viewModel.currentPage > viewModel.lastPage) {
                    viewModel.hasMore = true
                }
                viewModel.currentPage++
                owner.loadPage(viewModel.currentPage - 1)
            }
        }
    }
}
