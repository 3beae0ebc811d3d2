package app.ui.core

import app.di.AppComponent
import app.di.ServiceProvider
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * Builds the scoped providers of [AppComponent]: a double-checked provider over the switching
 * provider of one id, so each singleton binding is built once.
 */
object ComposeRecompose {
    @JvmStatic
    fun recompose(component: AppComponent, id: Int): Provider<Any> =
        DoubleCheck.provider<Any>(ServiceProvider(component, id))
}
