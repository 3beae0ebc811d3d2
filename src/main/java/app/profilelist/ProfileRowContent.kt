package app.profilelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profilemenu.ProfileEntry
import app.profilemenu.ProfileState

/**
 * Row content of a lazy list; [kind] 3 draws the profile menu rows of [state] from [entries]: the
 * row's title, sending its event when tapped.
 */
class ProfileRowContent(val kind: Int, private val entries: List<ProfileEntry>, private val state: ProfileState) {

    @Composable
    fun Content(index: Int) {
        val entry = entries[index]
        Text(
            text = stringResource(entry.titleRes),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { state.onEvent(entry.event) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}
