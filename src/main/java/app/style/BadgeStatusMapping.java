/*
 * Table from BadgeUserStatus ordinal to switch case, where ACCOMPLISHED gives 1, IN_PROGRESS gives
 * 2 and any other constant gives 0. A constant missing at run time is skipped through the caught
 * NoSuchFieldError.
 */
package app.style;

import com.app.tgtg.model.remote.badge.BadgeUserStatus;

public abstract class BadgeStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BadgeUserStatus.values().length];
        try {
            mapping[BadgeUserStatus.ACCOMPLISHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeUserStatus.IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
