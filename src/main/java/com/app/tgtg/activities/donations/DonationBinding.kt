/*
 * Holds the views of the donation screen, looked up once when inflate builds the layout. inflate
 * inflates activity_donation, finds each view by id and passes them to the constructor in the
 * order it declares them, with the bottom bar's container wrapped in BottomBar. actionButton and
 * titleEnd are second names for btnPositive and titleText, so both names reach the same view.
 * DonationActivity sets the root as its content and then works through the fields.
 */
package com.app.tgtg.activities.donations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of the donation screen (layout activity_donation). */
class DonationBinding(
    private val rootView: ViewGroup,
    val headerView: View,
    val ibBackContainer: View,
    val btnBack: ImageButton,
    val titleText: TextView,
    val contentView: View,
    val storeText: TextView,
    val descriptionText: TextView,
    val footerView: View,
    val bottomBar: BottomBar,
    val btnPositive: Button,
) : ViewBinding {

    /** The bar at the bottom that holds the donate button. */
    class BottomBar(val container: ViewGroup)

    /** The button that starts the donation; it is [btnPositive]. */
    val actionButton: Button get() = btnPositive

    /** The title, beside the back button; it is [titleText]. */
    val titleEnd: TextView get() = titleText

    /**
     * Returns the inflated layout's top group, which DonationActivity passes to setContentView.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * The root is inflated with no parent and is not attached, so the caller has to add it
         * itself. requireViewById throws if an id is missing from the layout, so a renamed id
         * fails here at once instead of leaving a null field.
         */
        fun inflate(inflater: LayoutInflater): DonationBinding {
            val root = inflater.inflate(R.layout.activity_donation, null, false) as ViewGroup
            // The arguments are positional and must follow the constructor's order; swapping two
            // of the same type, such as two TextViews, still compiles but binds the wrong view.
            return DonationBinding(
                root,
                ViewCompat.requireViewById(root, R.id.donationHeader),
                ViewCompat.requireViewById(root, R.id.ibBackContainer),
                ViewCompat.requireViewById(root, R.id.btnBack),
                ViewCompat.requireViewById(root, R.id.donationTitle),
                ViewCompat.requireViewById(root, R.id.donationContent),
                ViewCompat.requireViewById(root, R.id.donationStore),
                ViewCompat.requireViewById(root, R.id.donationDescription),
                ViewCompat.requireViewById(root, R.id.donationFooter),
                BottomBar(ViewCompat.requireViewById(root, R.id.donationBottomBar)),
                ViewCompat.requireViewById(root, R.id.btnPositive),
            )
        }
    }
}
