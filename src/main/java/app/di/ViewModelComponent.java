/*
 * Component created for one view model instance: it holds the singleton component, that instance's
 * SavedStateHandle, and seventy ProviderFactory objects, factory0 through factory69, each made
 * with the singleton component, this component and its own index. Hilt's view-model factory reads
 * the view-model map from getHiltViewModelMap, which ViewModelKeys.providers builds over this
 * component, and reads an assisted map that is always empty. createFactory is a static helper that
 * builds a PaymentRepository from two singleton-held dependencies.
 */
package app.di;

import app.payment2.PaymentRepository;

import app.remote.api.ApiService;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements the entry point through which Hilt's view-model factory fetches both maps below, as
 * well as the Hilt ViewModelComponent marker.
 */
public final class ViewModelComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {
    /**
     * Read by createFactory and handed to every factory in the constructor.
     */
    public final SingletonComponent singletonComponent;
    /**
     * The SavedStateHandle supplied when this component is created; it is final, so it stays the
     * same for the life of this component.
     */
    public final SavedStateHandle lifecycleOwner;
    /**
     * The number in each factory field name equals the index passed to its ProviderFactory, 0
     * through 69: seventy factories, the same count as the keys listed in ActivityComponent.a().
     */
    public final ProviderFactory factory0;
    public final ProviderFactory factory1;
    public final ProviderFactory factory2;
    public final ProviderFactory factory3;
    public final ProviderFactory factory4;
    public final ProviderFactory factory5;
    public final ProviderFactory factory6;
    public final ProviderFactory factory7;
    public final ProviderFactory factory8;
    public final ProviderFactory factory9;
    public final ProviderFactory factory10;
    public final ProviderFactory factory11;
    public final ProviderFactory factory12;
    public final ProviderFactory factory13;
    public final ProviderFactory factory14;
    public final ProviderFactory factory15;
    public final ProviderFactory factory16;
    public final ProviderFactory factory17;
    public final ProviderFactory factory18;
    public final ProviderFactory factory19;
    public final ProviderFactory factory20;
    public final ProviderFactory factory21;
    public final ProviderFactory factory22;
    public final ProviderFactory factory23;
    public final ProviderFactory factory24;
    public final ProviderFactory factory25;
    public final ProviderFactory factory26;
    public final ProviderFactory factory27;
    public final ProviderFactory factory28;
    public final ProviderFactory factory29;
    public final ProviderFactory factory30;
    public final ProviderFactory factory31;
    public final ProviderFactory factory32;
    public final ProviderFactory factory33;
    public final ProviderFactory factory34;
    public final ProviderFactory factory35;
    public final ProviderFactory factory36;
    public final ProviderFactory factory37;
    public final ProviderFactory factory38;
    public final ProviderFactory factory39;
    public final ProviderFactory factory40;
    public final ProviderFactory factory41;
    public final ProviderFactory factory42;
    public final ProviderFactory factory43;
    public final ProviderFactory factory44;
    public final ProviderFactory factory45;
    public final ProviderFactory factory46;
    public final ProviderFactory factory47;
    public final ProviderFactory factory48;
    public final ProviderFactory factory49;
    public final ProviderFactory factory50;
    public final ProviderFactory factory51;
    public final ProviderFactory factory52;
    public final ProviderFactory factory53;
    public final ProviderFactory factory54;
    public final ProviderFactory factory55;
    public final ProviderFactory factory56;
    public final ProviderFactory factory57;
    public final ProviderFactory factory58;
    public final ProviderFactory factory59;
    public final ProviderFactory factory60;
    public final ProviderFactory factory61;
    public final ProviderFactory factory62;
    public final ProviderFactory factory63;
    public final ProviderFactory factory64;
    public final ProviderFactory factory65;
    public final ProviderFactory factory66;
    public final ProviderFactory factory67;
    public final ProviderFactory factory68;
    public final ProviderFactory factory69;

