/*
 * Draws two stateless rows for the checkout's lower area: a quantity stepper beside the reserve
 * button, and a voucher checkbox with an info icon. Each tap goes back through a callback. Layout
 * facts are written into MutableState holders the caller owns, so the caller can react to them,
 * for example by placing the voucher tooltip.
 */
package checkout

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/**
 * The quantity stepper and the reserve button; reserving waits for an address while
 * [isAddressMissing]. [isReserveBtnVisible] follows whether the button is on screen.
 */
@Composable
fun ReserveBar(
    addQuantity: () -> Unit,
    removeQuantity: () -> Unit,
    onReserveClick: () -> Unit,
    quantity: Int,
    maxQuantity: Int,
    isAddressMissing: Boolean,
    isParcel: Boolean,
    isReserveBtnVisible: MutableState<Boolean>,
) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Disabled at a quantity of 1, so this button never takes the quantity below 1.
        TextButton(onClick = removeQuantity, enabled = quantity > 1) { Text(stringResource(R.string.checkout_quantity_decrease)) }
        Text(stringResource(R.string.checkout_quantity, quantity))
        // Disabled once quantity reaches maxQuantity: with a maximum of 3, the button turns off at
        // 3. A maxQuantity of 1 or less never enables it.
        TextButton(onClick = addQuantity, enabled = quantity < maxQuantity) { Text(stringResource(R.string.checkout_quantity_increase)) }
        // The weight lets the button fill the width the stepper leaves. The visibility flag is
        // rewritten on every layout pass; boundsInWindow is clipped to the window, so a button
        // scrolled fully out has height 0 and the flag becomes false.
        Button(
            onClick = onReserveClick,
            enabled = !isAddressMissing,
            modifier = Modifier.weight(1f).onGloballyPositioned { isReserveBtnVisible.value = it.boundsInWindow().height > 0f },
        ) { Text(stringResource(R.string.checkout_reserve_and_pay)) }
    }
}

/**
 * The switch for paying [formattedPrice] with the user's voucher, off while the chosen payment
 * method is itself the voucher; it stores where it lies in [coordinates] for the tooltip [showTooltip] opens.
 */
@Composable
fun VoucherSection(
    formattedPrice: String,
    useVoucher: (Boolean) -> Unit,
    isVoucherApplied: Boolean,
    isPaymentMethodVoucher: Boolean,
    coordinates: MutableState<LayoutCoordinates?>,
    showTooltip: () -> Unit,
) {
    // Stores the whole row's coordinates on each layout. They stay null until the row is first
    // placed.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp).onGloballyPositioned { coordinates.value = it },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tick follows isVoucherApplied only, so a tap changes it once the caller updates that
        // value through useVoucher.
        Checkbox(checked = isVoucherApplied, onCheckedChange = useVoucher, enabled = !isPaymentMethodVoucher)
        Text(stringResource(R.string.checkout_use_voucher, formattedPrice), Modifier.weight(1f))
        // The title string is the icon's content description, which screen readers announce.
        IconButton(onClick = showTooltip) { Icon(Icons.Default.Info, stringResource(R.string.voucher_details_title)) }
    }
}
