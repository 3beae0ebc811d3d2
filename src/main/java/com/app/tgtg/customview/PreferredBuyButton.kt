/*
 * Shows one preferred payment method as a row inflated from payment_item. bindPaymentType first
 * resets title and subtitle visibility, then picks the icon background, logo and title text by
 * payment type, and then wires the click listener. Types not matched by the when keep whatever
 * icon, logo and text an earlier bind left, because only visibility is reset for them. Every bind,
 * matched or not, ends by making the row and its action view visible.
 */
package com.app.tgtg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.checkout.ui.PaymentTypeCallback
import app.ui.binding.PaymentItemBinding
import app.ui.dispatch.DrawableLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType

@SuppressLint("ViewConstructor")
class PreferredBuyButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so this view adds
     * only that one inflated child, and the binding is built on it.
     */
    val binding: PaymentItemBinding =
        PaymentItemBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.payment_item, this, false
            ).also { addView(it) }
        )

    /**
     * The listener goes straight into setOnClickListener, so a PaymentTypeCallback must act as a
     * View.OnClickListener; binding again replaces the previous listener instead of adding
     * another.
     */
    fun bindPaymentType(
        type: PaymentType,
        listener: PaymentTypeCallback
    ) {
        binding.apply {
            // These two resets run before the when, so a type branch only needs to change what
            // differs from the default of title shown and subtitle hidden.
            titleView.visibility = VISIBLE
            subtitleView.visibility = GONE
            // ADYEN, GOOGLE_PAY, PAYPAL and P24 get preferred_payment_title, while KLARNA,
            // BANCONTACT, PRZELEWY_24 and SEPA get preferred_payment_title_secondary. APPLE_PAY
            // sets no title text and shows the subtitle instead; the subtitle text is never set
            // here. Example: binding SEPA after APPLE_PAY shows the title with the secondary text
            // and hides the subtitle.
            when (type) {
                PaymentType.ADYEN -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_black)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_pay_with_card))
                    titleView.text = context.getText(R.string.preferred_payment_title)
                }
                PaymentType.APPLE_PAY -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_white)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_logo_apple_pay_black))
                    // Visibility is reset before each bind, so rebinding this view to another
                    // type shows the title again and hides the subtitle.
                    subtitleView.visibility = VISIBLE
                    // INVISIBLE rather than GONE, so the hidden title still takes its layout space
                    // and the row keeps the same size as for the other types.
                    titleView.visibility = INVISIBLE
                }
                PaymentType.GOOGLE_PAY -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_light_grey)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_google_pay))
                    titleView.text = context.getText(R.string.preferred_payment_title)
                }
                PaymentType.KLARNA -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_blue)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_klarna))
                    titleView.text = context.getText(R.string.preferred_payment_title_secondary)
                }
                PaymentType.PAYPAL -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_purple)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_paypal))
                    titleView.text = context.getText(R.string.preferred_payment_title)
                }
                PaymentType.BANCONTACT -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_highlight)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_logo_bancontact))
                    titleView.text = context.getText(R.string.preferred_payment_title_secondary)
                }
                PaymentType.PRZELEWY_24 -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_highlight)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_logo_przlewy24))
                    titleView.text = context.getText(R.string.preferred_payment_title_secondary)
                }
                PaymentType.P24 -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_highlight)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_logo_p24))
                    titleView.text = context.getText(R.string.preferred_payment_title)
                }
                PaymentType.SEPA -> {
                    iconView.background = DrawableLoader.getDrawable(context, R.drawable.rounded_background_rect_grey)
                    logoView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_logo_sepa))
                    titleView.text = context.getText(R.string.preferred_payment_title_secondary)
                }
                else -> {}
            }
        }
        // Only the icon area is clickable; taps elsewhere in the row do not reach the listener.
        binding.iconView.setOnClickListener(listener)
        visibility = VISIBLE
        binding.actionView.visibility = VISIBLE
    }

}
