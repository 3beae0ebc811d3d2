/*
 * Builds two ordinal-to-case tables for switches, one over PaymentProvider and one over
 * PaymentType, both filled by a single static initializer on first class load. Each slot a switch
 * reads holds the case number assigned below, or 0 when the constant is not listed or is missing
 * at runtime.
 */
package app.checkout2;

import com.app.tgtg.model.remote.order.response.PaymentProvider;
import com.app.tgtg.model.remote.payment.PaymentType;

public abstract class ProviderAndPaymentTypeMapping {
    /**
     * PaymentProvider ordinals: ADYEN is 1, VOUCHER 2, CHARITY 3, SATISPAY 4.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * PaymentType ordinals run 1 to 11, from CREDITCARD through BLIK. CASH_APP_PAY is not assigned
     * here, so its slot stays 0 and a switch using this table sends it to the default branch.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] providerMapping = new int[PaymentProvider.values().length];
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
        $EnumSwitchMapping$1 = typeMapping;
    }
}
