package app.util

/**
 * Feature experiments the app asks the user's variant of; [key] is the experiment name the
 * backend sends.
 */
enum class ExperimentKey(val key: String) {
    APP_CC_MPO_IN_APP("APP_CC_MPO_IN_APP"),
    APP_CHARITY_ENABLED("APP_CHARITY_ENABLED"),
    APP_CM_DISABLE_MAP_VIEW("APP_CM_DISABLE_MAP_VIEW"),
    APP_CM_FACEBOOK_EVENTS("APP_CM_FACEBOOK_EVENTS"),
    APP_CM_HIDE_SOLD_OUT_TOGGLE_ON_MAP("APP_CM_HIDE_SOLD_OUT_TOGGLE_ON_MAP"),
    APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE("APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE"),
    APP_TRK_CE_PUSHNOTIFICATIONSETTINGS("APP_TRK_CE_PUSHNOTIFICATIONSETTINGS"),
    APP_TRK_CM_MAP_LOGOS_HIDE_SOLDOUTS("APP_TRK_CM_MAP_LOGOS_HIDE_SOLDOUTS"),
}

/** The experiments, under the name the experiment checker uses. */
typealias Experiment = ExperimentKey
