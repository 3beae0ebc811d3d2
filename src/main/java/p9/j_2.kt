/*
 * Builds the badges top bar as a composable lambda and runs it at once with a caller-supplied
 * Composer, which is how composable code is called with the Composer and changed mask as explicit
 * parameters. The back button calls onBack and the info action calls onInfo; both are untyped
 * Function0 values called only for their effect.
 */
package p9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R

/** The badges screen's top bar in lowered form: a back button, the title and an info button. */
object j_2 {

    /**
     * The changed parameter is never read; the final call always passes 0 in its place.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun c(onBack: Function0<*>, onInfo: Function0<*>, composer: Composer, changed: Int) {
        // Declared as a composable lambda so that the cast at the end can call it directly with
        // the given composer.
        val bar: @Composable () -> Unit = {
            TopAppBar(
                title = { Text(stringResource(R.string.badges_title)) },
                navigationIcon = {
                    IconButton(onClick = { onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_screen_back_button))
                    }
                },
                actions = {
                    IconButton(onClick = { onInfo() }) {
                        // The actions slot puts this button at the trailing end of the bar; unlike
                        // the back arrow, the Info icon is not auto-mirrored.
                        Icon(Icons.Default.Info, stringResource(R.string.badges_info))
                    }
                },
            )
        }
        (bar as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
