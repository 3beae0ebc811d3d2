package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a stored payment method refers to at the backend (for a voucher method, the voucher's id). */
@Serializable
@Parcelize
data class RecurringInfo(
    @SerialName("recurring_id") val recurringId: String? = null,
) : Parcelable
