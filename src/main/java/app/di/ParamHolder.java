package app.di;

/**
 * Pairs an int value with the ServiceProvider it belongs to. Both fields are fixed at
 * construction.
 */
public final class ParamHolder implements X1.b_2 {
    public final int value;
    public final ServiceProvider holder;

    public ParamHolder(ServiceProvider holder, int value) {
        this.value = value;
        this.holder = holder;
    }
}
