package app.lifecycle

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

/** The coroutine scope of a view model, cancelled when the view model is cleared. */
val ViewModel.viewModelScope: CoroutineScope get() = lifecycleViewModelScope
