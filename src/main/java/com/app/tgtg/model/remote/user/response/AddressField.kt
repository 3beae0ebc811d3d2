package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * Fields of a postal address, as the server names them in its field rules and errors.
 */
@Serializable
enum class AddressField {
    NAME, EMAIL, PHONE_COUNTRY_CODE, PHONE_NUMBER, ADDRESS_LINE1, ADDRESS_LINE2, STREET_NAME,
    HOUSE_NUMBER, HOUSE_NUMBER_ADDITION, CITY, STATE, POSTAL_CODE, COUNTRY_CODE
}
