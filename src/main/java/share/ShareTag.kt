package share

/** The share targets the sharing view model handles. */
enum class ShareTag {
    TWITTER,
    SNAPCHAT,
    FACEBOOK,
}
