package dependencies

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Worker factory of the application. It holds the assisted factories of the app's workers; a
 * worker it does not build itself is left to WorkManager's default reflective factory, which is
 * what returning null asks for.
 */
class AppDependencies(val workerFactories: List<Provider<*>>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = null
}
