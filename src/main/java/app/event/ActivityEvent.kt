package app.event

/** Something that happened to the main screen that the screens shown in it act on. */
sealed interface ActivityEvent {
    /** A screen the main screen started for a result ([requestCode]) came back with [resultCode]. */
    data class Result(val requestCode: Int, val resultCode: Int) : ActivityEvent
}
