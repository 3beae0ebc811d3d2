package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.AnimRes
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityOptionsCompat
import com.app.tgtg.R

/**
 * Options bundles for starting activities with the app's window animations, and the scroll
 * positions the discover bucket header follows while its first card scrolls.
 */
object ActivityTransitions {

    /** Left edge of the first card when the bucket was first laid out; 0 until captured. */
    @JvmField
    var initialLeft: Int = 0

    /** Left edge the header views were last placed at. */
    @JvmField
    var currentLeft: Int = 0

    /** Left-most edge the header views may move to; 0 until captured. */
    @JvmField
    var rightEdge: Int = 0

    /** Gap kept between the header views and the card's left edge; 0 until captured. */
    @JvmField
    var margin: Int = 0

    /** The default forward transition: the new screen slides in from the right. */
    @JvmStatic
    fun defaultOptions(context: Context): Bundle? =
        customAnimation(context, R.anim.uikit_slide_in_right, R.anim.uikit_slide_out_left)

    @JvmStatic
    fun makeOptions(context: Context): Bundle? = defaultOptions(context)

    /** The default forward transition, under the name the profile screen's actions use. */
    @JvmStatic
    fun options(context: Context): Bundle? = defaultOptions(context)

    fun makeOptions(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    @JvmStatic
    fun transitionOptions(context: Context): Bundle? = defaultOptions(context)

    @JvmStatic
    fun transitionOptions(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    @JvmStatic
    fun activityOptions(context: Context): Bundle? = defaultOptions(context)

    @JvmStatic
    fun createOptions(context: Context): Bundle? = defaultOptions(context)

    @JvmStatic
    fun defaultAnimation(context: Context): Bundle? = defaultOptions(context)

    /** A transition with the given enter and exit animations. */
    @JvmStatic
    fun customAnimation(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        ActivityOptionsCompat.makeCustomAnimation(context, enterResId, exitResId).toBundle()

    /** A transition with the given enter and exit animations (the help screen's slide). */
    @JvmStatic
    fun makeTransitionOptions(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    /** A forward transition with the given enter and exit animations. */
    @JvmStatic
    fun forward(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    @JvmStatic
    fun customOptions(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    @JvmStatic
    fun makeCustomAnimationBundle(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    @JvmStatic
    fun optionsBundle(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    @JvmStatic
    fun slideOptions(context: Context, @AnimRes enterResId: Int, @AnimRes exitResId: Int): Bundle? =
        customAnimation(context, enterResId, exitResId)

    /**
     * Places the bucket header at [left]: the guideline the header hangs on moves with the card,
     * and the header fades out as the card scrolls away from its starting edge.
     */
    @JvmStatic
    fun applyPosition(
        left: Int,
        bucketButton: View,
        bucketBody: View,
        browseBucket: View,
        bucketTitle: View,
        guideline: View?,
        extra: View?
    ) {
        (guideline as? Guideline)?.setGuidelineBegin(maxOf(left - margin, 0))
        val range = (initialLeft - rightEdge).takeIf { it != 0 } ?: return
        val alpha = ((left - rightEdge).toFloat() / range).coerceIn(0f, 1f)
        bucketBody.alpha = alpha
        bucketTitle.alpha = alpha
        browseBucket.alpha = alpha
        extra?.alpha = alpha
    }
}
