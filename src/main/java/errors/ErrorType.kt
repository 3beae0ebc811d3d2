package errors

/** Kind of error a screen shows. */
enum class ErrorType {
    GENERIC,
}
