/*
 * Gives a switch over PaymentProvider two cases by ordinal, ADYEN as 1 and SATISPAY as 2. All
 * other providers index to 0, including any constant absent at runtime.
 */
package app.checkout2;

import com.app.tgtg.model.remote.order.response.PaymentProvider;

public abstract class PaymentProviderRedirectMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PaymentProvider.values().length];
        try {
            mapping[PaymentProvider.ADYEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PaymentProvider.SATISPAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
