/*
 * Pairs a ServiceProvider with an int so both travel as one WorkerAssistedFactory.
 */
package app.di;

public final class ParamHolder implements app.work.WorkerAssistedFactory {
    public final int value;
    public final ServiceProvider holder;

    public ParamHolder(ServiceProvider holder, int value) {
        this.value = value;
        this.holder = holder;
    }
}
