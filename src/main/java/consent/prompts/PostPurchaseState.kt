package consent.prompts

/**
 * Steps of the prompts shown after a purchase, in the order PostPurchaseViewModel offers them;
 * [enabled] is set on a step when it is emitted.
 */
enum class PostPurchaseState {
    NOTIFICATION_EXPLANATION,
    EMAIL_EXPLANATION,
    EMAIL_PROMPT,
    PHONE_EXPLANATION,
    PHONE_PROMPT,
    END;

    var enabled: Boolean = false
}
