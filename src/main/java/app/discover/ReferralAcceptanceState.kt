package app.discover

/**
 * The user's answer to a referral invitation shown on the discover screen.
 */
enum class ReferralAcceptanceState {
    AWAITING_RESPONSE,
    RESPONSE_TIME_EXTENDED,
    ACCEPTED,
    DECLINED,
}
