/*
 * Renders a loyalty stamp card in one of three layouts and marks collected stamps with stars. The
 * init block settles the layout once, from the styled attribute or else the constructor argument,
 * and inflates only the binding for that CardVariant. It also wires clicks to
 * onCloseButtonClicked. Every later method switches on cardVariant and touches only that binding.
 * Assigning stampCount leads to setStampCount, which stars the first N LoyaltyStampView children
 * of stampsBox. For NORMAL it also sets an accessibility label, may post a delayed snackbar and
 * registers a StampScrollListener.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.view.children
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import app.ui.binding.LoyaltyCardBinding
import app.ui.binding.LoyaltyNormalBinding
import app.ui.binding.StampCardBinding
import com.app.tgtg.activities.tabprofile.loyaltycard.CardVariant
import loyalty.StampScrollListener

class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    cardVariant: CardVariant = CardVariant.NORMAL,
) : LinearLayout(context, attributeSet, 0) {

    var price: Price? = null
    var title: String? = null
    var description: String? = null
    var isStampsEnabled: Boolean = false

    /** Stamps the card shows; assigning it fills them in through [setStampCount]. */
    var stampCount: Int = INITIAL_STAMP_COUNT
        /**
         * The JVM setter name is changed so it does not clash with the public setStampCount(Int)
         * method, which has the same signature. The value is stored before it is drawn, so -1 is
         * kept here even though it draws nothing.
         */
        @JvmName("assignStampCount") set(value) {
            field = value
            setStampCount(value)
        }

    /** The card's terms link, kept in [title]. */
    var termsUrl: String?
        get() = title
        set(value) {
            title = value
        }

    /** Same as [isStampsEnabled]. */
    @get:JvmName("stampsEnabledValue") @set:JvmName("assignStampsEnabled")
    var stampsEnabled: Boolean
        get() = isStampsEnabled
        set(value) {
            // These accessors get JVM names so that they do not clash with the accessors Kotlin
            // generates for isStampsEnabled, such as setStampsEnabled.
            isStampsEnabled = value
        }
    var onCloseButtonClicked: (() -> Unit)? = null

    /**
     * Keep this at the value init settled on. Only the binding that matches it is initialized, and
     * every when below reads the lateinit binding for the current value, so any other value makes
     * those reads throw.
     */
    var cardVariant = cardVariant
    private lateinit var bindingBanner: LoyaltyCardBinding
    private lateinit var bindingSmall: StampCardBinding
    private lateinit var bindingNormal: LoyaltyNormalBinding

    companion object {
        const val INITIAL_STAMP_COUNT = 0
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoyaltyCardView)
        try {
            // When the attribute is absent, getInt falls back to the constructor's ordinal, so a
            // BANNER passed in code stays BANNER.
            val index = typedArray.getInt(0, cardVariant.ordinal)
            // The styled attribute, when present, replaces the constructor's cardVariant. The
            // value is an enum ordinal, so the attribute order must match
            // CardVariant's declaration order.
            this@LoyaltyCardView.cardVariant = CardVariant.values()[index]
            when (this@LoyaltyCardView.cardVariant) {
                CardVariant.NORMAL -> bindingNormal =
                    LoyaltyNormalBinding.inflate(LayoutInflater.from(context), this@LoyaltyCardView)
                CardVariant.SMALL -> bindingSmall =
                    StampCardBinding.inflateAttached(LayoutInflater.from(context), this@LoyaltyCardView)
                CardVariant.BANNER -> bindingBanner =
                    LoyaltyCardBinding.inflate(LayoutInflater.from(context), this@LoyaltyCardView)
            }
            // Must run after the when, because it reads the binding that was just inflated.
            bindClickListeners()
        } finally {
            // Recycling in finally returns the TypedArray even if inflation throws.
            typedArray.recycle()
        }
    }

    /**
     * Each listener looks up onCloseButtonClicked only when it is clicked, so the callback can be
     * assigned after construction. NORMAL fires it from the close button and BANNER from the whole
     * content layout, while SMALL never fires it.
     */
    fun bindClickListeners() {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                val binding = bindingNormal
                binding.closeButton.setOnClickListener { onCloseButtonClicked?.invoke() }
            }

            CardVariant.SMALL -> {}
            CardVariant.BANNER -> {
                val binding = bindingBanner
                binding.contentLayout.setOnClickListener { onCloseButtonClicked?.invoke() }
            }
        }
    }

    fun setStampCount(stampCount: Int) {
        // -1 returns before anything changes. This method only ever turns stars on, so a later,
        // smaller count leaves the earlier stars visible.
        if (stampCount == -1) return
        when (cardVariant) {
            CardVariant.NORMAL -> {
                val binding = bindingNormal
                // stampCount both picks the plural form and is the number inserted into the
                // string.
                val label = context.resources.getQuantityString(
                    R.plurals.loyaltycard_stamp_view_a11y_label,
                    stampCount,
                    stampCount,
                )
                val stampsBox = binding.stampsBox
                // For screen readers we show how many stamps the card has
                stampsBox.contentDescription = label
                // Mark the first stamps as collected
                if (stampsBox.children.count() >= stampCount) {
                    // If stampCount is larger than the number of children, no stamp is starred at
                    // all. With 10 children, a count of 4 stars indices 0 to 3, but a count of 12
                    // stars nothing.
                    for (index in 0 until stampCount) {
                        // Every child up to stampCount must be a LoyaltyStampView, or this cast
                        // throws ClassCastException.
                        val loyaltyStampView = stampsBox.getChildAt(index) as LoyaltyStampView
                        loyaltyStampView.showStar()
                    }
                }
                // Only an exact count of 9 triggers this. Each such call posts another runnable to
                // the main looper, which runs 1000 ms later.
                if (stampCount == 9) {
                    // Show a snackbar after a short delay
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            binding.deletableSnackBar.apply {
                                startAnimation(AnimationUtils.loadAnimation(context, R.anim.swipe_from_left))
                                visibility = VISIBLE
                            }
                        },
                        1000,
                    )
                }
                // Adjust the horizontal scroll position once the stamps have been laid out
                val scrollView = binding.scrollView
                // Each NORMAL call registers one more listener on the view tree observer and hands
                // it the binding and the count.
                val stampScrollListener = StampScrollListener(scrollView, binding, stampCount)
                scrollView.viewTreeObserver.addOnGlobalLayoutListener(stampScrollListener)
            }

            CardVariant.SMALL -> {
                val binding = bindingSmall
                val stampGrid = binding.stampsBox
                // SMALL and BANNER star the same way as NORMAL, but set no label, snackbar or
                // scroll listener.
                if (stampGrid.children.count() >= stampCount) {
                    for (index in 0 until stampCount) {
                        val loyaltyStampView = stampGrid.getChildAt(index) as LoyaltyStampView
                        loyaltyStampView.showStar()
                    }
                }
            }

            CardVariant.BANNER -> {
                val binding = bindingBanner
                val stampGrid = binding.stampsBox
                if (stampGrid.children.count() >= stampCount) {
                    for (index in 0 until stampCount) {
                        val loyaltyStampView = stampGrid.getChildAt(index) as LoyaltyStampView
                        loyaltyStampView.showStar()
                    }
                }
            }
        }
    }
}
