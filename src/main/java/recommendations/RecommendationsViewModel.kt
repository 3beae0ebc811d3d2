package recommendations

import androidx.lifecycle.ViewModel
import app.data.repository.DiscoverRepository

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class RecommendationsViewModel(
    val discoverRepository: DiscoverRepository
) : ViewModel()
