/*
 * Parcels one on/off flag: writeToParcel stores it as an int, 1 for on and 0 for off, and CREATOR
 * hands reading to DeepLinkCreator with kind 8 and casts the result.
 */
package toggle

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** State of an on/off switch. */
class ToggleState(val isOn: Boolean) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isOn) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToggleState> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(8).createFromParcel(parcel) as ToggleState
            override fun newArray(size: Int) = arrayOfNulls<ToggleState>(size)
        }
    }
}
