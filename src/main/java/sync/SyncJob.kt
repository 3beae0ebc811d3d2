/*
 * Carries a job id through a Parcel: writeToParcel writes only the id string, the parcel
 * constructor reads it back, and CREATOR hands reading to DeepLinkCreator with kind 29 and casts
 * the result.
 */
package sync

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** A queued synchronisation job, named by [id]. It reads itself from a parcel. */
class SyncJob(val id: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id may be null, and a reader must take back exactly this one string.
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SyncJob> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(29).createFromParcel(parcel) as SyncJob
            override fun newArray(size: Int) = arrayOfNulls<SyncJob>(size)
        }
    }
}
