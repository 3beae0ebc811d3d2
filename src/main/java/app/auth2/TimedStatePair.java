package app.auth2;

/**
 * Pairs the repository with a flow. Both fields are fixed at construction.
 */
public final class TimedStatePair {

    public final Fc.g_2 flow;

    public final LocationManager repository;

    public TimedStatePair(LocationManager repository, Fc.h_2 flow) {
        this.repository = repository;
        this.flow = flow;
    }
}
