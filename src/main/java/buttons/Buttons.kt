package buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The app's buttons in lowered form: each takes the composer and change flags by hand, in the
 * order its callers pass them.
 */
object Buttons {

    /** A filled button; while [loading] it shows a progress indicator instead of its text. */
    fun PrimaryButton(
        changed: Int,
        changed1: Int,
        default: Int,
        colors: ButtonColors?,
        composer: Composer,
        modifier: Modifier,
        text: String,
        onClick: Function0<*>,
        loading: Boolean,
    ) {
        compose(composer) {
            Button(
                onClick = { if (!loading) onClick() },
                modifier = modifier,
                colors = colors ?: ButtonDefaults.buttonColors(),
            ) {
                if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(text)
            }
        }
    }

    /** An outlined button, with [icon] before its text when given. */
    fun OutlineButton(
        modifier: Modifier,
        text: String,
        icon: Painter?,
        loading: Boolean,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        compose(composer) {
            OutlinedButton(onClick = { if (!loading) onClick() }, modifier = modifier) {
                if (icon != null) Icon(icon, contentDescription = null)
                if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(text)
            }
        }
    }

    /** A text-only button drawn in [style]. */
    fun LinkButton(
        modifier: Modifier,
        text: String,
        style: TextStyle,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        compose(composer) {
            TextButton(onClick = { onClick() }, modifier = modifier) {
                Text(text, style = style)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
