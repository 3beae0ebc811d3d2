package app.badges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.app.tgtg.model.remote.badge.Badge

/** Badge grid cells, called from lowered Compose code with the composer passed by hand. */
object SpecialRewardsActivityHelpers {

    /**
     * One badge of a grid: its image and name; a tap hands the badge to [onClick]. Bit 0 of
     * [default] set means [modifier] was not given.
     */
    @JvmStatic
    fun BadgeItem(modifier: Modifier?, badge: Badge, onClick: Function1<*, *>, composer: Composer, changed: Int, default: Int) {
        val base = if (default and 1 != 0 || modifier == null) Modifier else modifier
        @Suppress("UNCHECKED_CAST")
        val click = onClick as (Badge) -> Any?
        val content: @Composable () -> Unit = {
            Column(modifier = base.clickable { click(badge) }.padding(8.dp)) {
                AsyncImage(model = badge.imageUrl, contentDescription = badge.name)
                Text(text = badge.name.orEmpty())
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
