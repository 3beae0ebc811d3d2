package com.app.tgtg.model.remote.order

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment authorization: the payload, its provider and the optional auto-submit flag.
 */
@Serializable
@Parcelize
data class Authorization(
    @SerialName("authorization_payload") val payload: AuthorizationPayload,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider,
    @SerialName("auto_submit") val autoSubmit: String? = null,
) : Parcelable
