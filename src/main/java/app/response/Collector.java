/*
 * Contract for producing a result through one suspending collect call.
 */
package app.response;

import kotlin.coroutines.Continuation;

public interface Collector {
    Object collect(Continuation continuation);
}
