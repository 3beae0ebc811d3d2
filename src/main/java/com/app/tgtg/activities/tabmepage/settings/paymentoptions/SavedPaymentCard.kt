/*
 * Lays out one saved payment method as a full-width row: its display text, with an expired note
 * beneath when the caller passes expired, and a remove button at the end. The text column has
 * weight 1f, so it takes all the width the button leaves; the row keeps no state and only reports
 * taps through onRemoveClick.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.SavedPaymentMethod

/**
 * One saved payment method with a button to remove it; an expired card says so.
 */
@Composable
fun SavedPaymentCard(paymentMethod: SavedPaymentMethod, expired: Boolean, onRemoveClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(paymentMethod.displayValue, fontSize = 16.sp)
            if (expired) Text(stringResource(R.string.payment_options_expired), fontSize = 13.sp)
        }
        TextButton(onClick = onRemoveClick) { Text(stringResource(R.string.payment_options_remove)) }
    }
}
