/*
 * Lookup table that gives CreateOrderState.SUCCESS the case number 1 for a switch; every other
 * state's slot stays 0 and falls to that switch's default branch.
 */
package app.checkout2;

import com.app.tgtg.model.remote.order.response.CreateOrderResponse;

public abstract class CreateOrderStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CreateOrderResponse.CreateOrderState.values().length];
        try {
            mapping[CreateOrderResponse.CreateOrderState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
