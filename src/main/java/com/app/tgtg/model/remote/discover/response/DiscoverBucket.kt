package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.item.CityGuide
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One bucket of the discover feed. ITEM buckets are rows of the feed themselves (the default
 * horizontal item list); the other bucket types are wrapped in their own rows. The bucket's
 * "title" is read through [getTitle] (a DiscoverRow member), hence the differently named field.
 */
@Serializable
data class DiscoverBucket(
    @SerialName("bucket_type")
    val bucketType: String? = null,
    @SerialName("display_type")
    val displayType: String = "",
    @SerialName("filler_type")
    val fillerType: String = "",
    @SerialName("bucket_title")
    val bucketTitle: String = "",
    @SerialName("title")
    val titleText: String? = null,
    val description: String? = null,
    @SerialName("secondary_description")
    val secondaryDescription: String? = null,
    val subtext: String? = null,
    val button: String? = null,
    val spacer: String? = null,
    @SerialName("icon_url")
    val iconUrl: String? = null,
    @SerialName("social_title")
    val socialTitle: String? = null,
    @SerialName("social_description")
    val socialDescription: String? = null,
    @SerialName("social_button")
    val socialButton: String? = null,
    @SerialName("job_context")
    val jobContext: String? = null,
    @SerialName("job_headline")
    val jobHeadline: String? = null,
    val items: ArrayList<BasicItem>? = null,
    val stores: List<StoreInformation>? = null,
    @SerialName("city_guides")
    val cityGuides: List<CityGuide>? = null,
    val actions: List<DiscoverBucket>? = null,
    val donation: BasicItem? = null,
    @SerialName("rating_order")
    val ratingOrder: RatingOrder? = null,
) : DiscoverRow() {

    /** Set on manufacturer buckets so their title shows the "new" badge. */
    @Transient
    var isUseTitleNewBadge: Boolean = false

    @Transient
    private var manufacturerBucket: Boolean = false

    fun setIsManufacturer(manufacturer: Boolean) {
        manufacturerBucket = manufacturer
    }

    override fun isManufacturer(): Boolean = manufacturerBucket

    override fun getTitle(): String = titleText ?: ""

    /** Item buckets use the default bucket list row. */
    override fun getLayoutFile(): Int = 2131558575
}

/**
 * The past order a RATE_ORDER bucket asks to rate.
 */
@Serializable
data class RatingOrder(
    @SerialName("order_id")
    val orderId: String = "",
)
