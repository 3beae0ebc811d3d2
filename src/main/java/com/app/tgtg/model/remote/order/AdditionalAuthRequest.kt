/*
 * Pairs a payment provider with its authorization payload in one value that kotlinx.serialization
 * can encode and Android can pass as a Parcelable.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
@Parcelize
data class AdditionalAuthRequest(
    @SerialName("payment_provider")
    val paymentProvider: PaymentProvider,
    @SerialName("payload")
    val payload: AuthorizationPayload
) : Parcelable
