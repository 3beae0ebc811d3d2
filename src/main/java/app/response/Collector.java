package app.response;

import mc.Continuation;

/**
 * Produces a result through a suspending call driven by the given continuation.
 */
public interface Collector {
    Object collect(Continuation continuation);
}
