package popup

/**
 * Popup MainActivity shows after an order screen returns to it (the popupFromOrder extra); NONE
 * puts no extra. It becomes the display mode of the receipts-ready popup: Parcel adds the parcel
 * tooltip.
 */
enum class PopupType {
    NONE,
    Parcel,
}
