/*
 * Draws the checkout price breakdown with its total, plus a separate notice that the bag is held
 * once paid.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PriceSpecification

/** The price breakdown, one line per item, and the total. */
@Composable
fun PriceSpecificationView(specification: PriceSpecification?) {
    // A null specification draws nothing at all, not even the total.
    if (specification == null) return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // One row per price item, in list order. The title takes all free width and the price sits
        // at the end; a null title shows as empty.
        specification.priceItems.forEach { item ->
            Row(Modifier.fillMaxWidth()) {
                Text(item.title.orEmpty(), Modifier.weight(1f))
                // Item prices and the total are both formatted with formatPrice and 0 as its
                // second argument.
                Text(formatPrice(item.price, 0))
            }
        }
        // The formatted total fills the argument of the checkout_total string.
        Text(stringResource(R.string.checkout_total, formatPrice(specification.total, 0)))
    }
}

/** Tells the user the bag is held for them once they pay. */
@Composable
fun ReservationNotice() {
    Text(stringResource(R.string.reservation_notice), Modifier.padding(horizontal = 16.dp))
}
