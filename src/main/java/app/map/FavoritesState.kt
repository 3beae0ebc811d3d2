package app.map

import app.model.id.ItemId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The user's whole favourites set: the ids of the items the server's favourites list returns
 * ([load]; its answer is null when it can't be asked, e.g. without a place, or failed), with the
 * favourite changes of this run ([changes], item id to favourite state, from the favourites
 * repository) on top.
 */
class FavoritesState(
    private val scope: CoroutineScope,
    changes: StateFlow<Map<String, Boolean>>,
    private val ask: suspend () -> Set<String>?,
) {
    private val listed = MutableStateFlow<Set<String>>(emptySet())
    private var loading: Job? = null
    private var loaded = false

    val flow: StateFlow<Set<ItemId>> = combine(listed, changes) { ids, changed ->
        (ids + changed.filterValues { it }.keys - changed.filterValues { !it }.keys).map(::ItemId).toSet()
    }.stateIn(scope, SharingStarted.Eagerly, emptySet())

    /** Asks the server's favourites list unless it already answered or is being asked. */
    fun load() {
        if (loaded || loading?.isActive == true) return
        loading = scope.launch {
            val ids = ask() ?: return@launch
            listed.value = ids
            loaded = true
        }
    }
}
