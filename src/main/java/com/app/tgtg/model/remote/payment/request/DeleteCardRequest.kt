/*
 * Request body that identifies a saved card to delete by its payment provider and provider token.
 */
package com.app.tgtg.model.remote.payment.request

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider

/**
 * Also Parcelable, so it can be passed through Android bundles.
 */
@kotlinx.parcelize.Parcelize
@kotlinx.serialization.Serializable
data class DeleteCardRequest(
    @kotlinx.serialization.SerialName("payment_provider")
    val paymentProvider: PaymentProvider?,
    @kotlinx.serialization.SerialName("provider_token")
    val cardIdentifier: String?,
) : Parcelable
