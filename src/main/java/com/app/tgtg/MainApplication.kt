/*
 * Sets up the application at start-up: it plants CrashLogTree in Timber, forces ExecutorHolder and
 * StartupConfig to initialise, then attaches appLifecycleListener to the process-wide lifecycle.
 */
package com.app.tgtg

import androidx.lifecycle.ProcessLifecycleOwner
import app.di.AppStartObserver
import app.di.InjectedApplication
import app.dialogs.ExecutorHolder
import app.util.CrashLogTree
import dependencies.AppDependencies
import androidx.work.Configuration.Provider as FactoryProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder as ComponentProvider
import support.StartupConfig
import timber.log.Timber

open class MainApplication : InjectedApplication(), FactoryProvider, ComponentProvider {

    lateinit var appLifecycleListener: AppStartObserver

    lateinit var appDependencies: AppDependencies

    override fun onCreate() {
        super.onCreate()

        // Planted first, so logging done during the rest of start-up already reaches CrashLogTree.
        Timber.plant(CrashLogTree())

        // Reading these fields makes sure both classes are initialised here.
        ExecutorHolder.queuedExecutor
        StartupConfig.mode

        // appLifecycleListener is lateinit, so it must be assigned before this point or the read
        // throws.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(appLifecycleListener)

    }
}
