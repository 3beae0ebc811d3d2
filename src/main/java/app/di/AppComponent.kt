package app.di

import androidx.core.app.NotificationManagerCompat
import app.auth2.BioMetricDao
import app.auth2.FavoriteDao
import app.auth2.OrderDao2
import app.ui.core.ComposeRecompose
import app.experiment.ExperimentRepository
import app.evdebex.FavoriteWidgetUpdater
import app.evdebex.Startable
import app.di.ServiceProvider
import app.network2.NetworkFactory
import app.util.FeatureExperimentChecker
import com.app.tgtg.gateway.local.LocalDatabase
import L2.I_2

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
class AppComponent(
    @JvmField val contextHolder: n.a_2,
    @JvmField val contextProvider: ServiceProvider,
    @JvmField val sessionProvider: ServiceProvider,
    @JvmField val gatewayProvider: ServiceProvider,
    @JvmField val databaseProvider: ServiceProvider,
    @JvmField val appSettings: NetworkFactory
) : AppInitializer,
    Startable,
    FavoriteWidgetUpdater,
    F7.d_2,
    ac.a_2,
    dc.c_2,
    dc.j_2,
    fc.a_2 {

    /**
     * Exposes the component under a field so generated providers can reach it without a cast.
     */
    @JvmField
    val self: AppComponent = this

    // Providers, named after the id handed to the switching provider
    @JvmField
    val provider5: gc.c_2<*> = ComposeRecompose.recompose(this, 5)

    @JvmField
    val provider4: gc.c_2<*> = ComposeRecompose.recompose(this, 4)

    @JvmField
    val provider7: gc.c_2<*> = ComposeRecompose.recompose(this, 7)

    @JvmField
    val provider6: gc.c_2<*> = ComposeRecompose.recompose(this, 6)

    @JvmField
    val provider8: gc.c_2<*> = ComposeRecompose.recompose(this, 8)

    @JvmField
    val provider3: gc.c_2<*> = ComposeRecompose.recompose(this, 3)

    @JvmField
    val provider2: gc.c_2<*> = ComposeRecompose.recompose(this, 2)

    @JvmField
    val provider1: gc.c_2<*> = ComposeRecompose.recompose(this, 1)

    @JvmField
    val provider10: gc.c_2<*> = ComposeRecompose.recompose(this, 10)

    @JvmField
    val provider12: gc.c_2<*> = ComposeRecompose.recompose(this, 12)

    @JvmField
    val provider14: gc.c_2<*> = ComposeRecompose.recompose(this, 14)

    @JvmField
    val provider15: gc.c_2<*> = ComposeRecompose.recompose(this, 15)

    @JvmField
    val provider16: gc.c_2<*> = ComposeRecompose.recompose(this, 16)

    @JvmField
    val provider17: gc.c_2<*> = ComposeRecompose.recompose(this, 17)

    @JvmField
    val provider19: gc.c_2<*> = ComposeRecompose.recompose(this, 19)

    @JvmField
    val provider20: gc.c_2<*> = ComposeRecompose.recompose(this, 20)

    @JvmField
    val provider18: gc.c_2<*> = ComposeRecompose.recompose(this, 18)

    @JvmField
    val provider21: gc.c_2<*> = ComposeRecompose.recompose(this, 21)

    @JvmField
    val provider13: gc.c_2<*> = ComposeRecompose.recompose(this, 13)

    // Provides the LocalDatabase instance
    @JvmField
    val localDatabaseProvider: gc.c_2<*> = ComposeRecompose.recompose(this, 22)

    // Provides the ExperimentRepository instance
    @JvmField
    val experimentRepositoryProvider: gc.c_2<*> = ComposeRecompose.recompose(this, 11)

    @JvmField
    val provider24: gc.c_2<*> = ComposeRecompose.recompose(this, 24)

    @JvmField
    val provider23: gc.c_2<*> = ComposeRecompose.recompose(this, 23)

    @JvmField
    val provider26: gc.c_2<*> = ComposeRecompose.recompose(this, 26)

    @JvmField
    val provider25: gc.c_2<*> = ComposeRecompose.recompose(this, 25)

    @JvmField
    val provider28: gc.c_2<*> = ComposeRecompose.recompose(this, 28)

    @JvmField
    val provider27: gc.c_2<*> = ComposeRecompose.recompose(this, 27)

    @JvmField
    val provider29: gc.c_2<*> = ComposeRecompose.recompose(this, 29)

    @JvmField
    val provider9: gc.c_2<*> = ComposeRecompose.recompose(this, 9)

    /**
     * Ids 0, 30 and 31 are wrapped with gc.d_2.a around a SwitchingProvider directly, while every
     * other id goes through ComposeRecompose.recompose.
     */
    @JvmField
    val provider0: gc.c_2<*> = gc.d_2.a(SwitchingProvider(this, 0))

    @JvmField
    val provider30: gc.c_2<*> = gc.d_2.a(SwitchingProvider(this, 30))

    @JvmField
    val provider31: gc.c_2<*> = gc.d_2.a(SwitchingProvider(this, 31))

    @JvmField
    val provider32: gc.c_2<*> = ComposeRecompose.recompose(this, 32)

    @JvmField
    val provider33: gc.c_2<*> = ComposeRecompose.recompose(this, 33)

    @JvmField
    val provider34: gc.c_2<*> = ComposeRecompose.recompose(this, 34)

    @JvmField
    val provider35: gc.c_2<*> = ComposeRecompose.recompose(this, 35)

    @JvmField
    val provider36: gc.c_2<*> = ComposeRecompose.recompose(this, 36)

    @JvmField
    val provider38: gc.c_2<*> = ComposeRecompose.recompose(this, 38)

    @JvmField
    val provider37: gc.c_2<*> = ComposeRecompose.recompose(this, 37)

    @JvmField
    val provider39: gc.c_2<*> = ComposeRecompose.recompose(this, 39)

    @JvmField
    val provider40: gc.c_2<*> = ComposeRecompose.recompose(this, 40)

    @JvmField
    val provider42: gc.c_2<*> = ComposeRecompose.recompose(this, 42)

    @JvmField
    val provider41: gc.c_2<*> = ComposeRecompose.recompose(this, 41)

    @JvmField
    val provider43: gc.c_2<*> = ComposeRecompose.recompose(this, 43)

    @JvmField
    val provider44: gc.c_2<*> = ComposeRecompose.recompose(this, 44)

    @JvmField
    val provider45: gc.c_2<*> = ComposeRecompose.recompose(this, 45)

    companion object {

        /**
         * Provides the BioMetricDao of the local database.
         */
        @JvmStatic
        fun provideBioMetricDao(component: AppComponent): BioMetricDao {
            // The cast assumes the provider registered under id 22 yields a LocalDatabase; any
            // other type fails here with a ClassCastException when the DAO is first requested.
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.bioMetricDao()
            // The DAO is passed through W7.d_2.Z before it is handed out, so every binding built
            // here goes through the same check on the value it returns.
            W7.d_2.Z(dao)
            return dao
        }

        /**
         * Provides the FavoriteDao of the local database.
         */
        @JvmStatic
        fun provideFavoriteDao(component: AppComponent): FavoriteDao {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.favoriteDao()
            W7.d_2.Z(dao)
            return dao
        }

        /**
         * Provides the OrderDao2 of the local database.
         */
        @JvmStatic
        fun provideOrderDao2(component: AppComponent): OrderDao2 {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val dao = database.orderDao2()
            W7.d_2.Z(dao)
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
            val context = component.contextHolder.a
            // The application context is passed through the same check before
            // NotificationManagerCompat.from reads it.
            W7.d_2.Z(context)
            val compat = NotificationManagerCompat.from(context)
            W7.d_2.Z(compat)
            return compat
        }

        /**
         * Provides the scheduler instance for the application context.
         */
        @JvmStatic
        fun provideNotificationScheduler(component: AppComponent): I_2 {
            val context = component.contextHolder.a
            W7.d_2.Z(context)
            // The scheduler is built from the application context held by the component, not from
            // an activity, so it can be shared for the component's whole lifetime.
            val scheduler = I_2.p(context)
            W7.d_2.Z(scheduler)
            return scheduler
        }
    }
}
