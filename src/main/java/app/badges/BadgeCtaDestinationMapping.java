/*
 * Maps each BadgeCTADestination ordinal to a case number, 1 for DISCOVER up to 5 for MAGIC_PARCEL,
 * so that a switch can branch on plain ints.
 */
package app.badges;

import com.app.tgtg.model.remote.badge.BadgeCTADestination;

public abstract class BadgeCtaDestinationMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values(), so every constant has a slot. Unlisted constants keep 0, and a
        // listed constant missing at run time is caught, leaving its slot at 0.
        int[] mapping = new int[BadgeCTADestination.values().length];
        try {
            mapping[BadgeCTADestination.DISCOVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.NOTIFICATION_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.ORDER_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.ADD_TO_FAVORITES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeCTADestination.MAGIC_PARCEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
