package com.app.tgtg.activities.tabprofile.loyaltycard

/**
 * Layout of a loyalty card; the order matches the cardVariant attribute's enum values.
 */
enum class CardVariant {
    NORMAL,
    SMALL,
    BANNER,
}
