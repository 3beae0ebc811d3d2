// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.ui.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.PaymentComponent

/** The view a payment component draws its input fields in; the stand-in shows nothing. */
class AdyenComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The component shown in this view. */
    var component: PaymentComponent? = null
        private set

    /** Shows [component] here while [lifecycleOwner] lives. */
    fun attach(component: PaymentComponent, lifecycleOwner: LifecycleOwner) {
        this.component = component
    }
}
