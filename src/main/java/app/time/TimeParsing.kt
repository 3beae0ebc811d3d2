package app.time

import app.util.DateFormatter

/** Epoch milliseconds of this ISO timestamp (0 when it cannot be read). */
fun String.parseToMillis(): Long = DateFormatter.parseToMillis(this)
