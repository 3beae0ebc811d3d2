package app.store

/** The questions of the order rating screen, in the order they are asked. */
enum class QuestionType {
    CONTENT_RATING,
    CONTENT_REASON,
    SERVICE_RATING,
    SERVICE_REASON,
    FEEDBACK,
    SHOPPED_HERE_BEFORE,
    WENT_FOR_SURPRISE_BAG,
    BOUGHT_ANYTHING_ELSE,
    AMOUNT_PICKER,
    WOULD_BUY_AGAIN,
}
