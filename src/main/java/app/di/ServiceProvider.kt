/*
 * Builds the application's dependencies on demand: each ServiceProvider holds one index, and get()
 * constructs the object for that index, pulling every collaborator from the matching provider on
 * component and casting the untyped result. Resolving one object can therefore trigger the get()
 * of many others; the repository in case 9 alone draws on ten providers plus a notification
 * manager. Cases cover Retrofit services, preference DataStores seeded from older
 * SharedPreferences files, a Room database, coroutine scopes, plain repositories and ParamHolder
 * objects that point back to this provider. An index with no case fails only when get() is called.
 */
package app.di

import analytics.AnalyticsInitializer
import analytics.ConsentController
import analytics.ConsentStorage
import analytics.DeviceInfo
import analytics.PrivacySettings
import app.auth2.AuthPreferences
import app.auth2.AuthSession
import app.auth2.TokenManager
import app.auth2.LocationHolder
import app.auth2.LocationManager
import app.auth2.PreferencesManager
import app.auth2.RewardKeyDefaults
import app.auth2.UserPrefs
import app.data.repository.AccountRepository
import app.data.repository.AppRepository
import app.data.repository.AppStartRepository
import app.data.repository.AuthRepository
import app.data.repository.CharityRepository
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.data.repository.FavoritesRepository
import app.data.repository.InvitationRepository
import app.data.repository.ProfileRepository
import app.data.repository.ReceiptRepository
import app.data.repository.SettingsStore
import app.data.repository.StoreRepository
import app.data.repository.UserRepository
import app.data.repository.ViewModelStore
import app.evdebex.WidgetUpdater
import app.flow.SettingsDataStore
import app.network.adapter.DeferredCallAdapterFactory
import app.network.api.OrderRepository
import app.network2.NetworkFactory
import app.remote.api.ApiService
import app.remote.api.CredentialsStore
import app.scroll.getCountryCode
import app.ui.rewards.PreferencesFileProducer
import app.util.ApplicationConfig
import app.util.DiscountLabelMapper
import app.util.ImpressionHelper
import com.app.tgtg.gateway.local.LocalDatabase
import dagger.hilt.android.internal.Contexts
import converter.ResponseConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.room.Room
import retrofit2.Retrofit.Builder as RetrofitBuilder
import app.network.adapter.directResults
import provider.LazyHolder
import interceptor.RequestInterceptor
import java.util.UUID
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
import app.notifications.LocalNotificationManager
import androidx.datastore.preferences.SharedPreferencesMigration
import schema.Migration17
import schema.Migration18
import schema.Migration19
import schema.Migration21
import schema.Migration24
import schema.Migration25
import schema.Migration26
import schema.Migrations
import serialization.ContentSink
import serialization.RequestBodyConverter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.tracking.EventTrackingManager

/**
 * component supplies the context and every other provider; index picks the single object that
 * get() builds and is fixed for the life of this instance.
 */
