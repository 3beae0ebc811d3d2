package mepage

/** Tabs of the profile page. */
enum class SurpriseBagTab {
    SPECIAL_REWARDS,
}
