package settings

import java.util.Locale

/** Whether amounts are shown in imperial or metric units, from the region the device is set to. */
class UnitSettings private constructor() {

    /** True in the regions that use imperial units (the United States, Liberia and Myanmar). */
    val useImperialUnits: Boolean
        get() = Locale.getDefault().country.uppercase(Locale.ROOT) in IMPERIAL_REGIONS

    companion object {
        private val IMPERIAL_REGIONS = setOf("US", "LR", "MM")

        private val instance = UnitSettings()

        @JvmStatic
        fun getInstance(): UnitSettings = instance
    }
}
