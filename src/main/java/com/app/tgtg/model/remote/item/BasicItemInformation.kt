package com.app.tgtg.model.remote.item

import android.os.Parcelable
import app.model.id.ItemId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price

/**
 * What every item type shares about the offer itself; subclasses add the fields of their kind.
 * Each item class names its concrete subclass, so no polymorphic JSON is needed here.
 */
abstract class BasicItemInformation : Parcelable {
    abstract val itemId: ItemId
    abstract val name: String?
    abstract val description: String?
    abstract val coverPicture: Picture
    abstract val displayPrice: Price
    abstract val displayValue: Price?
    abstract val averageOverallRating: AverageRating?
    abstract val positiveRatingReasons: List<String>?
    abstract val packagingOption: PackagingOptions
    abstract val itemCategory: String?
    abstract val dietCategories: List<String>
    abstract val allergensInfo: AllergensInfo?
    abstract val dynamicPriceInfo: DynamicPriceInfo?
    abstract val manufacturerInformation: ManufacturerItemInformation?
}
