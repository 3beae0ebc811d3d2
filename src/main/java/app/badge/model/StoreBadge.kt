package app.badge.model

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A distinction of a store shown in its price rows: an icon, a label and a count (for example how
 * many meals it saved), shown through the format string [title].
 */
data class StoreBadge(
    @DrawableRes val icon: Int,
    @StringRes val labelRes: Int,
    @StringRes val title: Int,
    val value: Long,
) {
    fun iconResId(): Int = icon

    fun label(context: Context): String = context.getString(labelRes)
}
