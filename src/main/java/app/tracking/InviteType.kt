package app.tracking

/** Where an invitation or reward prompt was shown, as the tracking events name it. */
enum class InviteType {
    BANNER,
}
