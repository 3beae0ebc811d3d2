package app.response;

import coil.size.Scale;

/**
 * Maps Scale ordinals to switch case numbers; a missing constant leaves that slot at zero.
 */
public abstract class FillModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so every ordinal has a slot, even ones no case names.
        int[] mapping = new int[Scale.values().length];
        try {
            Scale scale = Scale.FILL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Scale scale = Scale.FILL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
