package search

import results.ResultsState

/** Remembers how many results the last search page showed, for the search tracking. */
class ResultsTracker {
    var state: ResultsState? = null
        private set

    fun setState(value: ResultsState) {
        state = value
    }
}
