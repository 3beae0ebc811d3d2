package com.app.tgtg.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.app.tgtg.R

/**
 * The heart that marks an item as a favourite: filled when it is one, outlined otherwise.
 */
class FavoriteIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val heart = ImageView(context)

    var isFavorite: Boolean = false
        private set

    init {
        gravity = Gravity.CENTER
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(heart, LayoutParams(size, size))
        contentDescription = context.getString(R.string.uikit_favourite)
        setFavorite(false, false, false)
    }

    /**
     * Shows [favorite]; [animate] pops the heart, and [light] draws it in white for use on top
     * of a picture.
     */
    fun setFavorite(favorite: Boolean, animate: Boolean, light: Boolean) {
        isFavorite = favorite
        heart.setImageResource(if (favorite) R.drawable.uikit_ic_favorite_filled else R.drawable.uikit_ic_favorite_border)
        val tint = if (light) android.R.color.white else R.color.uikit_brand
        ImageViewCompat.setImageTintList(heart, ColorStateList.valueOf(ContextCompat.getColor(context, tint)))
        isSelected = favorite
        if (animate) {
            heart.animate().cancel()
            heart.scaleX = 0.7f
            heart.scaleY = 0.7f
            heart.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
        }
    }

    /** Same as [setFavorite]. */
    fun updateState(favorite: Boolean, animate: Boolean, light: Boolean) = setFavorite(favorite, animate, light)

    /** Same as [setFavorite]. */
    fun setData(favorite: Boolean, animate: Boolean, light: Boolean) = setFavorite(favorite, animate, light)
}
