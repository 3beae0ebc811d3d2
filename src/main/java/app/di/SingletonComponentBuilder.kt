/*
 * Creates the child components under the singleton component. Each builder keeps the parent
 * components it is given and passes them to the new child in build(), so a child reaches the
 * singleton's bindings and, where given, its scope and activity components. Only the activity and
 * view-model builders store what their setters receive; the other setters return the builder
 * unchanged.
 */
package app.di

import android.app.Activity
import android.app.Service
import androidx.lifecycle.SavedStateHandle
import androidx.fragment.app.Fragment
import android.view.View
import app.network2.NetworkFactory
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * The part of the singleton component that builds its child components: the retained (scope)
 * component of an activity and the service component.
 */
abstract class SingletonComponentBuilder(
    contextHolder: ContextHolder,
    contextProvider: ServiceProvider?,
    sessionProvider: ServiceProvider?,
    gatewayProvider: ServiceProvider?,
    databaseProvider: ServiceProvider?,
    appSettings: NetworkFactory
) : AppComponent(contextHolder, contextProvider, sessionProvider, gatewayProvider, databaseProvider, appSettings) {

    /**
     * The cast succeeds only when this object is a SingletonComponent; otherwise asking for a
     * retained builder throws ClassCastException.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        RetainedBuilder(this as SingletonComponent)

    /**
     * Each call makes a new builder. Its service() ignores its argument, and its build() returns a
     * fresh object that adds no members to ServiceComponent.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service): ServiceComponentBuilder = this
        override fun build(): dagger.hilt.android.components.ServiceComponent =
            object : dagger.hilt.android.components.ServiceComponent {}
    }

    /** Builds the [ScopeComponent] of one activity. */
    class RetainedBuilder(private val singleton: SingletonComponent) : ActivityRetainedComponentBuilder {
        /**
         * The holder is not kept, and each build() makes a new ScopeComponent, so keeping one
         * scope per activity is up to whoever holds the result.
         */
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent = ScopeComponent(singleton)
    }

    /** Builds the [ActivityComponent] of one activity within its scope component. */
    class ActivityBuilder(
        private val singleton: SingletonComponent,
        private val scope: ScopeComponent
    ) : ActivityComponentBuilder {
        /**
         * Stays null until activity() is called. If build() runs first, checkNotNull throws
         * IllegalStateException, so activity() must come before it.
         */
        private var activity: Activity? = null
        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
        override fun build(): dagger.hilt.android.components.ActivityComponent =
            ActivityComponent(singleton, scope, checkNotNull(activity))
    }

    /** Builds the [FragmentComponent] of one fragment within its activity component. */
    class FragmentBuilder(
        private val singleton: SingletonComponent,
        private val scope: ScopeComponent,
        private val activity: ActivityComponent
    ) : FragmentComponentBuilder {
        /**
         * The fragment itself is not kept, and every build() uses only the three parent components
         * it was given.
         */
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
        override fun build(): dagger.hilt.android.components.FragmentComponent =
            FragmentComponent(singleton, scope, activity)
    }

    /** Builds the [ViewComponent] of one view within its activity component. */
    class ViewBuilder(
        private val singleton: SingletonComponent,
        private val activity: ActivityComponent
    ) : ViewComponentBuilder {
        /**
         * The view is ignored, and only the singleton and activity components reach the
         * ViewComponent; no scope component is passed.
         */
        override fun view(view: View): ViewComponentBuilder = this
        override fun build(): dagger.hilt.android.components.ViewComponent = ViewComponent(singleton, activity)
    }

    /** Builds the [ViewModelComponent] of one view model with its saved-state handle. */
    class ViewModelBuilder(
        private val singleton: SingletonComponent,
        private val scope: ScopeComponent
    ) : ViewModelComponentBuilder {
        /**
         * Must be set through savedStateHandle() before build(), which otherwise throws
         * IllegalStateException. The lifecycle given to viewModelLifecycle() is not stored.
         */
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): dagger.hilt.android.components.ViewModelComponent =
            ViewModelComponent(singleton, scope, checkNotNull(handle))
    }
}
