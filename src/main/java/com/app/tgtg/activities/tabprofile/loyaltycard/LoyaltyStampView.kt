/*
 * Draws one numbered stamp in the layout of a card variant and can reveal a star on it at a
 * randomly offset position. The init block reads the stamp number and the variant ordinal from
 * styled attributes and inflates only the matching binding. It then writes the number into that
 * binding. setStampNumber, randomizePadding and showStar each switch on cardVariant and use only
 * that binding. showStar calls randomizePadding before making the star visible, so each reveal
 * gets fresh padding.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import app.ui.binding.ItemDescriptionBinding
import kotlin.random.Random
import com.app.tgtg.activities.tabprofile.loyaltycard.CardVariant
import app.scroll.setVisible

class LoyaltyStampView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Only the binding that matches cardVariant is initialized. Changing cardVariant after init
     * makes the methods read a binding that was never set, and that read throws.
     */
    private lateinit var bindingBanner: ItemDescriptionBinding
    private lateinit var bindingSmall: ItemDescriptionBinding
    private lateinit var bindingNormal: ItemDescriptionBinding

    var cardVariant: CardVariant = CardVariant.NORMAL

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoyaltyStampView)
        try {
            // Attribute index 0 is the stamp number and index 1 is the variant ordinal. Both
            // default to 0, which gives stamp 0 and the first CardVariant constant.
            val number = typedArray.getInt(0, 0)
            val variantIndex = typedArray.getInt(1, 0)
            cardVariant = CardVariant.values()[variantIndex]
            when (cardVariant) {
                CardVariant.NORMAL -> bindingNormal =
                    ItemDescriptionBinding.inflateNormal(LayoutInflater.from(context), this@LoyaltyStampView)
                CardVariant.SMALL -> bindingSmall =
                    ItemDescriptionBinding.inflateSmall(LayoutInflater.from(context), this@LoyaltyStampView)
                CardVariant.BANNER -> bindingBanner = ItemDescriptionBinding.inflate(LayoutInflater.from(context), this@LoyaltyStampView)
            }
            // Runs after inflation because it writes into the new binding.
            setStampNumber(number)
        } finally {
            typedArray.recycle()
        }
    }

    fun setStampNumber(number: Int) {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                val binding = bindingNormal
                binding.numberView.text = number.toString()
                // Only number 10 swaps the background to a filled drawable, and each variant has
                // its own drawable. Other numbers keep the layout's default, and nothing here
                // swaps the background back.
                if (number == 10) {
                    binding.backgroundView.setImageResource(R.drawable.number_view_background_filled)
                }
            }
            CardVariant.SMALL -> {
                val binding = bindingSmall
                binding.numberView.text = number.toString()
                if (number == 10) {
                    binding.backgroundView.setImageResource(R.drawable.number_view_background_filled_inverted)
                }
            }
            CardVariant.BANNER -> {
                val binding = bindingBanner
                binding.numberView.text = number.toString()
                if (number == 10) {
                    binding.backgroundView.setImageResource(R.drawable.number_view_background_filled_banner)
                }
            }
        }
    }

    fun randomizePadding() {
        // Add padding so that the stars are not all overlapping. Cosmetics!
        val variant = cardVariant
        // inc is both the modulus that bounds the step and the multiplier that turns the step into
        // padding.
        val inc = when (variant) {
            CardVariant.NORMAL -> 4
            CardVariant.SMALL, CardVariant.BANNER -> 2
        }
        // nextInt(0, 100) returns 0 to 99, so % inc + 1 gives 1 to inc. That is 1 to 4 for NORMAL
        // and 1 to 2 otherwise.
        val verticalStep = Random.nextInt(0, 100) % inc + 1
        val horizontalStep = Random.nextInt(0, 100) % inc + 1
        val verticalSide = Random.nextInt(0, 100) % 2
        val horizontalSide = Random.nextInt(0, 100) % 2
        // Each axis pads one side only. Side 0 pads start or top, and side 1 pads end or bottom.
        // For example, NORMAL with horizontalStep 3 and horizontalSide 1 gives start 0 and end 12.
        // The values are pixels, so NORMAL pads 4 to 16 and the others 2 to 4.
        val start = if (horizontalSide == 0) horizontalStep * inc else 0
        val top = if (verticalSide == 0) verticalStep * inc else 0
        val end = if (horizontalSide == 1) horizontalStep * inc else 0
        val bottom = if (verticalSide == 1) verticalStep * inc else 0
        when (variant) {
            CardVariant.NORMAL -> bindingNormal.ivStampStar.setPadding(start, top, end, bottom)
            CardVariant.SMALL -> bindingSmall.ivStampStar.setPadding(start, top, end, bottom)
            CardVariant.BANNER -> bindingBanner.ivStampStar.setPadding(start, top, end, bottom)
        }
    }

    fun showStar() {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                val binding = bindingNormal
                // Padding is drawn again on every call, so calling showStar on a stamp that is
                // already starred moves its star.
                randomizePadding()
                with(binding.ivStampStar) { setVisible(true) }
            }
            CardVariant.SMALL -> {
                val binding = bindingSmall
                randomizePadding()
                with(binding.ivStampStar) { setVisible(true) }
            }
            CardVariant.BANNER -> {
                val binding = bindingBanner
                randomizePadding()
                with(binding.ivStampStar) { setVisible(true) }
            }
        }
    }
}
