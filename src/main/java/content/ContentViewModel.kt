package content

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.ContentRepository

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class ContentViewModel(
    val savedStateHandle: SavedStateHandle,
    val contentRepository: ContentRepository
) : ViewModel()
