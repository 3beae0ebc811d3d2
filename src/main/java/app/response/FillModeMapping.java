package app.response;

import K3.g_2;

/**
 * Maps g_2 ordinals to switch case numbers; a missing constant leaves that slot at zero.
 */
public abstract class FillModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so every ordinal has a slot, even ones no case names.
        int[] mapping = new int[g_2.values().length];
        try {
            g_2 scale = g_2.FILL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            g_2 scale = g_2.FILL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
