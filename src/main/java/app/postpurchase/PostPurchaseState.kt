package app.postpurchase

/**
 * Steps of the flow after a purchase, in the order they run. [shouldShowPrompt] is set when the
 * flow moves on to a step and tells whether that step's prompt may be shown.
 */
enum class PostPurchaseState {
    DEFAULT_STATE,
    SHOW_NOTIFICATION_PERMISSION_SCREEN,
    SUBMIT_PHONE_NUMBER,
    SUBMIT_EMAIL,
    NEXT,
    ON_EMAIL_RESULT;

    var shouldShowPrompt: Boolean = true
}
