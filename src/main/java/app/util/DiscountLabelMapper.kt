package app.util

import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.payment.Price
import kotlin.math.roundToInt

/**
 * Builds the discount label of an item ("-60%") from its price and its original value.
 */
class DiscountLabelMapper(private val experimentChecker: FeatureExperimentChecker) : DynamicPriceLabeler {
    /** The label, or null when the item is not cheaper than its value. */
    fun map(price: Price?, value: Price?): String? {
        if (price == null || value == null || value.minorUnits <= 0 || price.minorUnits >= value.minorUnits) return null
        val percent = ((value.minorUnits - price.minorUnits) * 100.0 / value.minorUnits).roundToInt()
        return if (percent <= 0) null else "-$percent%"
    }

    /** The discount label of an item card. */
    override fun label(information: BasicItemInformation): String? = map(information.displayPrice, information.displayValue)

    /** The discount label of a favourite row (the same as [label]). */
    fun map(information: BasicItemInformation): String? = label(information)
}
