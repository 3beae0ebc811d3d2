package app.login

import java.util.Locale

/**
 * Settings that follow the device's region.
 */
object AppConfig {
    /** Whether distances are shown in miles. */
    class Config(val imperial: Boolean) {
        /** Same as [imperial]. */
        val flag: Boolean
            get() = imperial

        /** Same as [imperial]. */
        val useImperialUnits: Boolean
            get() = imperial
    }

    private val imperialCountries = setOf("US", "GB", "LR", "MM")

    fun config(): Config = Config(Locale.getDefault().country in imperialCountries)

    /** Same as [config]. */
    fun current(): Config = config()

    /** The settings object itself, for callers that reach it through an instance. */
    fun getInstance(): AppConfig = this

    /** Whether distances are shown in miles. */
    val useImperialUnits: Boolean
        get() = config().imperial

    /** Whether the device is set to the United States, whose screens show US units and wording. */
    val isUser: Boolean
        get() = Locale.getDefault().country == "US"
}
