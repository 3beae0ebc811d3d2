package app.home

import androidx.compose.runtime.Composable
import app.tasks.ComposeErrors
import f2.S_2

@Composable
fun ThemedContentLambda() {
    // Content is given an empty array of arguments.
    ComposeErrors.Content(ComposeErrors.rememberContentState(arrayOf<S_2>()))
}
