package app.favorites

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Injecting base of the discover and favourites row views: once constructed, the view gets its
 * dependencies from the application's singleton component through [onInject]. Views created
 * outside the app (no component) keep their fields unset.
 */
abstract class FavoritesBaseView : FrameLayout {

    constructor(context: Context) : super(context) {
        inject()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes) {
        inject()
    }

    private fun inject() {
        val holder = context.applicationContext as? GeneratedComponentManagerHolder ?: return
        val component = holder.generatedComponent() as? AppComponent ?: return
        onInject(component)
    }

    /** Sets the view's injected fields from [component]. */
    protected open fun onInject(component: AppComponent) {}
}
