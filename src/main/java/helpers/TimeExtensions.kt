package helpers

import app.util.DateFormatter

/** Epoch milliseconds of this ISO timestamp (0 when it cannot be read). */
fun String.toEpochMillis(): Long = DateFormatter.toMillis(this)
