package app.analytics

/**
 * Which referral welcome dialog was shown: the first invitation or a reminder round.
 */
enum class InvitePopupType {
    FIRST,
    SECOND,
    THIRD,
}
