/*
 * Renders the checkout's parcel summary: the image, name and close button, the delivery method and
 * estimate when known, and the delivery address, with a button to add one when none is chosen and
 * to change it otherwise. The notice below it tells the user when the amount is charged.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.image.RemoteImage
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.user.requests.UserAddress

/** The parcel, how and when it is delivered, and the delivery address with a button to add or change it. */
@Composable
fun ParcelAddressSection(
    parcelImageUrl: String?,
    parcelName: String,
    deliveryOption: DeliveryMethod?,
    deliveryEstimate: String?,
    selectedAddress: UserAddress?,
    addressLabel: String?,
    dismiss: () -> Unit,
    onEditAddressClick: () -> Unit,
    onAddAddressClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RemoteImage(parcelImageUrl, Modifier.size(48.dp))
            Text(parcelName, Modifier.weight(1f).padding(horizontal = 8.dp))
            TextButton(onClick = dismiss) { Text(stringResource(R.string.checkout_close)) }
        }
        // A null method hides this line; HOME and POSTNL get their own text and every other method
        // reads as pickup.
        deliveryOption?.let {
            Text(stringResource(when (it) {
                DeliveryMethod.HOME -> R.string.parcel_card_method_home
                DeliveryMethod.POSTNL -> R.string.parcel_card_method_post
                else -> R.string.parcel_card_method_pickup
            }))
        }
        // The estimate fills the string's placeholder, and the line is left out when it is null.
        deliveryEstimate?.let { Text(stringResource(R.string.est_delivery, it)) }
        Text(stringResource(R.string.parcel_delivery_address))
        // Without a chosen address only the add button appears, so onEditAddressClick can't fire
        // before an address exists.
        if (selectedAddress == null) {
            TextButton(onClick = onAddAddressClick) { Text(stringResource(R.string.parcel_address_add)) }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A label wins; otherwise the non-null parts of address1 and city are joined with
                // a comma, e.g. only a city gives just the city and neither gives empty text.
                Text(addressLabel ?: listOfNotNull(selectedAddress.address1, selectedAddress.city).joinToString(", "), Modifier.weight(1f))
                TextButton(onClick = onEditAddressClick) { Text(stringResource(R.string.address2_change)) }
            }
        }
    }
}

/** Tells the user when the amount is charged. */
@Composable
fun PaymentNotice() {
    Text(stringResource(R.string.payment_notice), Modifier.padding(horizontal = 16.dp))
}
