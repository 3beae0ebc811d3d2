package results

/** How many results a search returned, as reported to the results tracking. */
enum class ResultsState {
    NO_RESULTS,
    FEW_RESULTS,
    FULL_RESULTS,
}
