package consentdetail

import android.os.Parcelable
import androidx.annotation.StringRes
import app.order.content.DescriptionContent
import app.order.content.SummaryContent
import kotlinx.parcelize.Parcelize

/**
 * What the tracking consent detail screen shows for one consent category: a title, a description
 * and sections of notices, summaries and titled texts.
 */
@Parcelize
data class DetailContent(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val sections: List<Section> = emptyList(),
) : Parcelable {

    /** One titled part of the details. */
    @Parcelize
    data class Section(
        @StringRes val headerRes: Int,
        val description: DescriptionContent? = null,
        val notices: List<Int>? = null,
        val summaries: List<SummaryContent>? = null,
        val textPairs: List<TextPair>? = null,
    ) : Parcelable

    /** A text with a bold title in front of it. */
    @Parcelize
    data class TextPair(@StringRes val titleRes: Int, @StringRes val textRes: Int) : Parcelable
}
