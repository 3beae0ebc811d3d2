/*
 * A single feedback rating button that holds its own rating in feedbackRating. setupViews compares
 * a chosen rating against that own rating: if they match, the button gets the selected background
 * and the coloured icon, otherwise it gets the deselected versions. The icon family always follows
 * this button's own rating, never the one passed in. The second init block defers the first setup
 * to the next layout, so a rating assigned right after construction is already in place when that
 * setup runs.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import databinding.FeedbackBinding
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnNextLayout

class UserFeedbackButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var feedbackContext : FeedbackContext = FeedbackContext.DEFAULT
    /**
     * With the default NONE, setIcon falls to the neutral deselected icon. setupViews(NONE) still
     * picks the selected background, since the two ratings compare equal.
     */
    var feedbackRating: FeedbackRating = FeedbackRating.NONE
    /**
     * Assigned in the first init block, which runs before the second one reads it through
     * setupViews.
     */
    lateinit var binding : FeedbackBinding

    init {
        binding = FeedbackBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.feedback, this, false
            ).also { addView(it) })

    }

    fun setupViews(newRateType: FeedbackRating) {
        // The two steps do not depend on each other; both compare the new rating against
        // feedbackRating.
        setIcon(newRateType)
        setButton(newRateType)
    }

    private fun setButton(newRateType: FeedbackRating){
        binding.actionView.background =
            if(newRateType == feedbackRating) {
                ResourcesCompat.getDrawable(resources, R.drawable.rate_button_selected, null)
            } else {
                ResourcesCompat.getDrawable(resources, R.drawable.rate_button_deselected, null)
            }
    }

    private fun setIcon(newRateType: FeedbackRating){
        binding.iconView.apply {
            setImageResource(
                when(feedbackRating){
                    FeedbackRating.SAD -> if(newRateType == feedbackRating) R.drawable.ic_sad else R.drawable.ic_sad_deselected
                    FeedbackRating.NEUTRAL -> if(newRateType == feedbackRating) R.drawable.ic_neutral else R.drawable.ic_neutral_deselected
                    FeedbackRating.HAPPY -> if(newRateType == feedbackRating) R.drawable.ic_happy else R.drawable.ic_emoji_happy_deselected
                    else -> R.drawable.ic_neutral_deselected
                }
            )
        }
    }


    /**
     * Init blocks run in declaration order, so this block runs after the binding above and the
     * property defaults are set.
     */
    init {
        // During construction the view has not been through a layout yet, so in practice the else
        // path runs.
        if (isLaidOut && !isLayoutRequested) {
            setupViews(feedbackRating)
        } else {
            // Set up once, at the next layout; a later setupViews call is not undone by relayouts.
            doOnNextLayout {
                setupViews(feedbackRating)
            }
        }
    }

}
