package app.checkout2;

import com.app.tgtg.model.remote.item.response.ItemType;

/**
 * Lookup table from ItemType ordinal to switch case: MANUFACTURER is 1, CHARITY is 2, and every
 * other item type stays 0, landing in the default branch.
 */
public abstract class ItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[ItemType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.CHARITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
