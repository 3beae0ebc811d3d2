package filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Item filter MainActivity applies when opened with a FILTER extra: the category and tag it selects
 * in the main view model.
 */
@Parcelize
data class ItemFilter(
    val category: String? = null,
    val tag: String? = null,
) : Parcelable
