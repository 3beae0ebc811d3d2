/*
 * Shows one block of body text built from description resources, with a linked part. The layout is
 * inflated into this view at construction. setContent resolves the link text resource and passes
 * it, together with the text and link resources, to formatLinkedString, then sets the result on
 * the body as linked HTML.
 */
package app.order.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.order.content.DescriptionContent
import app.ui.binding.SingleTextBinding
import app.ui.order.formatLinkedString
import app.ui.order.setLinkedHtmlText

class DescriptionView constructor(context: Context) : ConstraintLayout(context) {

    val binding: SingleTextBinding

    init {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, /* attachToParent = */ true)
    }

    fun setContent(description: DescriptionContent) {
        binding.tvBody.setLinkedHtmlText(formatLinkedString(description.textRes, description.linkRes, context, context.getString(description.linkTextRes)))
    }
}
