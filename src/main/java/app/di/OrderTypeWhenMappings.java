/*
 * Lookup table that turns an OrderType into a switch case number by ordinal: MANUFACTURER 1,
 * MAGICBAG 2, FLASH_SALES 3, CHARITY 4, any other constant 0.
 */
package app.di;

import com.app.tgtg.model.remote.order.OrderType;

public abstract class OrderTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[OrderType.values().length];
        // A constant absent from the runtime enum throws NoSuchFieldError; catching it leaves that
        // slot at 0 instead of failing class initialization.
        try {
            is[OrderType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrderType.MAGICBAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrderType.FLASH_SALES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrderType.CHARITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
