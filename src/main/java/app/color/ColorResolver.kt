package app.color

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Reads colours from resources in the context's theme, and checks runtime permissions.
 */
object ColorResolver {

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    @ColorInt
    fun resolveColor(resources: Resources, @ColorRes colorRes: Int): Int =
        ResourcesCompat.getColor(resources, colorRes, null)

    /** The colour state list of [colorRes], for link and tint colours. */
    @JvmStatic
    fun resolve(context: Context, @ColorRes colorRes: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
