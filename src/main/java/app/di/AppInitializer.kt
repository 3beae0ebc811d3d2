package app.di

import com.app.tgtg.MainApplication

/**
 * Members injector of the application, implemented by the singleton component.
 */
interface AppInitializer {
    fun injectMainApplication(application: MainApplication)
}
