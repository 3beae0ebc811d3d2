/*
 * Lookup table that turns an OrderInfoState ordinal into a switch case number, filled once when
 * the class loads.
 */
package app.checkout2;

import com.app.tgtg.model.remote.order.OrderInfo;

public abstract class OrderInfoStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderInfo.OrderInfoState.values().length];
        // Case numbers in the order assigned below: RESERVED 1, PAID 2, REDEEMED 3, ABORTED 4,
        // USER_ABORTED 5, CANCELLED 6. Unlisted states read 0, and a constant missing at runtime
        // also leaves 0 through the NoSuchFieldError catch.
        try {
            mapping[OrderInfo.OrderInfoState.RESERVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderInfo.OrderInfoState.PAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderInfo.OrderInfoState.REDEEMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderInfo.OrderInfoState.ABORTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderInfo.OrderInfoState.USER_ABORTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderInfo.OrderInfoState.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
