/*
 * Describes a deep link that carries a voucher code. Its action puts the code on the hosting
 * DeepLinkActivity's intent and then opens AddVoucherDialog. The Parcelable members let the link
 * travel between components, storing only the code.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.activities.deeplink.DeepLinkActivity

class AddVoucherDeepLink(val code: String) : DeepLink() {
    override val path: String
        get() = "campaign/code"
    override val action: (AppCompatActivity) -> Unit
        get() = { activity ->
            with(activity as DeepLinkActivity) {
                intent.putExtra(AddVoucherDialog.KEY_DEEPLINK, code)
                AddVoucherDialog.newInstance().show(supportFragmentManager, null)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddVoucherDeepLink) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return "AddVoucherDeepLink(code=$code)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<AddVoucherDeepLink> {
        override fun createFromParcel(parcel: Parcel): AddVoucherDeepLink {
            // Reads the single string written by writeToParcel; !! throws if that string came back
            // null.
            return AddVoucherDeepLink(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AddVoucherDeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