class ServiceProvider(
    val component: AppComponent,
    val index: Int
) : LazyHolder {

    /**
     * Builds a new object on every call, since nothing in this method caches a result. Each as
     * cast throws ClassCastException if a provider returns another type, and Kotlin evaluates
     * arguments left to right, so providers are invoked in the order written. An index outside 0
     * to 45 throws an AssertionError carrying that index.
     */
    override fun get(): Any = when (index) {
        // Indexes 0, 30 and 31 return a ParamHolder bound to this provider with its own number
        // instead of building a service here.
        0 -> ParamHolder(this, 0)
        1 -> AuthRepository(
            component.contextHolder.value,
            component.apiServiceProvider.get() as ApiService,
            component.authSessionProvider.get() as AuthSession
        )
        // Builds the main ApiService: the HTTP client receives the credentials store, session,
        // config and correlation id, and the base URL comes from the configured environment, which
        // Retrofit rejects unless its path ends with a slash.
        2 -> {
            val settings = component.appSettings
            val app = Contexts.getApplication(component.contextHolder.value)
            val credentialsStore = component.credentialsStoreProvider.get() as CredentialsStore
            val authSession = component.authSessionProvider.get() as AuthSession
            val config = component.applicationConfigProvider.get() as ApplicationConfig
            val correlationId = component.correlationIdProvider.get() as String
            RetrofitBuilder().apply {
                baseUrl(config.environment.url)
                client(NetworkFactory.createHttpClient(app, authSession, credentialsStore, config, correlationId))
                // Retrofit asks converter factories in the order they were added and uses the
                // first that accepts a type, so RequestInterceptor is consulted before
                // ResponseConverter(2) and RequestBodyConverter; reordering these lines changes
                // which one handles a given type.
                addConverterFactory(RequestInterceptor)
                addConverterFactory(ResponseConverter(2))
                addConverterFactory(RequestBodyConverter("application/json".toMediaType(), ContentSink(settings.lazyClient)))
                addCallAdapterFactory(DeferredCallAdapterFactory())
            }.build().create(ApiService::class.java).let { directResults(it, ApiService::class.java) }
        }
        // Same construction as case 2, but with only the request body converter and null in the
        // client's credentials-store slot, so building this CredentialsStore never requests a
        // CredentialsStore from the component.
        3 -> {
            val settings = component.appSettings
            val context = Contexts.getApplication(component.contextHolder.value)
            val authSession = component.authSessionProvider.get() as AuthSession
            val config = component.applicationConfigProvider.get() as ApplicationConfig
            val correlationId = component.correlationIdProvider.get() as String
            RetrofitBuilder().apply {
                baseUrl(config.environment.url)
                client(NetworkFactory.createHttpClient(context, authSession, null, config, correlationId))
                addConverterFactory(RequestBodyConverter("application/json".toMediaType(), ContentSink(settings.lazyClient)))
                addCallAdapterFactory(DeferredCallAdapterFactory())
            }.build().create(CredentialsStore::class.java).let { directResults(it, CredentialsStore::class.java) }
        }
        4 -> TokenManager(component.tokenDataStoreProvider.get() as SettingsDataStore)
        // On its first read, the DataStore copies the three listed token keys out of the named
        // SharedPreferences file, and SharedPreferencesMigration then removes those keys from that
        // file. Its IO scope carries a SupervisorJob, so one failed child coroutine does not
        // cancel the others in that scope.
        5 -> {
            val context = component.contextHolder.value
            PreferenceDataStoreFactory.create(
                migrations = listOf(
                    SharedPreferencesMigration(
                        context = context,
                        sharedPreferencesName = "TGTG.PREF",
                        keysToMigrate = setOf("accessToken", "refreshToken", "accessTokenExpiresAtUtc")
                    )
                ),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = PreferencesFileProducer(context, 3)
            )
        }
        6 -> ApplicationConfig(
            component.contextHolder.value,
            component.preferencesManagerProvider.get() as PreferencesManager
        )
        7 -> PreferencesManager(component.contextHolder.value)
        // Returns a different random UUID string on every call.
        8 -> UUID.randomUUID().toString()
        // Resolving this repository invokes ten providers in argument order, several of which
        // build their own dependencies in turn, before the notification manager is obtained from
        // AppComponent.
        9 -> AppStartRepository(
            component.contextHolder.value,
            component.appScopeProvider.get() as CoroutineScope,
            component.apiServiceProvider.get() as ApiService,
            component.apiClientProvider.get() as UserRepository,
            component.authRepositoryProvider.get() as AuthRepository,
            component.orderRepositoryProvider.get() as OrderRepository,
            component.appRepositoryProvider.get() as AppRepository,
            component.eventRepositoryProvider.get() as EventRepository,
            component.widgetUpdaterProvider.get() as WidgetUpdater,
            component.rewardKeyDefaultsProvider.get() as RewardKeyDefaults,
            component.eventTrackingManagerProvider.get() as EventTrackingManager,
            AppComponent.provideNotificationManager(component)
        )
        // Application-wide scope on the Default dispatcher; the SupervisorJob keeps a failing
        // child from cancelling its siblings or the scope itself.
        10 -> CoroutineScope(Dispatchers.Default + SupervisorJob())
        // Collaborators are resolved into locals first, so they are requested in this order before
        // the remaining constructor arguments; the impression DAO is taken from the LocalDatabase
        // instance returned by localDatabaseProvider.
        11 -> {
            val scope = component.appScopeProvider.get() as CoroutineScope
            val apiService = component.apiServiceProvider.get() as ApiService
            val locationManager = component.locationManagerProvider.get() as LocationManager
            val appHeartbeatWorker = component.eventTrackingManagerProvider.get() as EventTrackingManager
            val localDatabase = component.localDatabaseProvider.get() as LocalDatabase
            UserRepository(
                component.contextHolder.value,
                scope,
                apiService,
                locationManager,
                appHeartbeatWorker,
                localDatabase.impressionDao(),
                AppComponent.provideProfileDao(component),
                AppComponent.provideOrderDao(component),
                component.authSessionProvider.get() as AuthSession,
                component.applicationConfigProvider.get() as ApplicationConfig,
                AppComponent.provideNotificationManager(component),
                component.preferencesManagerProvider.get() as PreferencesManager
            )
        }
        12 -> LocationManager(component.contextHolder.value, component.apiServiceProvider.get() as ApiService)
        // Every consent and analytics collaborator is fetched from its own provider, so building
        // this manager also builds whichever of them are not yet available.
        13 -> EventTrackingManager(
            component.consentStorageProvider.get() as ConsentStorage,
            component.privacySettingsProvider.get() as PrivacySettings,
            component.consentControllerProvider.get() as ConsentController,
            component.analyticsInitializerProvider.get() as AnalyticsInitializer,
            component.rewardKeyDefaultsProvider.get() as RewardKeyDefaults,
            component.deviceInfoProvider.get() as DeviceInfo
        )
        14 -> ConsentStorage(
            component.contextHolder.value,
            component.correlationIdProvider.get() as String,
            component.applicationConfigProvider.get() as ApplicationConfig
        )
        15 -> PrivacySettings(component.contextHolder.value)
        16 -> ConsentController(component.contextHolder.value)
        17 -> AnalyticsInitializer(
            component.contextHolder.value,
            component.correlationIdProvider.get() as String
        )
        // apply assigns settings and deviceCountry before the instance is returned, so no caller
        // receives it with those fields unset.
        18 -> RewardKeyDefaults().apply {
            settings = component.settingsDataStoreProvider.get() as SettingsDataStore
            deviceCountry = component.deviceCountryProvider.get() as String
        }
        // Same DataStore pattern as case 5, moving the two listed privacy keys from a different
        // SharedPreferences file into a DataStore created with a different file producer argument.
        19 -> {
            val context = component.contextHolder.value
            PreferenceDataStoreFactory.create(
                migrations = listOf(
                    SharedPreferencesMigration(
                        context = context,
                        sharedPreferencesName = "TGTGp.PREF",
                        keysToMigrate = setOf("allowMarketingDataCollection", "isTrackingSettingsSaved")
                    )
                ),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = PreferencesFileProducer(context, 6)
            )
        }
        20 -> getCountryCode(component.contextHolder.value)
        21 -> DeviceInfo(component.contextHolder.value)
        // Room database named receiptdb with 31 migrations registered; during an upgrade Room
        // selects and chains them by their start and end versions, not by their position in this
        // list.
        22 -> Room.databaseBuilder(component.contextHolder.value, LocalDatabase::class.java, "receiptdb").apply {
            addMigrations(
                Migrations.migration1, Migrations.migration2, Migrations.migration3,
                Migrations.migration4, Migrations.migration5, Migrations.migration6,
                Migrations.migration7, Migrations.migration8, Migrations.migration9,
                Migrations.migration10, Migrations.migration11, Migrations.migration12,
                Migrations.migration13, Migrations.migration14, Migrations.migration15,
                Migrations.migration16, Migration17, Migration18,
                Migration19, Migrations.migration20, Migration21,
                Migrations.migration22, Migrations.migration23, Migration24,
                Migration25, Migration26, Migrations.migration27,
                Migrations.migration28, Migrations.migration29, Migrations.migration30,
                Migrations.migration31
            )
            // The start versions 1 through 6 are marked destructive one at a time.
            for (version in intArrayOf(1, 2, 3, 4, 5, 6)) {
                // Upgrading from any of these start versions drops and recreates the tables
                // instead of migrating, so rows stored there are lost.
                fallbackToDestructiveMigrationFrom(version)
            }
            // Lets DAO calls run on the main thread; without it Room throws IllegalStateException
            // for queries made there.
            allowMainThreadQueries()
            // When no registered migration path reaches the target version, Room wipes and
            // recreates the database instead of failing when it opens.
            fallbackToDestructiveMigration()
        }.build()
        // Invitation handling comes from invitationRepositoryProvider, so resolving this
        // repository also resolves the InvitationRepository built in case 24 style from the
        // profile DAO and ApiService.
        23 -> OrderRepository(
            component.contextHolder.value,
            AppComponent.provideProfileDao(component),
            AppComponent.provideFavoriteDao(component),
            component.apiServiceProvider.get() as ApiService,
            component.invitationRepositoryProvider.get() as InvitationRepository,
            component.eventTrackingManagerProvider.get() as EventTrackingManager
        )
        24 -> InvitationRepository(
            component.contextHolder.value,
            AppComponent.provideProfileDao(component),
            component.apiServiceProvider.get() as ApiService
        )
        25 -> AppRepository(
            component.contextHolder.value,
            component.authPreferencesProvider.get() as AuthPreferences,
            component.apiServiceProvider.get() as ApiService
        )
        26 -> AuthPreferences()
        // Reuses the application scope, authentication and UserRepository providers, and reads the
        // impression DAO straight from the LocalDatabase instance rather than through a separate
        // provider.
        27 -> EventRepository(
            component.contextHolder.value,
            component.appScopeProvider.get() as CoroutineScope,
            component.apiServiceProvider.get() as ApiService,
            component.authRepositoryProvider.get() as AuthRepository,
            component.apiClientProvider.get() as UserRepository,
            (component.localDatabaseProvider.get() as LocalDatabase).impressionDao(),
            component.eventDataStoreProvider.get() as SettingsDataStore
        )
        // Moves the heartbeat and session keys into another DataStore, again with its own IO scope
        // and SupervisorJob.
        28 -> {
            val context = component.contextHolder.value
            PreferenceDataStoreFactory.create(
                migrations = listOf(
                    SharedPreferencesMigration(
                        context = context,
                        sharedPreferencesName = "TGTGas.PREF",
                        keysToMigrate = setOf("heartbeat", "session")
                    )
                ),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = PreferencesFileProducer(context, 4)
            )
        }
        // The scheduler comes from AppComponent.provideNotificationScheduler rather than a
        // provider field, and is passed to WidgetUpdater together with the ApiService.
        29 -> {
            val context = component.contextHolder.value
            val apiService = component.apiServiceProvider.get() as ApiService
            val appWorkScheduler = AppComponent.provideNotificationScheduler(component)
            WidgetUpdater(context, apiService, appWorkScheduler)
        }
        30 -> ParamHolder(this, 1)
        31 -> ParamHolder(this, 2)
        32 -> ImpressionHelper()
        33 -> DiscountLabelMapper(
            AppComponent.provideApiHelper(component)
        )
        // The notification manager is requested after the AppRepository, so both exist before
        // LocalNotificationManager is constructed.
        34 -> {
            val context = component.contextHolder.value
            val appRepository = component.appRepositoryProvider.get() as AppRepository
            val appNotificationManager = AppComponent.provideNotificationManager(component)
            LocalNotificationManager(context, appRepository, appNotificationManager)
        }
        35 -> AccountRepository(component.apiServiceProvider.get() as ApiService)
        36 -> ProfileRepository(component.apiServiceProvider.get() as ApiService)
        37 -> DiscoverRepository(
            component.contextHolder.value,
            component.apiServiceProvider.get() as ApiService,
            component.apiClientProvider.get() as UserRepository,
            component.locationManagerProvider.get() as LocationManager,
            component.favoritesRepositoryProvider.get() as FavoritesRepository,
            component.eventTrackingManagerProvider.get() as EventTrackingManager,
            AppComponent.provideApiHelper(component)
        )
        38 -> FavoritesRepository()
        39 -> LocationHolder().apply {
            // _location and _lastLocation each get their own UserPrefs.loadLocation() call.
            _location = UserPrefs.loadLocation()
            _lastLocation = UserPrefs.loadLocation()
        }
        40 -> CharityRepository(component.apiServiceProvider.get() as ApiService, component.contextHolder.value)
        41 -> SettingsStore(
            component.apiServiceProvider.get() as ApiService,
            component.storeDataStoreProvider.get() as SettingsDataStore
        )
        // A DataStore with no migrations, so it holds only what its file already contains.
        42 -> PreferenceDataStoreFactory.create(
            migrations = emptyList(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = PreferencesFileProducer(component.contextHolder.value, 5)
        )
        // Shares storeDataStoreProvider with SettingsStore in case 41, so both read from whatever
        // DataStore that provider returns.
        43 -> ViewModelStore(
            component.apiServiceProvider.get() as ApiService,
            component.storeDataStoreProvider.get() as SettingsDataStore
        )
        44 -> StoreRepository(component.apiServiceProvider.get() as ApiService)
        // Like the other single-argument repositories from case 35 onward, it depends only on the
        // ApiService.
        45 -> ReceiptRepository(component.apiServiceProvider.get() as ApiService)
        else -> throw AssertionError(index)
    }
}
