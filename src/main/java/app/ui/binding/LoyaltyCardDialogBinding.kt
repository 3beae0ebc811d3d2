/*
 * Binds loyalty_card_dialog, a LinearLayout holding a close button, two title variants, a
 * subtitle, the loyalty card view, three Lottie animations and a call-to-action text. Three
 * read-only properties give existing fields other names, so code written against those names can
 * work with this dialog. Each property returns the same view object as its field, with no new
 * lookup.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView

/** Views of layout loyalty_card_dialog. */
class LoyaltyCardDialogBinding(
    private val rootView: LinearLayout,
    val closeIcon: ImageButton,
    val tvDialogTitle: TextView,
    val tvDialogTitleNine: TextView,
    val subtitle: TextView,
    val cvLoyaltyCard: LoyaltyCardView,
    val laAnimationNine: LottieAnimationView,
    val successAnimation: LottieAnimationView,
    val failureAnimation: LottieAnimationView,
    val ctaSubtitle: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    /** The close button, the call to action and the text under the title, as the pickup dialog names them. */
    val btnClose: ImageButton get() = closeIcon
    /**
     * The call to action is a TextView, not a Button, so callers of btnAction get only TextView
     * methods.
     */
    val btnAction: TextView get() = ctaSubtitle
    val tvDialogDescription: TextView get() = subtitle

    companion object {
        /**
         * Nine ids are required, checked in argument order. The first missing one throws
         * IllegalArgumentException from requireViewById.
         */
        fun bind(view: View): LoyaltyCardDialogBinding =
            LoyaltyCardDialogBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.closeIcon),
                ViewCompat.requireViewById(view, R.id.tvDialogTitle),
                ViewCompat.requireViewById(view, R.id.tvDialogTitleNine),
                ViewCompat.requireViewById(view, R.id.subtitle),
                ViewCompat.requireViewById(view, R.id.cvLoyaltyCard),
                ViewCompat.requireViewById(view, R.id.laAnimationNine),
                ViewCompat.requireViewById(view, R.id.successAnimation),
                ViewCompat.requireViewById(view, R.id.failureAnimation),
                ViewCompat.requireViewById(view, R.id.ctaSubtitle),
            )

        /**
         * Attaches only when attachToParent is true and parent is non-null. Otherwise the caller
         * must add getRoot() to a container itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LoyaltyCardDialogBinding {
            val view = inflater.inflate(R.layout.loyalty_card_dialog, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
