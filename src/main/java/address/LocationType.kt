package address

/**
 * How the discover location card is drawn: as the location picker, or as the user's own location.
 * The order matches the locationType attribute's values.
 */
enum class LocationType {
    PICKER,
    YOUR_LOCATION,
}
