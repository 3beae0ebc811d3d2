package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.util.formatPickupInterval
import com.app.tgtg.model.remote.item.response.CharityItem

/** The donation's pickup window, e.g. "Today 18:00 - 18:30". */
@Composable
fun pickupWindowText(item: CharityItem): String =
    formatPickupInterval(LocalContext.current, item.pickupInterval, item.itemState, false)
