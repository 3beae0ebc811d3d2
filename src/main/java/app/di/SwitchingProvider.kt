package app.di

/**
 * The switching provider of [AppComponent]: builds the binding of one id through
 * [ServiceProvider.get].
 */
typealias SwitchingProvider = ServiceProvider
