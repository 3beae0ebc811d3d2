package app.dialog

import android.content.Context

/**
 * A screen part that can host the loading sheet; the sheet is built on its [context].
 */
interface DialogHost {
    val context: Context
}
