/*
 * Builds a table from PackagingOptions ordinal to a case number from 1 to 3, for switches over
 * that enum. Unlisted constants keep 0, and a constant that is missing at run time is skipped by
 * its catch.
 */
package app.itemview;

import com.app.tgtg.model.remote.item.response.PackagingOptions;

public abstract class PackagingOptionsMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[PackagingOptions.values().length];
        try {
            iArr[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
