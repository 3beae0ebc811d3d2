package app.ui.order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.PriceFormatter
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetail
import com.google.android.gms.maps.model.LatLng

/** Voucher screens and small map helpers used by lowered Compose code and map callbacks. */
object VoucherUiHelpers {

    /** The map position of [location]. */
    @JvmStatic
    fun toLatLng(location: LatLngInfo): LatLng = LatLng(location.latitude, location.longitude)

    /**
     * Details of [voucher] and the orders it was used for ([usages]); [onBack] leaves the screen,
     * [onOpenLink] opens a page of the voucher, [onVoucherClick] gets the voucher when it is tapped.
     */
    @JvmStatic
    fun VoucherScreen(
        voucher: BasicVoucher?,
        usages: List<VoucherUsageDetail>?,
        onBack: () -> Unit,
        onOpenLink: (String) -> Unit,
        onVoucherClick: Function1<Any?, Any?>,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                TextButton(onClick = onBack) { Text(stringResource(android.R.string.cancel)) }
                if (voucher != null) {
                    TextButton(onClick = { onVoucherClick(voucher) }) { Text(voucher.name ?: voucher.id) }
                }
                usages.orEmpty().forEach { usage ->
                    Text("${usage.orderId.orEmpty()} ${PriceFormatter.format(usage.amountUsed)}")
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
