package theme

import androidx.compose.ui.graphics.Color

/** Background of full-screen sheets. */
val BackgroundColor = Color(0xFFF5F5F0)
