package app.analytics

/** Log levels in rising order: a logger prints a message whose level is at or after its own. */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
