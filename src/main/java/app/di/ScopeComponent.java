package app.di;

/**
 * Holds the singleton component plus one object provider created per scope instance.
 */
public final class ScopeComponent implements Zb.a_2, dc.a_2, dc.e_2, fc.a_2 {
    public final ScopeComponent self = this;
    public final SingletonComponent singletonComponent;
    public final gc.c_2 objectProvider;

    public ScopeComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Built once per ScopeComponent, so each scope has its own provider wrapper.
        objectProvider = gc.a_2.a(new ObjectProvider());
    }
}
