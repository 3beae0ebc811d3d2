/*
 * Routes view model creation by class: classes that appear as keys in the providers map are built
 * by an injected ViewModelFactory, which is given this instance, and every other class is passed
 * unchanged to the wrapped delegate. fromEntryPoint builds an instance from the activity's
 * component by using its multibinding map as the providers.
 */
package app.viewmodel;

import app.flow.FlowStateInFactory;

import carousel.CarouselViewHolder;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.backhandling.BackPressedActivity;
import app.di.ActivityComponent;

import app.base.fragment.BaseFragment;

import com.google.firebase.messaging.x_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DelegatingViewModelFactory implements t0_2 {

    public static final r0_2 defaultFactory = new r0_2();

    /** The creation extra holding the callback that builds a view model with an assisted factory. */
    public static final CreationExtras.Key<Function1<Object, Object>> CREATION_CALLBACK_KEY =
            new CreationExtras.Key<Function1<Object, Object>>() {};

    /**
     * Only key membership is read here, never the values, and the keys are compared against the
     * requested model class.
     */
    public final Map providers;
    public final t0_2 delegate;
    public final ViewModelFactory injectedFactory;

    public DelegatingViewModelFactory(
            Map providers,
            t0_2 delegate,
            BaseFragment fragment) {
        this.providers = providers;
        this.delegate = delegate;
        this.injectedFactory = new ViewModelFactory(0, this, fragment);
    }

    public static DelegatingViewModelFactory fromEntryPoint(
            BackPressedActivity activity,
            t0_2 delegate) {
        // The entry point found for the activity is cast to ActivityComponent, so a different
        // entry point type fails with ClassCastException.
        final ViewModelEntryPoint entryPoint = FlowStateInFactory.get(ViewModelEntryPoint.class, activity);
        ActivityComponent component = (ActivityComponent) entryPoint;
        return new DelegatingViewModelFactory(
                component.createMultibindingMap(),
                delegate,
                new x_2(component.appComponent, component.retainedComponent));
    }

    @Override
    public p0_2 create(Class modelClass, CarouselViewHolder extras) {
        // A registered class goes to the injected factory together with the extras; an
        // unregistered class goes to the delegate, with the extras, exactly as received.
        if (providers.containsKey(modelClass)) {
            return injectedFactory.create(modelClass, extras);
        }
        return delegate.create(modelClass, extras);
    }

    @Override
    public p0_2 create(Class modelClass) {
        if (providers.containsKey(modelClass)) {
            injectedFactory.create(modelClass);
            throw null;
        }
        // This overload has no extras, so an unregistered class reaches the delegate's
        // single-argument create.
        return delegate.create(modelClass);
    }
}
