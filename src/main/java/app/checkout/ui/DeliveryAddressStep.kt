package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import checkout.PaymentViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.response.AddressField

/**
 * The parcel address step of a manufacturer item's checkout: while no delivery address is saved,
 * the form with the fields the server lists for the user's country; then [content].
 */
@Composable
fun DeliveryAddressStep(viewModel: PaymentViewModel, content: @Composable () -> Unit) {
    val address by viewModel.deliveryAddress.collectAsState()
    if (viewModel.getItem()?.itemType != ItemType.MANUFACTURER || address != null) {
        content()
        return
    }
    val fields by viewModel.deliveryFields.collectAsState()
    val values by viewModel.deliveryValues.collectAsState()
    val marked by viewModel.markedFields.collectAsState()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.maker_delivery_address_title))
        for (spec in fields) {
            val field = spec.fieldName ?: continue
            val value = values[field].orEmpty()
            OutlinedTextField(
                value = value,
                onValueChange = { viewModel.setDeliveryValue(field, it) },
                label = { Text(stringResource(labelOf(field))) },
                isError = field in marked,
                supportingText = if (field in marked) {
                    { Text(stringResource(if (value.isBlank()) R.string.maker_delivery_field_missing else R.string.maker_delivery_field_invalid)) }
                } else null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Button(onClick = { viewModel.saveDeliveryAddress() }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.maker_delivery_address_save))
        }
    }
}

private fun labelOf(field: AddressField): Int = when (field) {
    AddressField.NAME -> R.string.maker_address_name
    AddressField.EMAIL -> R.string.maker_address_email
    AddressField.PHONE_COUNTRY_CODE -> R.string.maker_address_phone_country_code
    AddressField.PHONE_NUMBER -> R.string.maker_address_phone
    AddressField.ADDRESS_LINE1 -> R.string.maker_address_line1
    AddressField.ADDRESS_LINE2 -> R.string.maker_address_line2
    AddressField.STREET_NAME -> R.string.maker_address_street
    AddressField.HOUSE_NUMBER -> R.string.maker_address_house_number
    AddressField.HOUSE_NUMBER_ADDITION -> R.string.maker_address_house_number_addition
    AddressField.CITY -> R.string.maker_address_city
    AddressField.STATE -> R.string.maker_address_state
    AddressField.POSTAL_CODE -> R.string.maker_address_postal_code
    AddressField.COUNTRY_CODE -> R.string.maker_address_country
}
