package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnAttach
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.checkout2.CheckoutViewModel2
import app.checkout2.emitAddress
import kotlinx.coroutines.flow.filterNotNull
import app.model.id.ItemId
import app.util.formatPrice
import checkout.PaymentViewModel
import com.app.tgtg.R
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * The checkout page of a manufacturer item's payment sheet: while no delivery address is confirmed
 * the sheet goes to the route "parcelAddress" ([ParcelAddressStep]); then [content], the address
 * the parcel goes to and the button that reserves and pays the item with it. A flash sale shows
 * [content], its quantity, price and chosen method ([FlashSaleOrder]) and the same button. Other
 * items show [content] only.
 */
@Composable
fun DeliveryAddressStep(viewModel: PaymentViewModel, navController: NavHostController, content: @Composable () -> Unit) {
    val address by viewModel.deliveryAddress.collectAsState()
    val itemType = viewModel.getItem()?.itemType
    if (itemType != ItemType.MANUFACTURER && itemType != ItemType.FLASH_SALES) {
        content()
        return
    }
    if (itemType == ItemType.MANUFACTURER && address == null) {
        LaunchedEffect(Unit) { navController.navigate("parcelAddress") }
        return
    }
    val sheet = hostOf<DialogFragment>()
    Column(Modifier.fillMaxWidth()) {
        content()
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            if (itemType == ItemType.FLASH_SALES) FlashSaleOrder(viewModel) else {
                Text(stringResource(R.string.address2_delivery_to, summaryOf(address!!)))
                TextButton(onClick = { viewModel.setDeliveryAddress(null) }) { Text(stringResource(R.string.address2_change)) }
            }
            Button(onClick = { openPayment(sheet, viewModel) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.checkout_reserve_and_pay))
            }
        }
    }
}

/**
 * A flash sale's order: its quantity, up to the quantities the item's price call lists, the price
 * of that quantity and the payment method chosen.
 */
@Composable
private fun FlashSaleOrder(viewModel: PaymentViewModel) {
    val prices by viewModel.priceSpecifications.collectAsState()
    val quantity by viewModel.quantity.collectAsState()
    val method by viewModel.selectedPaymentMethod.collectAsState()
    val max = prices?.priceSpecifications?.size ?: 0
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { viewModel.quantity.value = quantity - 1 }, enabled = quantity > 1) { Text(stringResource(R.string.checkout_quantity_decrease)) }
        Text(stringResource(R.string.checkout_quantity, quantity))
        TextButton(onClick = { viewModel.quantity.value = quantity + 1 }, enabled = quantity < max) { Text(stringResource(R.string.checkout_quantity_increase)) }
    }
    prices?.priceSpecifications?.find { it.quantity == quantity }?.let { Text(stringResource(R.string.checkout_total, formatPrice(it.total, 1))) }
    method?.let { Text(it.displayValue ?: it.paymentType?.name.orEmpty()) }
}

/**
 * The route "parcelAddress": the checkout's address form ([XmlCheckoutAddressFragment]) in the
 * checkout's address container, given the item and the user's saved address. The address it
 * confirms becomes the parcel's and the sheet goes back to the checkout page.
 */
@Composable
fun ParcelAddressStep(viewModel: PaymentViewModel, navController: NavHostController) {
    val sheet = hostOf<DialogFragment>()
    val addressViewModel = remember(sheet) { ViewModelProvider(sheet.requireActivity())[CheckoutViewModel2::class.java] }
    LaunchedEffect(addressViewModel) {
        // An address confirmed earlier must not close the form at once: only the next one counts.
        addressViewModel.emitAddress(null)
        addressViewModel.cardState.filterNotNull().collect {
            viewModel.setDeliveryAddress(it)
            navController.popBackStack()
        }
    }
    DisposableEffect(sheet) {
        onDispose {
            val manager = sheet.childFragmentManager
            // The form leaves with its container; a sheet going away takes it along anyway.
            if (!manager.isDestroyed && !manager.isStateSaved) {
                manager.findFragmentByTag(ADDRESS_FORM_TAG)?.let { manager.beginTransaction().remove(it).commitAllowingStateLoss() }
            }
        }
    }
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            val container = CheckoutAddressContainerInflater(LayoutInflater.from(context), null, false).firstContainer
            container.doOnAttach {
                val form = XmlCheckoutAddressFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("item", viewModel.getItem())
                        (viewModel.deliveryAddress.value ?: viewModel.savedAddress.value)?.let { putParcelable("userAddress", it) }
                    }
                }
                sheet.childFragmentManager.beginTransaction().replace(container.id, form, ADDRESS_FORM_TAG).commitNow()
            }
            container
        },
    )
}

private const val ADDRESS_FORM_TAG = "parcelAddress"

/** The fragment whose view holds this composition. */
@Composable
private inline fun <reified T : androidx.fragment.app.Fragment> hostOf(): T {
    val view = LocalView.current
    return remember(view) { FragmentManager.findFragment<T>(view) }
}

/** The address in one line: its street or first line, postal code and city. */
internal fun summaryOf(address: UserAddress): String =
    listOfNotNull(
        address.address1 ?: listOfNotNull(address.streetName, address.houseNumber, address.houseNumberAddition).joinToString(" ").ifEmpty { null },
        listOfNotNull(address.postalCode, address.city).joinToString(" ").ifEmpty { null },
    ).joinToString(", ")

/**
 * Goes on to the payment with the confirmed address: the payment sheet, shown over the options
 * sheet, creates the order (the address is set on it) and pays it. The options sheet stays under
 * it: a payment that does not go through takes the shopper back to it (PaymentFragment.onCancelled).
 */
private fun openPayment(sheet: DialogFragment, viewModel: PaymentViewModel) {
    val activity = sheet.requireActivity()
    val item = viewModel.getItem() ?: return
    val payment = PaymentFragment().apply {
        arguments = Bundle().apply {
            putParcelable("selectedPaymentMethod", viewModel.selectedPaymentMethod.value)
            putBoolean("isDonation", false)
            putString("returnUrl", sheet.arguments?.getString("return_url"))
            putLong("orderCreatedAt", System.currentTimeMillis())
            putParcelable("itemId", ItemId(item.information.itemId.value))
        }
    }
    viewModel.finishSelection()
    payment.show(activity.supportFragmentManager, "PaymentFragment")
}
