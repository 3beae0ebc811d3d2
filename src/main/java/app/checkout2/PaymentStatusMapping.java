/*
 * Gives a switch over PaymentStatus two cases by ordinal, CAPTURED as 1 and AUTHORIZED as 2. Every
 * other status, or one missing at runtime, indexes to 0.
 */
package app.checkout2;

import com.app.tgtg.model.remote.order.PaymentStatus;

public abstract class PaymentStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PaymentStatus.values().length];
        try {
            mapping[PaymentStatus.CAPTURED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PaymentStatus.AUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
