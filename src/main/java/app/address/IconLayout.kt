/*
 * A LinearLayout that inflates a fixed layout into itself and keeps the one ImageView from it. The
 * secondary constructors fill that view from either a drawable resource or an image URL. Both
 * delegate to the primary constructor first, so icon is set before setIcon runs.
 */
package app.address

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.scroll.loadRestImage

class IconLayout : LinearLayout {
    private val icon: ImageView

    constructor(context: FragmentActivity) : super(context) {
        // The layout is inflated with this as its root, so findViewById searches the new children;
        // the !! makes a layout without that view fail at construction.
        this.icon = View.inflate(context, 2131558826, this)
            .findViewById<ImageView>(2131362739)!!
    }

    constructor(context: FragmentActivity, iconRes: Int) : this(context) {
        this.setIcon(iconRes)
    }

    constructor(context: FragmentActivity, iconUrl: String) : this(context) {
        this.setIcon(iconUrl)
    }

    private fun setIcon(url: String?) {
        // A null URL leaves the ImageView empty instead of loading anything.
        if (url != null) {
            loadRestImage(url, this.icon)
        }

    }

    private fun setIcon(resId: Int) {
        this.icon.setImageResource(resId)
    }
}
