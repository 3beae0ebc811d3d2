package app.lists

/** A list that can be scrolled to an index. */
interface ListState {
    suspend fun scrollToIndex(index: Int)

    companion object {
        suspend fun scrollToIndex(state: ListState, index: Int) = state.scrollToIndex(index)
    }
}
