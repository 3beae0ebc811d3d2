package app.popup

/**
 * Kind of popup or banner the main screen shows; the popup manager keeps at most one of each kind
 * queued.
 */
enum class AdapterItem {
    ActiveOrderBannerAndPopup,
    CollectionSentBack,
    CollectionTimeChangedSingle,
    CollectionTimesChanged,
    CollectionsChanged,
    ConfirmEmail,
    FavoriteForSale,
}
