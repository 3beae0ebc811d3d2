package app.address

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * One row of the rating module: an icon, a title, an optional description and, when positive, how
 * many times the reason was given.
 */
class RatingReasonView(context: Context) : LinearLayout(context) {

    var title: String? = null
    @DrawableRes var icon: Int = 0
    var description: String? = null
    var count: Int = 0

    /** A reason row with its icon, its text and its position in the list. */
    constructor(context: Context, @DrawableRes icon: Int, title: String, position: Int) : this(context) {
        this.icon = icon
        this.title = title
        build()
    }

    /** Lays out the row from the fields set before. */
    fun build() {
        removeAllViews()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (icon != 0) addView(ImageView(context).apply { setImageResource(icon) })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(TextView(context).apply { text = title })
        description?.let { texts.addView(TextView(context).apply { text = it }) }
        addView(texts)
        if (count > 0) addView(TextView(context).apply { text = count.toString() })
    }
}
