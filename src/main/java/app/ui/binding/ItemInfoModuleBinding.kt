/*
 * Looks up fifteen child views of the item_info_module layout (name, price, rating and pickup time
 * groups) and keeps them in one holder whose root is the layout's LinearLayout. inflate builds the
 * view and hands it to bind. bind can also be called on a view inflated elsewhere.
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

/** Views of layout item_info_module. */
class ItemInfoModuleBinding(
    private val rootView: LinearLayout,
    val name: TextView,
    val priceLayout: LinearLayout,
    val price: TextView,
    val tvOldPrice: TextView,
    val tvDiscountPercentage: TextView,
    val ivDynamicPricingAnimated: LottieAnimationView,
    val infoButton: ImageButton,
    val llRating: LinearLayout,
    val rating: TextView,
    val ratingCount: TextView,
    val tvNoRating: TextView,
    val timeInfoLayout: LinearLayout,
    val collectText: TextView,
    val pickupDay: TextView,
    val pickupInterval: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Arguments are evaluated in order. The first id the layout lacks stops binding, because
         * requireViewById throws IllegalArgumentException. A root that is not a LinearLayout fails
         * the cast with ClassCastException before any lookup runs.
         */
        fun bind(view: View): ItemInfoModuleBinding =
            ItemInfoModuleBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.name),
                ViewCompat.requireViewById(view, R.id.priceLayout),
                ViewCompat.requireViewById(view, R.id.price),
                ViewCompat.requireViewById(view, R.id.tvOldPrice),
                ViewCompat.requireViewById(view, R.id.tvDiscountPercentage),
                ViewCompat.requireViewById(view, R.id.ivDynamicPricingAnimated),
                ViewCompat.requireViewById(view, R.id.infoButton),
                ViewCompat.requireViewById(view, R.id.llRating),
                ViewCompat.requireViewById(view, R.id.rating),
                ViewCompat.requireViewById(view, R.id.ratingCount),
                ViewCompat.requireViewById(view, R.id.tvNoRating),
                ViewCompat.requireViewById(view, R.id.timeInfoLayout),
                ViewCompat.requireViewById(view, R.id.collectText),
                ViewCompat.requireViewById(view, R.id.pickupDay),
                ViewCompat.requireViewById(view, R.id.pickupInterval),
            )

        /**
         * The view is inflated against parent without attaching, and it is added only when
         * attachToParent is true. With a null parent and attachToParent true, the safe call skips
         * addView and the view stays detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemInfoModuleBinding {
            val view = inflater.inflate(R.layout.item_info_module, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
