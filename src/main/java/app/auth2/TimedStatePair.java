/*
 * Immutable pair of a LocationManager and a Flow, both set once by the constructor.
 */
package app.auth2;

public final class TimedStatePair {

    public final kotlinx.coroutines.flow.Flow flow;

    public final LocationManager repository;

    public TimedStatePair(LocationManager repository, kotlinx.coroutines.flow.Flow flow) {
        this.repository = repository;
        this.flow = flow;
    }
}
