package app.parcel

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

/** Writes call arguments into the parcel of a remote call. */
object ParcelWriter {

    /** Writes [value] behind a presence flag (1 with the value, 0 without). */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    /** Writes the binder of [value], or null. */
    @JvmStatic
    fun writeStrongInterface(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }
}
