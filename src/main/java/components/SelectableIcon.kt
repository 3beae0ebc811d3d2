package components

import androidx.annotation.DrawableRes

/** An icon option shown with [selectedIcon] while [id] is the selected one, else with [icon]. */
data class SelectableIcon(
    val id: String,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
)
