/*
 * Models an order with snake_case JSON names for its fields and implements Parcelable by hand
 * rather than through Parcelize. writeToParcel and CREATOR form a pair: the first writes the whole
 * order as one JSON string with the default Json instance, and the second reads that string back
 * and decodes it with the same generated serializer, so a new serializable field needs no parcel
 * code. With default Json settings, fields still at their default values are left out of the
 * string and filled in from the defaults on decoding. The two helper methods only read fields and
 * change nothing.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcel
import android.os.Parcelable
import app.model.id.ItemId
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * An order as the backend returns it; also the row kept in the local "orders" table. state,
 * needsSync and the change flags are updated locally. Parcelled as its JSON form.
 */
@Serializable
data class Order(
    @SerialName("order_id") val orderId: String,
    @SerialName("state") var state: OrderState = OrderState.UNKNOWN,
    @SerialName("order_type") val orderType: OrderType = OrderType.MAGICBAG,
    @SerialName("invitation_id") val invitationId: String? = null,
    @SerialName("item_id") val itemId: ItemId = ItemId(""),
    @SerialName("item_name") val itemName: String? = null,
    @SerialName("item_logo") val itemLogo: Picture? = null,
    @SerialName("item_cover_image") val itemCoverImage: Picture? = null,
    @SerialName("store_id") val storeId: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("store_name_and_branch") val storeNameAndBranch: String? = null,
    @SerialName("store_logo") val storeLogo: Picture? = null,
    @SerialName("store_time_zone") val storeTimeZone: String? = null,
    @SerialName("pickup_location") val pickupLocation: PickupLocation? = null,
    @SerialName("pickup_interval") val pickupInterval: PickupInterval? = null,
    @SerialName("redeem_interval") val redeemInterval: PickupInterval? = null,
    @SerialName("pickup_code") val pickupCode: String? = null,
    val quantity: Int = 0,
    @SerialName("total_price") val totalPrice: Price = Price(),
    @SerialName("time_of_purchase") val timeOfPurchase: String? = null,
    @SerialName("payment_method_display_name") val paymentMethodDisplayName: String? = null,
    @SerialName("payment_state") val paymentState: PaymentState? = null,
    @SerialName("cancelling_entity") val cancellingEntity: CancellingEntity? = null,
    @SerialName("cancelled_or_refunded_at_utc") val cancelledOrRefundedAtUtc: String? = null,
    @SerialName("support_req_created_at_utc") val supportReqCreatedAtUtc: String? = null,
    @SerialName("expected_bank_days") val expectedBankDays: Int = 0,
    @SerialName("packaging_option") val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("item_collection_info") val itemCollectionInfo: String? = null,
    @SerialName("food_handling_instruction") val foodHandlingInstruction: String? = null,
    @SerialName("is_buffet") val isBuffet: Boolean = false,
    @SerialName("buffet_handling_instruction") val buffetHandlingInstruction: String? = null,
    @SerialName("is_support_available") val isSupportAvailable: Boolean = false,
    @SerialName("can_show_best_before_explainer") val canShowBestBeforeExplainer: Boolean? = null,
    @SerialName("overall_rating") val overallRating: Int? = null,
    @SerialName("is_rated") var isRated: Boolean = false,
    @SerialName("is_selta_ria") val isSeltaRia: Boolean = false,
    @SerialName("time_left_to_collect") val timeLeftToCollect: Long = 0L,
    @SerialName("additional_order_information") val additionalOrderInformation: AdditionalOrderInformation? = null,
    @SerialName("recipient_data") val recipientData: RecipientData? = null,
    @SerialName("needs_sync") var needsSync: Boolean? = null,
    @SerialName("has_collection_time_changed") var hasCollectionTimeChanged: Boolean = false,
    @SerialName("has_collection_state_changed") var hasCollectionStateChanged: Boolean = false,
    /** The user who collected the order (its owner, or the friend it was shared with); null while not collected. */
    @SerialName("redeeming_user_id") val redeemingUserId: String? = null,
    /** The quantity was changed on the order screen, or the change failed (local flags). */
    @SerialName("is_quantity_updated") val isQuantityUpdated: Boolean = false,
    @SerialName("is_quantity_update_failed") val isQuantityUpdateFailed: Boolean = false,
) : Parcelable {
    /**
     * The item logo, or the store logo when the item has none.
     */
    fun getItemOrStoreLogoUrl(): String? = itemLogo?.currentUrl ?: storeLogo?.currentUrl

    /**
     * Order type as analytics names the item type.
     */
    fun orderTypeMappedToItemTypeForTracking(): String = when (orderType) {
        // MAGICBAG, UNKNOWN and any type added later fall to the else branch, so an UNKNOWN order
        // is tracked as "Magic_Bag"; only the three named cases get their own names.
        OrderType.MANUFACTURER -> "Manufacturer"
        OrderType.FLASH_SALES -> "Flash_Sales"
        OrderType.CHARITY -> "Charity"
        else -> "Magic_Bag"
    }

    // Zero because the parcel holds only a string and no file descriptors.
    override fun describeContents() = 0

    // Writes exactly one string and ignores flags, so createFromParcel must read exactly one
    // string to keep a parcel holding several values aligned.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field of Order, where Android's Parcel looks it up
         * by reflection when unparcelling; without it that lookup fails at runtime.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Reads the string written by writeToParcel and decodes it; a null string makes the
            // non-null assertion throw, and JSON carrying keys this class does not declare makes
            // decoding throw, since the default Json does not ignore unknown keys.
            override fun createFromParcel(source: Parcel): Order =
                Json.decodeFromString(serializer(), source.readString()!!)

            // Returns an array of size slots, all null, for typed arrays of orders.
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