    // One provider per view model, told apart by its index
    public ViewModelComponent(SingletonComponent singletonComponent, ScopeComponent scopeComponent, SavedStateHandle lifecycleOwner) {
        // Both fields are assigned before any factory is created, so each factory already sees
        // them set when it receives this.
        this.singletonComponent = singletonComponent;
        this.lifecycleOwner = lifecycleOwner;
        // this is handed out before the constructor ends: factory fields after the one being built
        // are still null at that point, so a factory must not read them while it is being
        // constructed.
        this.factory0 = new ProviderFactory(singletonComponent, this, 0);
        this.factory1 = new ProviderFactory(singletonComponent, this, 1);
        this.factory2 = new ProviderFactory(singletonComponent, this, 2);
        this.factory3 = new ProviderFactory(singletonComponent, this, 3);
        this.factory4 = new ProviderFactory(singletonComponent, this, 4);
        this.factory5 = new ProviderFactory(singletonComponent, this, 5);
        this.factory6 = new ProviderFactory(singletonComponent, this, 6);
        this.factory7 = new ProviderFactory(singletonComponent, this, 7);
        this.factory8 = new ProviderFactory(singletonComponent, this, 8);
        this.factory9 = new ProviderFactory(singletonComponent, this, 9);
        this.factory10 = new ProviderFactory(singletonComponent, this, 10);
        this.factory11 = new ProviderFactory(singletonComponent, this, 11);
        this.factory12 = new ProviderFactory(singletonComponent, this, 12);
        this.factory13 = new ProviderFactory(singletonComponent, this, 13);
        this.factory14 = new ProviderFactory(singletonComponent, this, 14);
        this.factory15 = new ProviderFactory(singletonComponent, this, 15);
        this.factory16 = new ProviderFactory(singletonComponent, this, 16);
        this.factory17 = new ProviderFactory(singletonComponent, this, 17);
        this.factory18 = new ProviderFactory(singletonComponent, this, 18);
        this.factory19 = new ProviderFactory(singletonComponent, this, 19);
        this.factory20 = new ProviderFactory(singletonComponent, this, 20);
        this.factory21 = new ProviderFactory(singletonComponent, this, 21);
        this.factory22 = new ProviderFactory(singletonComponent, this, 22);
        this.factory23 = new ProviderFactory(singletonComponent, this, 23);
        this.factory24 = new ProviderFactory(singletonComponent, this, 24);
        this.factory25 = new ProviderFactory(singletonComponent, this, 25);
        this.factory26 = new ProviderFactory(singletonComponent, this, 26);
        this.factory27 = new ProviderFactory(singletonComponent, this, 27);
        this.factory28 = new ProviderFactory(singletonComponent, this, 28);
        this.factory29 = new ProviderFactory(singletonComponent, this, 29);
        this.factory30 = new ProviderFactory(singletonComponent, this, 30);
        this.factory31 = new ProviderFactory(singletonComponent, this, 31);
        this.factory32 = new ProviderFactory(singletonComponent, this, 32);
        this.factory33 = new ProviderFactory(singletonComponent, this, 33);
        this.factory34 = new ProviderFactory(singletonComponent, this, 34);
        this.factory35 = new ProviderFactory(singletonComponent, this, 35);
        this.factory36 = new ProviderFactory(singletonComponent, this, 36);
        this.factory37 = new ProviderFactory(singletonComponent, this, 37);
        this.factory38 = new ProviderFactory(singletonComponent, this, 38);
        this.factory39 = new ProviderFactory(singletonComponent, this, 39);
        this.factory40 = new ProviderFactory(singletonComponent, this, 40);
        this.factory41 = new ProviderFactory(singletonComponent, this, 41);
        this.factory42 = new ProviderFactory(singletonComponent, this, 42);
        this.factory43 = new ProviderFactory(singletonComponent, this, 43);
        this.factory44 = new ProviderFactory(singletonComponent, this, 44);
        this.factory45 = new ProviderFactory(singletonComponent, this, 45);
        this.factory46 = new ProviderFactory(singletonComponent, this, 46);
        this.factory47 = new ProviderFactory(singletonComponent, this, 47);
        this.factory48 = new ProviderFactory(singletonComponent, this, 48);
        this.factory49 = new ProviderFactory(singletonComponent, this, 49);
        this.factory50 = new ProviderFactory(singletonComponent, this, 50);
        this.factory51 = new ProviderFactory(singletonComponent, this, 51);
        this.factory52 = new ProviderFactory(singletonComponent, this, 52);
        this.factory53 = new ProviderFactory(singletonComponent, this, 53);
        this.factory54 = new ProviderFactory(singletonComponent, this, 54);
        this.factory55 = new ProviderFactory(singletonComponent, this, 55);
        this.factory56 = new ProviderFactory(singletonComponent, this, 56);
        this.factory57 = new ProviderFactory(singletonComponent, this, 57);
        this.factory58 = new ProviderFactory(singletonComponent, this, 58);
        this.factory59 = new ProviderFactory(singletonComponent, this, 59);
        this.factory60 = new ProviderFactory(singletonComponent, this, 60);
        this.factory61 = new ProviderFactory(singletonComponent, this, 61);
        this.factory62 = new ProviderFactory(singletonComponent, this, 62);
        this.factory63 = new ProviderFactory(singletonComponent, this, 63);
        this.factory64 = new ProviderFactory(singletonComponent, this, 64);
        this.factory65 = new ProviderFactory(singletonComponent, this, 65);
        this.factory66 = new ProviderFactory(singletonComponent, this, 66);
        this.factory67 = new ProviderFactory(singletonComponent, this, 67);
        this.factory68 = new ProviderFactory(singletonComponent, this, 68);
        // Index 69 is the highest; the indexes run from 0 with no gaps and no repeats.
        this.factory69 = new ProviderFactory(singletonComponent, this, 69);
    }

    /**
     * Static, so it takes the component as a parameter; each call makes a new PaymentRepository
     * from the payment data source and the API service, both reached through the component's
     * singleton component.
     */
    public static PaymentRepository createFactory(ViewModelComponent viewModelComponent) {
        SingletonComponent singletonComponent;
        // The local is assigned inside the first argument so the second can reuse it;
        // left-to-right argument evaluation guarantees it is set first. The cast throws
        // ClassCastException if apiServiceProvider yields something other than an ApiService.
        return new PaymentRepository(SingletonComponent.paymentDataSource(singletonComponent = viewModelComponent.singletonComponent), (ApiService) singletonComponent.apiServiceProvider.get());
    }

    /**
     * The provider of each view model class this component creates, built over the factory of
     * that class's index.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Passing this gives ViewModelKeys.providers the factories and SavedStateHandle held in
        // this component's public fields.
        return ViewModelKeys.providers(this);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here is created through an assisted factory, so the assisted map is the
        // immutable empty map from Collections, and any put on it throws
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
