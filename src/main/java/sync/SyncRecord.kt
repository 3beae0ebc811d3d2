package sync

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** The record of a finished synchronisation, named by [id]. It reads itself from a parcel. */
class SyncRecord(val id: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SyncRecord> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(28).createFromParcel(parcel) as SyncRecord
            override fun newArray(size: Int) = arrayOfNulls<SyncRecord>(size)
        }
    }
}
