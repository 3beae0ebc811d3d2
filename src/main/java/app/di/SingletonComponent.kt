package app.di

import app.network2.NetworkFactory
import app.util.FeatureExperimentChecker
import com.app.tgtg.MainApplication
import dependencies.AppDependencies

/**
 * The application's singleton component: the bindings of [AppComponent], the members injector of
 * the application and the data sources the scoped components build from it.
 */
class SingletonComponent(
    contextHolder: ContextHolder,
    contextProvider: ServiceProvider?,
    sessionProvider: ServiceProvider?,
    gatewayProvider: ServiceProvider?,
    databaseProvider: ServiceProvider?,
    appSettings: NetworkFactory
) : SingletonComponentBuilder(contextHolder, contextProvider, sessionProvider, gatewayProvider, databaseProvider, appSettings),
    AppInitializer {

    override fun injectMainApplication(application: MainApplication) {
        // The worker factory goes first: building the start observer's repository already asks
        // WorkManager for its instance, which reads the application's configuration.
        application.appDependencies = AppDependencies(listOf(provider0, provider30, provider31))
        application.appLifecycleListener = AppStartObserver(
            contextHolder.value,
            appStartRepositoryProvider.get() as app.data.repository.AppStartRepository
        )
    }

    override fun injectFavouritesSmallWidget(widget: com.app.tgtg.favWidget.FavouritesSmallWidget) {
        widget.authRepository = authRepositoryProvider.get() as app.data.repository.AuthRepository
        widget.favouriteWidgetRepository = widgetUpdaterProvider.get() as app.evdebex.WidgetUpdater
    }

    override fun injectFavouritesLargeWidget(widget: com.app.tgtg.favWidget.FavouritesLargeWidget) {
        widget.authRepository = authRepositoryProvider.get() as app.data.repository.AuthRepository
        widget.favouriteWidgetRepository = widgetUpdaterProvider.get() as app.evdebex.WidgetUpdater
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    companion object {
        /**
         * The experiment checker the help desk builds its questions with.
         */
        @JvmStatic
        fun helpDeskDataSource(component: SingletonComponent): FeatureExperimentChecker =
            AppComponent.provideFeatureExperimentChecker(component)

        /**
         * The local payment data (biometrics) the payment repository keeps.
         */
        @JvmStatic
        fun paymentDataSource(component: SingletonComponent) = AppComponent.provideBioMetricDao(component)
    }
}
