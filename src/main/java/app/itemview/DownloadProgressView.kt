package app.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Covers the item screen while an attachment downloads and shows how far it has come. */
class DownloadProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
        it.max = 100
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows [progress] percent done. */
    fun setSuccess(progress: Int) {
        progressBar.progress = progress
    }
}
