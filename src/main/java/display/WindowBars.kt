package display

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Dark status bar icons when [light] is true, light ones otherwise. */
fun Window.setLightStatusBars(light: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = light
}
