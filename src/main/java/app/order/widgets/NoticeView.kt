/*
 * Row showing a title and a styled body, with its layout inflated into itself at construction.
 * setContent sets the body text and also makes the body visible. Both setTitle overloads end at
 * binding.setTitle; the resource overload resolves the string first.
 */
package app.order.widgets

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.scroll.setVisible
import app.ui.binding.OrderRowBinding

class NoticeView constructor(context: Context) : ConstraintLayout(context) {

    lateinit var binding: OrderRowBinding

    init {
        binding = OrderRowBinding.inflate(LayoutInflater.from(context), this, /* attachToParent = */ true)
    }

    fun setContent(body: Spanned) {
        binding.tvBody.text = body
        binding.tvBody.setVisible(true)
    }

    fun setTitle(title: String?) {
        binding.setTitle(title)
    }

    fun setTitle(@StringRes titleResId: Int) {
        binding.setTitle(context.getString(titleResId))
    }
}
