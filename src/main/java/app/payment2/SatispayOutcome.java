/*
 * An Outcome case that wraps a SatispayPayload, set once when the object is built.
 */
package app.payment2;

import com.app.tgtg.model.remote.payment.SatispayPayload;

public final class SatispayOutcome extends Outcome {

    public final SatispayPayload payload;

    public SatispayOutcome(SatispayPayload payload) {
        this.payload = payload;
    }

}
