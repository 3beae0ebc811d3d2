/*
 * Renders one saved payment method as a full-width, tappable line of text.
 */
package app.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.model.remote.payment.SavedPaymentMethod

/**
 * One saved payment method to pick; clicking the card calls [onClick].
 */
@Composable
fun SavedPaymentCard(savedPaymentMethod: SavedPaymentMethod, onClick: () -> Unit) {
    // The click modifier comes before the padding, so the vertical padding is part of the tappable
    // area.
    Text(
        savedPaymentMethod.displayValue,
        fontSize = 16.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
    )
}
