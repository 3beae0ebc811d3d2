package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Return from an external payment page: reopens the app.
 * Parcelled in the order DeepLinkCreator2 type 16 reads back.
 */
data class PaymentDeepLink(val paymentId: String?) : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openMainActivity

    override val path: String = "payment"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentId)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(16)
    }
}
