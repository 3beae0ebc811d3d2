package app.voucher

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.BasicVoucher

/**
 * The vouchers screen: the user's vouchers, a field to add one by code and, when a voucher is
 * picked, its details.
 */
@Composable
fun VoucherScreen(viewModel: VoucherViewModel) {
    val activity = LocalContext.current as VoucherActivity
    val loading by viewModel.loading.collectAsState()
    val added by viewModel.vouchers.collectAsState()
    val loaded by viewModel.voucherList.collectAsState()
    val selected by viewModel.selectedVoucherId.collectAsState()
    val details by viewModel.details.collectAsState()
    var code by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    val addedText = stringResource(R.string.voucher_added)
    val failedText = stringResource(R.string.voucher_add_failed)

    LaunchedEffect(viewModel) {
        viewModel.addedVoucher.collect { response ->
            message = if (response.voucher != null) addedText else failedText
            code = ""
        }
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = VoucherBackAction(activity, 0)) { Text(stringResource(R.string.contact_us_back)) }
        Text(stringResource(R.string.voucher_title), fontSize = 22.sp)
        Spacer(Modifier.height(12.dp))
        val shown = selected?.let { id -> (added + loaded?.vouchers.orEmpty()).firstOrNull { it.id == id } }
        if (shown != null) {
            VoucherDetails(shown, details?.voucher == null) { viewModel.closeVoucher() }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    label = { Text(stringResource(R.string.voucher_code_hint)) },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                )
                Button(
                    onClick = { VoucherCodeLambda(activity, 0).invoke(code.trim()) },
                    enabled = code.isNotBlank() && !loading,
                    modifier = Modifier.padding(start = 8.dp),
                ) { Text(stringResource(R.string.voucher_redeem)) }
            }
            message?.let { Text(it, modifier = Modifier.padding(vertical = 8.dp)) }
            if (loading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            val all = viewModel.shownVouchers()
            if (all.isEmpty() && !loading) {
                Text(stringResource(R.string.voucher_empty), modifier = Modifier.padding(vertical = 16.dp))
            }
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(all) { voucher ->
                    VoucherRow(voucher) { viewModel.showVoucher(voucher.id) }
                }
            }
        }
    }
}

@Composable
private fun VoucherRow(voucher: BasicVoucher, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(voucher.name ?: voucher.id, fontSize = 16.sp)
        voucher.validToUtc?.let { Text(stringResource(R.string.voucher_valid_until, it), fontSize = 13.sp) }
    }
}

@Composable
private fun VoucherDetails(voucher: BasicVoucher, loading: Boolean, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(voucher.name ?: voucher.id, fontSize = 18.sp)
        voucher.state?.let { Text(it.name) }
        voucher.validFromUtc?.let { Text(stringResource(R.string.voucher_valid_from, it)) }
        voucher.validToUtc?.let { Text(stringResource(R.string.voucher_valid_until, it)) }
        if (loading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        TextButton(onClick = onClose) { Text(stringResource(R.string.voucher_show_all)) }
    }
}
