/*
 * Builds the voucher screens in Compose from the flows of VoucherViewModel. Each page collects the
 * flows it draws, so it redraws when the view model changes them, and its taps call back into the
 * view model or the nav controller. The spinner and the add-a-code sheet sit outside the NavHost,
 * so they cover whichever page is on top. The sheet follows showAddVoucherSheet and
 * addedVoucherState, and an OK answer starts the claim and then closes the sheet. The details page
 * draws details and filterResponse, which are null until loaded.
 */
package app.voucher

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.util.DateFormatter
import app.util.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.VoucherState
import material.ExpandableState
import uihelper.AppUiHelper

/**
 * The vouchers screen: a nav graph of the active vouchers ("screen_list"), a voucher's details
 * ("screen_details") and the used ones ("screen_expired"), with the add-a-code sheet over it. A
 * code the server takes runs [VoucherClaimCoroutine] (a referral voucher opens the claimed screen,
 * any other shows its details); a refused one stays in the sheet, which says why.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoucherScreen(viewModel: VoucherViewModel) {
    // The cast throws ClassCastException if this composable is hosted by any other activity; the
    // activity is handed on to the back, select and code lambdas.
    val activity = LocalContext.current as VoucherActivity
    val navController = rememberNavController()
    val loading by viewModel.loading.collectAsState()
    val showSheet by viewModel.showAddVoucherSheet.collectAsState()
    // Kept as a State object, not delegated, so the same object can be passed to
    // VoucherClaimCoroutine along with its value.
    val response = viewModel.addedVoucherState.collectAsState()
    // With skipPartiallyExpanded the sheet has no half-open position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Box(modifier = Modifier.fillMaxSize()) {
        // No enter or exit transitions, so switching pages is immediate.
        NavHost(
            navController, startDestination = "screen_list",
            enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None },
        ) {
            composable("screen_list") { VoucherListPage(viewModel, activity, navController) }
            composable("screen_details") { VoucherDetailsPage(viewModel, navController) }
            composable("screen_expired") { UsedVouchersPage(viewModel, activity, navController) }
        }
        // Drawn after the NavHost in the Box, so it stacks above the current page.
        if (loading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
    // showAddVoucherSheet starts true when the saved state holds "code", and that code is passed
    // to the sheet.
    if (showSheet) {
        AppUiHelper.AddVoucherSheet(
            sheetState,
            VoucherCodeLambda(activity, 0),
            { viewModel.closeAddVoucherSheet() },
            response.value,
            viewModel.savedStateHandle.get<String>("code"),
        )
    }
    val added = response.value
    if (added?.state == AddVoucherState.OK) {
        // Keyed on the response object, so the effect runs once per OK answer and restarts for a
        // new one. It is cancelled if a later answer is not OK and the effect leaves composition.
        LaunchedEffect(added) {
            VoucherClaimCoroutine(activity, ExpandableState(sheetState), response, navController).invoke(this)
            // The sheet stays open until the claim coroutine returns.
            viewModel.closeAddVoucherSheet()
        }
    }
}

@Composable
private fun PageTop(title: Int, onBack: () -> Unit) {
    TextButton(onClick = onBack) { Text(stringResource(R.string.contact_us_back)) }
    Text(stringResource(title), fontSize = 22.sp, modifier = Modifier.padding(horizontal = 16.dp))
}

@Composable
private fun VoucherListPage(viewModel: VoucherViewModel, activity: VoucherActivity, navController: NavHostController) {
    // The value is read and dropped; reading it subscribes this page to vouchers, so a voucher
    // added here recomposes the page and shownVouchers() is worked out again.
    viewModel.vouchers.collectAsState().value
    val loaded by viewModel.voucherList.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val shown = viewModel.shownVouchers()
    Column(modifier = Modifier.fillMaxSize()) {
        PageTop(R.string.voucher_title, VoucherBackAction(activity, 0))
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            Button(onClick = { viewModel.openAddVoucherSheet() }) { Text(stringResource(R.string.voucher_add_code)) }
            TextButton(onClick = { navController.navigate("screen_expired") }) { Text(stringResource(R.string.voucher_used_title)) }
        }
        // No empty text while voucherList is still null, as before the first load, or while
        // loading is true, so it doesn't flash before the list arrives.
        if (shown.isEmpty() && loaded != null && !loading) {
            Text(stringResource(R.string.voucher_empty), modifier = Modifier.padding(16.dp))
        }
        Box(modifier = Modifier.weight(1f)) {
            // The list hands back the tapped item untyped; it is cast to BasicVoucher to take its
            // id. The first argument is 0 here and 1 on the used page.
            AppUiHelper.VoucherList(shown) { VoucherSelectLambda(0, navController, activity).invoke((it as BasicVoucher).id) }
        }
    }
}

@Composable
private fun UsedVouchersPage(viewModel: VoucherViewModel, activity: VoucherActivity, navController: NavHostController) {
    val used by viewModel.expiredVouchers.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        PageTop(R.string.voucher_used_title) { navController.popBackStack() }
        // expiredVouchers starts as an empty list, so this text also shows before the used list
        // has loaded.
        if (used.isEmpty()) Text(stringResource(R.string.voucher_used_empty), modifier = Modifier.padding(16.dp))
        Box(modifier = Modifier.weight(1f)) {
            AppUiHelper.VoucherList(used) { VoucherSelectLambda(1, navController, activity).invoke((it as BasicVoucher).id) }
        }
    }
}

@Composable
private fun VoucherDetailsPage(viewModel: VoucherViewModel, navController: NavHostController) {
    val details by viewModel.details.collectAsState()
    val filter by viewModel.filterResponse.collectAsState()
    val voucher = details?.voucher
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        PageTop(R.string.voucher_details_title) {
            // Only selectedVoucherId is cleared; details and filterResponse keep their values
            // until showVoucher resets them.
            viewModel.closeVoucher()
            navController.popBackStack()
        }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            if (voucher == null) {
                CircularProgressIndicator()
                // return@Column leaves only this column's lambda, so only the title and the
                // spinner show until details arrive.
                return@Column
            }
            Text(voucher.name ?: voucher.id, fontSize = 18.sp)
            if (voucher is CurrencyBasedVoucher) {
                Text(stringResource(R.string.voucher_amount_left, PriceFormatter.format(voucher.currentAmount), PriceFormatter.format(voucher.originalAmount)))
                voucher.shortDescription?.let { Text(it) }
            }
            // The state as the voucher cards word it, with the date it names; the end date follows unless it gave it.
            voucher.state?.let {
                // A PENDING voucher names its start date, validFromUtc; every other state names
                // validToUtc. A null date is passed to DateFormatter as it is.
                val date = DateFormatter.format(if (it == VoucherState.PENDING) voucher.validFromUtc else voucher.validToUtc)
                Text(stringResource(R.string.voucher_state, stringResource(it.stateString, date)))
            }
            // An ACTIVE voucher's end date is already in the state line, so it is not repeated;
            // other states show it when validToUtc is set.
            voucher.validToUtc?.takeIf { voucher.state != VoucherState.ACTIVE }?.let {
                Text(stringResource(R.string.voucher_valid_until, DateFormatter.format(it)))
            }
            details?.voucherUsageDetails.orEmpty().forEach { usage ->
                Text(stringResource(R.string.voucher_used_for, usage.orderId.orEmpty(), PriceFormatter.format(usage.amountUsed)))
            }
            // Nothing is shown until the filter loads or when it lists no stores. The filter type
            // is compared by name: "BLACKLIST" picks the excluded wording, and any other type or
            // null picks the included one.
            filter?.takeIf { it.stores.isNotEmpty() }?.let { stores ->
                Text(
                    stringResource(if (stores.filterType?.name == "BLACKLIST") R.string.voucher_stores_excluded else R.string.voucher_stores_included),
                    modifier = Modifier.padding(top = 12.dp),
                )
                // Each store shows storeNameAndBranch, falling back to storeName, then to an empty
                // line.
                stores.stores.forEach { Text(it.storeNameAndBranch ?: it.storeName.orEmpty()) }
            }
        }
    }
}
