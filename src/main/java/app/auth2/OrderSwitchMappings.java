/*
 * Builds two lookup tables that turn an OrderType or a BriefOrderChangeState ordinal into a small
 * case number, so that a switch can branch on those enums by that number. Each table is filled
 * once in the static initializer and is indexed by ordinal().
 */
package app.auth2;

import com.app.tgtg.model.remote.brief.BriefOrderChangeState;
import com.app.tgtg.model.remote.order.OrderType;

public abstract class OrderSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the enum's current number of constants, so any constant not listed below keeps
        // 0; a new OrderType, for example, would map to 0 and fall outside cases 1 to 5.
        int[] iArr = new int[OrderType.values().length];
        try {
            // Each assignment sits in its own try, so a constant that is missing at run time only
            // leaves its slot at 0 instead of failing the whole class load; for example, CHARITY
            // maps to 3.
            iArr[OrderType.MAGICBAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OrderType.MANUFACTURER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OrderType.CHARITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OrderType.FLASH_SALES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OrderType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[BriefOrderChangeState.values().length];
        try {
            iArr2[BriefOrderChangeState.NO_CHANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[BriefOrderChangeState.TIME_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[BriefOrderChangeState.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[BriefOrderChangeState.DELEGATE_ACCEPTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[BriefOrderChangeState.DELEGATED_RETURNED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[BriefOrderChangeState.DELEGATED_CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[BriefOrderChangeState.DELEGATED_TIME_RETURNED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[BriefOrderChangeState.DELEGATED_FULFILLED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = iArr2;
    }
}
