/*
 * Composable lambda that draws one of two fixed drawables with no content description. Variant 0
 * picks the first and any other value the second; the companion keeps one shared instance of each.
 */
package widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

class IconComposable(private val variant: Int) : Function2<Composer, Int, Unit> {

    @Composable
    private fun drawIcon() {
        when (variant) {
            0 -> Image(painterResource(2131231232), null)
            else -> Image(painterResource(2131231233), null)
        }
    }

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        this.drawIcon()
    }


    companion object {
        val DEFAULT_ICON = IconComposable(0)
        val ALT_ICON = IconComposable(1)
    }
}
