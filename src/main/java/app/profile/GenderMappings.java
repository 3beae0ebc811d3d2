/*
 * Lookup table for switches over UserGender, indexed by ordinal: FEMALE maps to 1, MALE to 2, and
 * any other constant to 0.
 */
package app.profile;

import com.app.tgtg.model.remote.user.requests.UserGender;

public abstract class GenderMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each slot is filled in its own try, so a constant missing at runtime leaves only its own
        // slot at 0.
        int[] is = new int[UserGender.values().length];
        try {
            is[UserGender.FEMALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserGender.MALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
