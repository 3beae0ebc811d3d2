/*
 * Creates view models for a ViewModelProvider and picks its path by the kind given at
 * construction. Kind 0 fills in a builder passed as source, builds a per-view-model component, and
 * gets the requested class from a class-name-keyed map of providers or from an assisted factory.
 * It then ties a cleanup callback to the model. Any other kind treats source as a Context and
 * returns a view model that holds a retained component and the creation extras. Models come only
 * from the overload that takes CreationExtras.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.ApplicationContexts
import checks.ArgChecks
import ui.BaseFragment2
import com.google.firebase.messaging.x_2
import component.ComponentBuilder
import app.di.AppComponent
import di.DiViewModelComponent
import di.RetainedComponent
import app.flow.FlowStateInFactory
import maps.ReadOnlyMap
import provider.ComponentSource
import retained.ExtrasHolder
import retained.RetainedComponentViewModel
import retained.RetainedEntryPoint
import support.FactoryDefaults

/**
 * The meaning of source depends on kind. For kind 0 it must be the component builder, and for any
 * other kind it must be a Context. A mismatch fails with ClassCastException inside create.
 */
class ViewModelFactory(
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
    @JvmField val source: Any?,
) : ViewModelProvider.Factory {

    /**
     * This never returns normally. FactoryDefaults.create runs first and an exception is thrown
     * after it, so a model is available only from the overload that takes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        FactoryDefaults.create(modelClass)
        throw NullPointerException()
    }

    /**
     * Kind 0 builds a fresh component on every call, so each created view model gets its own
     * SavedStateHandle and MutableClockOffset. All other kinds share one branch.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (kind) {
        0 -> {
            // This same instance is stored in the builder and later registered as the view model's
            // closeable. The component and the cleanup therefore share one object.
            val mutableClockOffset = MutableClockOffset()
            val appComponent = source as ComponentBuilder
            val savedStateHandle = extras.createSavedStateHandle()
            // The same source object is used through a second type. Its fields a and b must
            // already hold the application and retained components, or the casts in the next lines
            // fail.
            val builder = appComponent as x_2
            // The handle and offset go into the builder before the component is created, so the
            // builder reflects the state of this creation.
            builder.c = savedStateHandle
            builder.d = mutableClockOffset
            val viewModelComponent = DiViewModelComponent(builder.a as AppComponent, builder.b as RetainedComponent, savedStateHandle)
            val hiltViewModelFactory = FlowStateInFactory.entryPoint(ViewModelComponent::class.java, viewModelComponent) as ViewModelComponent as DiViewModelComponent
            // The expected size 70 equals the number of put calls below. If entries are added or
            // removed, this number and the map's capacity should stay in step.
            ArgChecks.checkNonnegative(70, "expectedSize")
            // Keyed by the class name of each view model the component can create.
            val mapBuilder = BaseFragment2(70)
            mapBuilder.put("w6.i", hiltViewModelFactory.w6iProvider)
            mapBuilder.put("A4.m", hiltViewModelFactory.a4mProvider)
            mapBuilder.put("z4.n", hiltViewModelFactory.z4nProvider)
            mapBuilder.put("r6.h", hiltViewModelFactory.r6hProvider)
            mapBuilder.put("F5.j", hiltViewModelFactory.f5jProvider)
            mapBuilder.put("s6.f", hiltViewModelFactory.s6fProvider)
            mapBuilder.put("G4.i", hiltViewModelFactory.g4iProvider)
            mapBuilder.put("R4.y", hiltViewModelFactory.r4yProvider)
            mapBuilder.put("P6.g", hiltViewModelFactory.p6gProvider)
            mapBuilder.put("v6.C", hiltViewModelFactory.v6CProvider)
            mapBuilder.put("T4.f", hiltViewModelFactory.t4fProvider)
            mapBuilder.put("G5.j", hiltViewModelFactory.g5jProvider)
            mapBuilder.put("E4.h", hiltViewModelFactory.e4hProvider)
            mapBuilder.put("F4.k", hiltViewModelFactory.f4kProvider)
            mapBuilder.put("Y4.g", hiltViewModelFactory.y4gProvider)
            mapBuilder.put("A6.y", hiltViewModelFactory.a6yProvider)
            mapBuilder.put("c6.g", hiltViewModelFactory.c6gProvider)
            mapBuilder.put("R4.M", hiltViewModelFactory.r4MProvider)
            mapBuilder.put("Z4.j", hiltViewModelFactory.z4jProvider)
            mapBuilder.put("b5.o", hiltViewModelFactory.b5oProvider)
            mapBuilder.put("c5.o", hiltViewModelFactory.c5oProvider)
            mapBuilder.put("H5.n", hiltViewModelFactory.h5nProvider)
            mapBuilder.put("I5.F", hiltViewModelFactory.i5FProvider)
            mapBuilder.put("N5.f", hiltViewModelFactory.n5fProvider)
            mapBuilder.put("g5.l", hiltViewModelFactory.g5lProvider)
            mapBuilder.put("E6.n", hiltViewModelFactory.e6nProvider)
            mapBuilder.put("x5.d", hiltViewModelFactory.x5dProvider)
            mapBuilder.put("Z6.f", hiltViewModelFactory.z6fProvider)
            mapBuilder.put("m5.w", hiltViewModelFactory.m5wProvider)
            mapBuilder.put("R4.d0", hiltViewModelFactory.r4d0Provider)
            mapBuilder.put("S6.d", hiltViewModelFactory.s6dProvider)
            mapBuilder.put("o5.u", hiltViewModelFactory.o5uProvider)
            mapBuilder.put("q5.r", hiltViewModelFactory.q5rProvider)
            mapBuilder.put("x5.L", hiltViewModelFactory.x5LProvider)
            mapBuilder.put("X6.f", hiltViewModelFactory.x6fProvider)
            mapBuilder.put("d7.r", hiltViewModelFactory.d7rProvider)
            mapBuilder.put("I5.Y", hiltViewModelFactory.i5YProvider)
            mapBuilder.put("W5.n", hiltViewModelFactory.w5nProvider)
            mapBuilder.put("Q6.j", hiltViewModelFactory.q6jProvider)
            mapBuilder.put("M5.a", hiltViewModelFactory.m5aProvider)
            mapBuilder.put("s6.E", hiltViewModelFactory.s6EProvider)
            mapBuilder.put("e6.g", hiltViewModelFactory.e6gProvider)
            mapBuilder.put("F6.h", hiltViewModelFactory.f6hProvider)
            mapBuilder.put("v5.j", hiltViewModelFactory.v5jProvider)
            mapBuilder.put("R6.o", hiltViewModelFactory.r6oProvider)
            mapBuilder.put("T5.o", hiltViewModelFactory.t5oProvider)
            mapBuilder.put("G6.i", hiltViewModelFactory.g6iProvider)
            mapBuilder.put("R4.v0", hiltViewModelFactory.r4v0Provider)
            mapBuilder.put("f6.i", hiltViewModelFactory.f6iProvider)
            mapBuilder.put("b6.e", hiltViewModelFactory.b6eProvider)
            mapBuilder.put("T6.k", hiltViewModelFactory.t6kProvider)
            mapBuilder.put("O5.p", hiltViewModelFactory.o5pProvider)
            mapBuilder.put("z6.k", hiltViewModelFactory.z6kProvider)
            mapBuilder.put("i6.p", hiltViewModelFactory.i6pProvider)
            mapBuilder.put("j6.g", hiltViewModelFactory.j6gProvider)
            mapBuilder.put("O6.e", hiltViewModelFactory.o6eProvider)
            mapBuilder.put("C4.r", hiltViewModelFactory.c4rProvider)
            mapBuilder.put("f7.m", hiltViewModelFactory.f7mProvider)
            mapBuilder.put("y6.e", hiltViewModelFactory.y6eProvider)
            mapBuilder.put("Y5.k", hiltViewModelFactory.y5kProvider)
            mapBuilder.put("I6.h", hiltViewModelFactory.i6hProvider)
            mapBuilder.put("q5.w", hiltViewModelFactory.q5wProvider)
            mapBuilder.put("O6.m", hiltViewModelFactory.o6mProvider)
            mapBuilder.put("o6.o", hiltViewModelFactory.o6oProvider)
            mapBuilder.put("o6.w", hiltViewModelFactory.o6wProvider)
            mapBuilder.put("Y5.A0", hiltViewModelFactory.y5A0Provider)
            mapBuilder.put("U6.j", hiltViewModelFactory.u6jProvider)
            mapBuilder.put("D6.c", hiltViewModelFactory.d6cProvider)
            mapBuilder.put("L6.q", hiltViewModelFactory.l6qProvider)
            mapBuilder.put("a7.c", hiltViewModelFactory.a7cProvider)
            val viewModelMap = mapBuilder.build()
            if (modelClass !is Class<*>) {
                throw IllegalArgumentException("Key must be a class")
            }
            // The lookup uses Class.name, so the keys above must match the binary class names
            // exactly. For a model class named w6.i, this returns w6iProvider. An unlisted class
            // yields null.
            val provider = viewModelMap.get(modelClass.name) as ComponentSource?
            val createCallback = extras[DelegatingViewModelFactory.CREATION_CALLBACK_KEY] as Function1<Any?, Any?>?
            FlowStateInFactory.entryPoint(ViewModelComponent::class.java, viewModelComponent) as ViewModelComponent
            val assistedFactory = ReadOnlyMap.EMPTY.get(modelClass)
            val viewModel: ViewModel
            // Exactly one source must exist. With no assisted factory, a callback is rejected and
            // a map provider is required. With an assisted factory, a map provider is rejected and
            // a callback is required. Any other combination fails before a model is made.
            if (assistedFactory == null) {
                if (createCallback != null) {
                    error("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                }
                if (provider == null) {
                    error("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                }
                // Each call to get yields the provider's model. If the provider returns something
                // that is not a ViewModel, the cast throws.
                viewModel = provider.get() as ViewModel
            } else {
                if (provider != null) {
                    throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                }
                if (createCallback == null) {
                    error("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                }
                // The callback receives the assisted factory and must return the finished
                // ViewModel itself. The factory passes along its result without further checks.
                viewModel = createCallback.invoke(assistedFactory) as ViewModel
            }
            // When the view model is cleared, runOnMainThread of the offset created above is
            // invoked.
            viewModel.addCloseable(mutableClockOffset::runOnMainThread)
            // This is an unchecked cast to T. It relies on the map key or assisted factory
            // matching modelClass.
            viewModel as T
        }
        else -> {
            // The holder keeps this call's CreationExtras so the returned view model can read them
            // later.
            val holder = ExtrasHolder()
            holder.extras = extras
            val context = source as Context
            // The retained component is built from the application-wide component.
            val appComponent = (FlowStateInFactory.entryPoint(
                RetainedEntryPoint::class.java,
                ApplicationContexts.getApplication(context.applicationContext),
            ) as RetainedEntryPoint as AppComponent).appComponent
            // A retained component is built around the application-wide component fetched just
            // above. It is created once per model, so each RetainedComponentViewModel gets its
            // own.
            val retainedComponent = RetainedComponent(appComponent)
            RetainedComponentViewModel(retainedComponent, holder) as T
        }
    }
}
