/*
 * Fills a details layout with six label-and-value lines taken from a SummaryContent.
 */
package app.order.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.order.content.SummaryContent
import app.ui.binding.DetailsBinding
import app.ui.dispatch.StringFormatter

class SummaryView constructor(context: Context) : ConstraintLayout(context) {
    val binding: DetailsBinding

    init {
        binding = DetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns null when valueId is null, so the bound line can stay empty; otherwise it joins the
     * label text, a space and the value text.
     */
    fun formatLabel(@StringRes labelId: Int, @StringRes valueId: Int?): String? {
        return valueId?.let {
            StringFormatter.join(
                context.getString(labelId),
                " ",
                context.getString(valueId)
            )
        }
    }

    fun setContent(content: SummaryContent) {
        binding.label = formatLabel(2132019286, content.labelRes)
        binding.firstValue = formatLabel(2132019285, content.firstValueRes)
        // This line is built with a template instead of formatLabel, so it never goes through the
        // null check and is always set.
        binding.secondValue = "${context.getString(2132019283)} ${content.secondValue}"
        binding.thirdValue = formatLabel(2132019281, content.thirdValueRes)
        binding.fourthValue = formatLabel(2132019282, content.fourthValueRes)
        binding.fifthValue = formatLabel(2132019284, content.fifthValueRes)
    }
}
