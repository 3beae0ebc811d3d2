/*
 * Retained-scope component that sits between the singleton component and each activity component:
 * it builds activity builders that carry a reference to it, and it owns one retained lifecycle
 * object. The lifecycle is created lazily through a double-checked provider, so the first
 * getActivityRetainedLifecycle call creates it and each later call on the same instance returns
 * that same object.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopeComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ScopeComponent self = this;
    public final SingletonComponent singletonComponent;
    public final Provider objectProvider;

    public ScopeComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // ObjectProvider makes a new lifecycle on every get(); wrapping it in DoubleCheck caches
        // the first result, and without the wrapper each call below would return a different
        // lifecycle.
        objectProvider = DoubleCheck.provider(new ObjectProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder per call, each given this scope, so every activity component built from it
        // sees the same retained lifecycle.
        return new SingletonComponentBuilder.ActivityBuilder((SingletonComponent) singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The provider only ever yields the RetainedLifecycleImpl made by ObjectProvider, which
        // this cast expects to be an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) objectProvider.get();
    }
}
