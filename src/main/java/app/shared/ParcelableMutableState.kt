/*
 * Lets a state holder survive parceling. writeToParcel writes the value with writeValue, followed
 * by an int tag for its policy, and CREATOR reads them back in that same order to rebuild the
 * holder. The two when tables must stay in step: NeverEqualPolicy maps to 0, StateEqualityPolicy
 * to 1 and ReferentialEqualityPolicy to 2. Any other policy fails with error() on write, and any
 * other tag fails on read.
 */
package app.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * A [Parcelable] state holder that writes its value and the type of its
 * [SnapshotMutationPolicy] to a [Parcel].
 */
class ParcelableMutableState(value: Any?, policy: SnapshotMutationPolicy) :
    StateHolder(value, policy), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMutableState> =
            object : Parcelable.Creator<ParcelableMutableState> {
                override fun createFromParcel(source: Parcel): ParcelableMutableState {
                    // The value is read with this class's class loader, so Parcelable values from
                    // the app's own classes can be resolved.
                    return ParcelableMutableState(
                        source.readValue(ParcelableMutableState::class.java.classLoader) as Any?,
                        when (source.readInt()) {
                            0 -> NeverEqualPolicy
                            1 -> StateEqualityPolicy
                            2 -> ReferentialEqualityPolicy
                            else -> error("Only known types of MutableState's SnapshotMutationPolicy are supported")
                        }
                    )
                }

                override fun newArray(size: Int): Array<ParcelableMutableState?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue throws for types that Parcel cannot write, so the held value must be one
        // Parcel supports.
        dest.writeValue(value)

        // Writes the int that can be read back to determine the same `SnapshotMutationPolicy` "type"
        dest.writeInt(
            when (policy) {
                NeverEqualPolicy -> 0
                StateEqualityPolicy -> 1
                ReferentialEqualityPolicy -> 2
                else -> error("Only known types of MutableState's SnapshotMutationPolicy are supported")
            }
        )
    }
}
