package app.di

import androidx.core.app.NotificationManagerCompat
import app.auth2.BioMetricDao
import app.auth2.FavoriteDao
import app.auth2.OrderDao2
import app.ui.core.ComposeRecompose
import app.data.repository.UserRepository as ExperimentRepository
import app.evdebex.FavoriteWidgetUpdater
import app.evdebex.Startable
import app.di.ServiceProvider
import app.network2.NetworkFactory
import app.util.FeatureExperimentChecker
import com.app.tgtg.gateway.local.LocalDatabase
import androidx.work.WorkManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import repository.BadgeRepository
import app.remote.api.ApiService
import repository.ContactUsRepository
import repository.ContentRepository
import repository.SpecialRewardsRepository
import dagger.internal.Provider
import dagger.internal.SingleCheck

/**
 * Application-wide dependency component.
 *
 * Holds the module instances it was built with and one lazily created provider per
 * switching-provider id. The static helpers below build the bindings that are
 * created straight from a module instead of through a provider.
 *
 * @property contextHolder Holder of the application context
 * @property contextProvider Module used for the context based bindings
 * @property sessionProvider Module instance
 * @property gatewayProvider Module instance
 * @property databaseProvider Module used for the DAO bindings
 * @property appSettings Network module instance
 */
abstract class AppComponent(
    @JvmField val contextHolder: ContextHolder,
    @JvmField val contextProvider: ServiceProvider?,
    @JvmField val sessionProvider: ServiceProvider?,
    @JvmField val gatewayProvider: ServiceProvider?,
    @JvmField val databaseProvider: ServiceProvider?,
    @JvmField val appSettings: NetworkFactory
) : AppInitializer,
    Startable,
    FavoriteWidgetUpdater,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {

    /**
     * Exposes the component under a field so generated providers can reach it without a cast.
     */
    @JvmField
    val self: AppComponent = this

    // Providers, named after the id handed to the switching provider
    @JvmField
    val provider5: Provider<*> = ComposeRecompose.recompose(this, 5)

    @JvmField
    val provider4: Provider<*> = ComposeRecompose.recompose(this, 4)

    @JvmField
    val provider7: Provider<*> = ComposeRecompose.recompose(this, 7)

    @JvmField
    val provider6: Provider<*> = ComposeRecompose.recompose(this, 6)

    @JvmField
    val provider8: Provider<*> = ComposeRecompose.recompose(this, 8)

    @JvmField
    val provider3: Provider<*> = ComposeRecompose.recompose(this, 3)

    @JvmField
    val provider2: Provider<*> = ComposeRecompose.recompose(this, 2)

    @JvmField
    val provider1: Provider<*> = ComposeRecompose.recompose(this, 1)

    @JvmField
    val provider10: Provider<*> = ComposeRecompose.recompose(this, 10)

    @JvmField
    val provider12: Provider<*> = ComposeRecompose.recompose(this, 12)

    @JvmField
    val provider14: Provider<*> = ComposeRecompose.recompose(this, 14)

    @JvmField
    val provider15: Provider<*> = ComposeRecompose.recompose(this, 15)

    @JvmField
    val provider16: Provider<*> = ComposeRecompose.recompose(this, 16)

    @JvmField
    val provider17: Provider<*> = ComposeRecompose.recompose(this, 17)

    @JvmField
    val provider19: Provider<*> = ComposeRecompose.recompose(this, 19)

    @JvmField
    val provider20: Provider<*> = ComposeRecompose.recompose(this, 20)

    @JvmField
    val provider18: Provider<*> = ComposeRecompose.recompose(this, 18)

    @JvmField
    val provider21: Provider<*> = ComposeRecompose.recompose(this, 21)

    @JvmField
    val provider13: Provider<*> = ComposeRecompose.recompose(this, 13)

    // Provides the LocalDatabase instance
    @JvmField
    val localDatabaseProvider: Provider<*> = ComposeRecompose.recompose(this, 22)

    // Provides the ExperimentRepository instance
    @JvmField
    val experimentRepositoryProvider: Provider<*> = ComposeRecompose.recompose(this, 11)

    @JvmField
    val provider24: Provider<*> = ComposeRecompose.recompose(this, 24)

    @JvmField
    val provider23: Provider<*> = ComposeRecompose.recompose(this, 23)

    @JvmField
    val provider26: Provider<*> = ComposeRecompose.recompose(this, 26)

    @JvmField
    val provider25: Provider<*> = ComposeRecompose.recompose(this, 25)

    @JvmField
    val provider28: Provider<*> = ComposeRecompose.recompose(this, 28)

    @JvmField
    val provider27: Provider<*> = ComposeRecompose.recompose(this, 27)

    @JvmField
    val provider29: Provider<*> = ComposeRecompose.recompose(this, 29)

    @JvmField
    val provider9: Provider<*> = ComposeRecompose.recompose(this, 9)

    /**
     * Ids 0, 30 and 31 are wrapped with SingleCheck.provider around a SwitchingProvider directly, while every
     * other id goes through ComposeRecompose.recompose.
     */
    @JvmField
    val provider0: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 0))

    @JvmField
    val provider30: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 30))

    @JvmField
    val provider31: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 31))

    @JvmField
    val provider32: Provider<*> = ComposeRecompose.recompose(this, 32)

    @JvmField
    val provider33: Provider<*> = ComposeRecompose.recompose(this, 33)

    @JvmField
    val provider34: Provider<*> = ComposeRecompose.recompose(this, 34)

    @JvmField
    val provider35: Provider<*> = ComposeRecompose.recompose(this, 35)

    @JvmField
    val provider36: Provider<*> = ComposeRecompose.recompose(this, 36)

    @JvmField
    val provider38: Provider<*> = ComposeRecompose.recompose(this, 38)

    @JvmField
    val provider37: Provider<*> = ComposeRecompose.recompose(this, 37)

    @JvmField
    val provider39: Provider<*> = ComposeRecompose.recompose(this, 39)

    @JvmField
    val provider40: Provider<*> = ComposeRecompose.recompose(this, 40)

    @JvmField
    val provider42: Provider<*> = ComposeRecompose.recompose(this, 42)

    @JvmField
    val provider41: Provider<*> = ComposeRecompose.recompose(this, 41)

    @JvmField
    val provider43: Provider<*> = ComposeRecompose.recompose(this, 43)

    @JvmField
    val provider44: Provider<*> = ComposeRecompose.recompose(this, 44)

    @JvmField
    val provider45: Provider<*> = ComposeRecompose.recompose(this, 45)

    // Named views of the providers above, under the names the consumers read; each is the same
    // provider instance as its numbered id, so a singleton binding stays one instance.
    @JvmField val authRepositoryProvider: Provider<*> = provider1
    @JvmField val apiServiceProvider: Provider<*> = provider2
    @JvmField val credentialsStoreProvider: Provider<*> = provider3
    @JvmField val authSessionProvider: Provider<*> = provider4
    @JvmField val tokenManagerProvider: Provider<*> = provider4
    @JvmField val tokenDataStoreProvider: Provider<*> = provider5
    @JvmField val applicationConfigProvider: Provider<*> = provider6
    @JvmField val preferencesManagerProvider: Provider<*> = provider7
    @JvmField val correlationIdProvider: Provider<*> = provider8
    @JvmField val appStartRepositoryProvider: Provider<*> = provider9
    @JvmField val appScopeProvider: Provider<*> = provider10
    @JvmField val applicationScopeProvider: Provider<*> = provider10
    @JvmField val userRepositoryProvider: Provider<*> = experimentRepositoryProvider
    @JvmField val apiClientProvider: Provider<*> = experimentRepositoryProvider
    @JvmField val apiHelperProvider: Provider<*> = experimentRepositoryProvider
    @JvmField val locationManagerProvider: Provider<*> = provider12
    @JvmField val eventTrackingManagerProvider: Provider<*> = provider13
    @JvmField val consentHelperProvider: Provider<*> = provider13
    @JvmField val consentStorageProvider: Provider<*> = provider14
    @JvmField val privacySettingsProvider: Provider<*> = provider15
    @JvmField val consentControllerProvider: Provider<*> = provider16
    @JvmField val analyticsInitializerProvider: Provider<*> = provider17
    @JvmField val rewardKeyDefaultsProvider: Provider<*> = provider18
    @JvmField val settingsDataStoreProvider: Provider<*> = provider19
    @JvmField val deviceCountryProvider: Provider<*> = provider20
    @JvmField val deviceInfoProvider: Provider<*> = provider21
    @JvmField val orderRepositoryProvider: Provider<*> = provider23
    @JvmField val cacheHolderProvider: Provider<*> = provider23
    @JvmField val invitationRepositoryProvider: Provider<*> = provider24
    @JvmField val appRepositoryProvider: Provider<*> = provider25
    @JvmField val authPreferencesProvider: Provider<*> = provider26
    @JvmField val eventRepositoryProvider: Provider<*> = provider27
    @JvmField val eventDataStoreProvider: Provider<*> = provider28
    @JvmField val widgetUpdaterProvider: Provider<*> = provider29
    @JvmField val impressionHelperProvider: Provider<*> = provider32
    @JvmField val discountLabelMapperProvider: Provider<*> = provider33
    @JvmField val localNotificationManagerProvider: Provider<*> = provider34
    @JvmField val accountRepositoryProvider: Provider<*> = provider35
    @JvmField val profileRepositoryProvider: Provider<*> = provider36
    @JvmField val discoverRepositoryProvider: Provider<*> = provider37
    @JvmField val favoritesRepositoryProvider: Provider<*> = provider38
    @JvmField val locationHolderProvider: Provider<*> = provider39
    @JvmField val charityRepositoryProvider: Provider<*> = provider40
    @JvmField val settingsStoreProvider: Provider<*> = provider41
    @JvmField val storeDataStoreProvider: Provider<*> = provider42
    @JvmField val flowCoordinatorProvider: Provider<*> = provider42
    @JvmField val viewModelStoreProvider: Provider<*> = provider43
    @JvmField val storeRepositoryProvider: Provider<*> = provider44
    @JvmField val receiptRepositoryProvider: Provider<*> = provider45
    @JvmField val consentStringProvider: Provider<*> = provider20

    // Bindings with no switching-provider id of their own, built once over the API service.
    @JvmField val localDataRepositoryProvider: Provider<*> =
        DoubleCheck.provider<Any>(Provider<Any> { ContactUsRepository(apiServiceProvider.get() as ApiService) })
    @JvmField val contentRepositoryProvider: Provider<*> =
        DoubleCheck.provider<Any>(Provider<Any> { ContentRepository(apiServiceProvider.get() as ApiService) })
    @JvmField val badgeRepositoryProvider: Provider<*> =
        DoubleCheck.provider<Any>(Provider<Any> { BadgeRepository(apiServiceProvider.get() as ApiService) })
    @JvmField val specialRewardsRepositoryProvider: Provider<*> =
        DoubleCheck.provider<Any>(Provider<Any> { SpecialRewardsRepository(apiServiceProvider.get() as ApiService) })

    companion object {

        /**
         * Provides the orders DAO of the local database (the one OrderRepository reads and
         * writes).
         */
        @JvmStatic
        fun provideProfileDao(component: AppComponent): OrderDao2 = provideOrderDao2(component)

        /**
         * Provides the brief-order DAO of the local database.
         */
        @JvmStatic
        fun provideOrderDao(component: AppComponent): FavoriteDao = provideFavoriteDao(component)

        /**
         * Provides the brief-order DAO as the data source of the order screens.
         */
        @JvmStatic
        fun provideDataSource(component: AppComponent): FavoriteDao = provideFavoriteDao(component)

        /**
         * The experiment checker under the name the repositories are built with.
         */
        @JvmStatic
        fun provideApiHelper(component: AppComponent): FeatureExperimentChecker =
            provideFeatureExperimentChecker(component)

        /**
         * The WorkManager of the application context, under the name the home start-up reads it.
         */
        @JvmStatic
        fun provideWorkScheduler(component: AppComponent): WorkManager = provideNotificationScheduler(component)

        /**
         * Provides the BioMetricDao of the local database.
         */
        @JvmStatic
        fun provideBioMetricDao(component: AppComponent): BioMetricDao {
            // The cast assumes the provider registered under id 22 yields a LocalDatabase; any
            // other type fails here with a ClassCastException when the DAO is first requested.
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.biodataDao()
            // The DAO is passed through checkNotNullFromProvides before it is handed out, so every binding built
            // here goes through the same check on the value it returns.
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * Provides the FavoriteDao of the local database.
         */
        @JvmStatic
        fun provideFavoriteDao(component: AppComponent): FavoriteDao {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.paymentDataDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * Provides the OrderDao2 of the local database.
         */
        @JvmStatic
        fun provideOrderDao2(component: AppComponent): OrderDao2 {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * Creates a FeatureExperimentChecker backed by the provided ExperimentRepository.
         */
        @JvmStatic
        fun provideFeatureExperimentChecker(component: AppComponent): FeatureExperimentChecker =
            FeatureExperimentChecker(component.experimentRepositoryProvider.get() as ExperimentRepository)

        /**
         * Provides the NotificationManagerCompat for the application context.
         */
        @JvmStatic
        fun provideNotificationManager(component: AppComponent): NotificationManagerCompat {
            val context = component.contextHolder.value
            // The application context is passed through the same check before
            // NotificationManagerCompat.from reads it.
            Preconditions.checkNotNullFromProvides(context)
            val compat = NotificationManagerCompat.from(context)
            Preconditions.checkNotNullFromProvides(compat)
            return compat
        }

        /**
         * Provides the scheduler instance for the application context.
         */
        @JvmStatic
        fun provideNotificationScheduler(component: AppComponent): WorkManager {
            val context = component.contextHolder.value
            Preconditions.checkNotNullFromProvides(context)
            // The scheduler is built from the application context held by the component, not from
            // an activity, so it can be shared for the component's whole lifetime.
            val scheduler = WorkManager.getInstance(context)
            Preconditions.checkNotNullFromProvides(scheduler)
            return scheduler
        }
    }
}
