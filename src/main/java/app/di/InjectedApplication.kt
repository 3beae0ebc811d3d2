package app.di

import android.app.Application
import androidx.work.Configuration
import com.app.tgtg.MainApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Generated-style base of the application: builds the singleton component on first use and
 * injects the application's fields in [onCreate], before the subclass body runs.
 */
abstract class InjectedApplication : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager {
        SingletonComponent(ContextHolder(this), null, null, null, null, app.network2.NetworkFactory())
    }

    private var injected = false

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        hiltInternalInject()
        super.onCreate()
        app.braze.InAppMessaging.register(this)
    }

    protected fun hiltInternalInject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AppInitializer).injectMainApplication(this as MainApplication)
        }
    }

    /**
     * WorkManager configuration of the application, using the injected worker factory.
     */
    val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory((this as MainApplication).appDependencies)
            .build()
}
