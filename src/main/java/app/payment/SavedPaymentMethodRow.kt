/*
 * Renders one entry of a saved payment method list as a card with four dp of space above and
 * below, and writes the tapped method into the selection state passed in at construction.
 */
package app.payment

import app.ui.order.SavedPaymentCard
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.payment.SavedPaymentMethod

/**
 * List item for a saved payment method; clicking it stores the method in [selectedState].
 */
internal class SavedPaymentMethodRow(
    val methods: List<SavedPaymentMethod>,
    val selectedState: MutableState<SavedPaymentMethod?>,
) {
    @Composable
    fun LazyItemScope.renderPaymentMethod(index: Int) {
        // An index outside methods throws, so item counts must match the list.
        val method = methods[index]
        Spacer(Modifier.height(4.dp))
        SavedPaymentCard(savedPaymentMethod = method, onClick = { selectedState.value = method })
        Spacer(Modifier.height(4.dp))
    }
}
