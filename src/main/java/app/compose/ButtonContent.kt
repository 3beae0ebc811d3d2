/*
 * Shows the personalinfo_delete_account string as centered ButtonMedium text; as a RowScope
 * extension it can only be called inside row-scoped content such as a button's.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.typography.TextStyles
import com.app.tgtg.R

@Composable
fun RowScope.ButtonContent() {
    Text(
        text = stringResource(id = R.string.personalinfo_delete_account),
        style = TextStyles.ButtonMedium.copy(textAlign = TextAlign.Center),
    )
}
