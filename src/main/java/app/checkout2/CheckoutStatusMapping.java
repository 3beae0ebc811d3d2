/*
 * Builds three static lookup tables, one each for payment provider, payment type and payment
 * status, that turn an enum constant's ordinal into a small case number for a switch. Each array
 * is sized to its enum's values() count and filled once, when the class is first loaded. Constants
 * not listed keep the int default of 0. A switch reads table[constant.ordinal()] and branches on
 * 1, 2, 3 and so on, so the numbers here must stay in step with the cases of the switch that reads
 * them.
 */
package app.checkout2;

import com.app.tgtg.model.remote.order.PaymentStatus;
import com.app.tgtg.model.remote.order.response.PaymentProvider;
import com.app.tgtg.model.remote.payment.PaymentType;

public abstract class CheckoutStatusMapping {
    /**
     * Indexed by PaymentProvider ordinal: ADYEN is 1, VOUCHER 2, CHARITY 3, SATISPAY 4, and any
     * other provider reads 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by PaymentType ordinal, running 1 to 12 from CREDITCARD through CASH_APP_PAY; any
     * other type reads 0.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Indexed by PaymentStatus ordinal, running 1 to 7 from REAUTHORIZATION_REQUIRED through
     * USER_ABORTED.
     */
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] providerMapping = new int[PaymentProvider.values().length];
        // If the constant is absent from the enum at runtime, the reference throws
        // NoSuchFieldError. Catching it leaves that slot at 0, so class loading still succeeds and
        // the switch takes its default branch.
        try {
            providerMapping[PaymentProvider.ADYEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[PaymentProvider.VOUCHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[PaymentProvider.CHARITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[PaymentProvider.SATISPAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = providerMapping;
        int[] typeMapping = new int[PaymentType.values().length];
        try {
            typeMapping[PaymentType.CREDITCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.GOOGLEPAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.BCMCCARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.IDEAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.BCMCMOBILE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.PAYPAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.SOFORT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.VIPPS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.TWINT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.MBWAY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.BLIK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[PaymentType.CASH_APP_PAY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = typeMapping;
        int[] statusMapping = new int[PaymentStatus.values().length];
        try {
            statusMapping[PaymentStatus.REAUTHORIZATION_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[PaymentStatus.CAPTURED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[PaymentStatus.AUTHORIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[PaymentStatus.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[PaymentStatus.ABORTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[PaymentStatus.USER_ABORTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = statusMapping;
    }
}
