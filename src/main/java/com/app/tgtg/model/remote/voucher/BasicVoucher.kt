package com.app.tgtg.model.remote.voucher

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A voucher of the user. JSON picks the kind by "type": a voucher for an amount of money
 * ([CurrencyBasedVoucher]) or one for a country's items ([CountryBasedVoucher]). Parcelled as its
 * JSON form (the claimed-voucher screen gets it as an extra).
 */
@Serializable
sealed class BasicVoucher : Parcelable {
    abstract val id: String
    abstract val name: String?
    abstract val state: VoucherState?
    abstract val validFromUtc: String?
    abstract val validToUtc: String?
    abstract val shortDescription: String?
    open val storeVoucherFilterType: VoucherFilterType? get() = null

    @JvmName("idOf")
    fun getId(): String = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicVoucher> = object : Parcelable.Creator<BasicVoucher> {
            override fun createFromParcel(source: Parcel): BasicVoucher =
                Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<BasicVoucher?> = arrayOfNulls(size)
        }
    }
}
