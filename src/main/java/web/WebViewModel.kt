package web

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository

/**
 * Holds the web screen's launch extras (URL, DESTINATION, TITLE, STRING_TITLE) and the settings
 * that name the app's own pages, such as the blog.
 */
class WebViewModel(
    val savedStateHandle: SavedStateHandle,
    val settingsRepository: UserRepository,
) : ViewModel()
