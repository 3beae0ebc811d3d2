package app.ui.storeitems

import android.content.Context

/** The flash-sales part of a store's item list. */
class SeltaRiaModule(val context: Context)
