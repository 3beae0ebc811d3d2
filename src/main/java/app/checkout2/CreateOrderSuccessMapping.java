/*
 * Maps CreateOrderState ordinals to switch case numbers: SUCCESS is 1 and all other states read 0,
 * so a switch over it separates success from everything else.
 */
package app.checkout2;

import com.app.tgtg.model.remote.order.response.CreateOrderResponse;

public abstract class CreateOrderSuccessMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CreateOrderResponse.CreateOrderState.values().length];
        try {
            mapping[CreateOrderResponse.CreateOrderState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
