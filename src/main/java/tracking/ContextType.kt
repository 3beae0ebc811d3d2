package tracking

/** Where an item was shown when an event about it happened. */
enum class ContextType {
    DETAIL,
    LIST,
    MAP,
}
