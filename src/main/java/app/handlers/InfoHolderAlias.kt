package app.handlers

import android.view.animation.Animation

/** An animation callback with nothing to do. */
class InfoHolderAlias private constructor() : (Animation) -> Any? {
    override fun invoke(animation: Animation): Any? = Unit

    companion object {
        @JvmField
        val instance = InfoHolderAlias()
    }
}
