package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of a saved user address; passed to EditAddressActivity under the "ADDRESS_TYPE" extra.
 */
@Serializable
enum class AddressType {
    @SerialName("HOME")
    HOME,

    @SerialName("WORK")
    WORK,

    @SerialName("OTHER")
    OTHER,

    @SerialName("DELIVERY")
    DELIVERY,

    @SerialName("UNKNOWN")
    UNKNOWN,
}
