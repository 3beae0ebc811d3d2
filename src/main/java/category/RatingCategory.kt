package category

import androidx.annotation.StringRes
import com.app.tgtg.R

/** What a star rating of an order is about. */
enum class RatingCategory(@StringRes val titleRes: Int) {
    CONTENT(R.string.rating_category_content),
    SERVICE(R.string.rating_category_service),
}
