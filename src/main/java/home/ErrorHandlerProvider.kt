package home

import androidx.compose.runtime.Composable
import app.home.ThemedContentLambda

/**
 * Content of the charity home screen (MainCharityActivity).
 */
object ErrorHandlerProvider {
    val handler: @Composable () -> Unit = { ThemedContentLambda() }
}
