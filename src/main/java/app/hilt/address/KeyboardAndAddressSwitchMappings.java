/*
 * Builds four switch lookup tables in one static initialiser. Two are indexed by ordinal: seven
 * AddressField constants and four ServerKeyboardTypes constants. The other two, for AddressCountry
 * and TextCapitalization, are filled by fixed positions instead of ordinal lookups. Each table
 * maps a position to a case number starting at 1, with 0 for anything not listed, and each field
 * is assigned as soon as its table is complete.
 */
package app.hilt.address;

import com.app.tgtg.model.remote.ServerKeyboardTypes;
import com.app.tgtg.model.remote.user.response.AddressField;

public abstract class KeyboardAndAddressSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Only seven fields are numbered here; for example HOUSE_NUMBER_ADDITION gets 5, while
        // HOUSE_NUMBER, EMAIL and the phone fields stay 0 and fall to a switch's default path.
        int[] iArr = new int[AddressField.values().length];
        try {
            iArr[AddressField.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AddressField.ADDRESS_LINE1.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[AddressField.ADDRESS_LINE2.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[AddressField.STREET_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[AddressField.HOUSE_NUMBER_ADDITION.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[AddressField.CITY.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[AddressField.STATE.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Example: ONLY_DIGITS maps to 2 and ALL_CAPS to 4; any other keyboard type reads 0.
        int[] iArr2 = new int[ServerKeyboardTypes.values().length];
        try {
            iArr2[ServerKeyboardTypes.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr2[ServerKeyboardTypes.ONLY_DIGITS.ordinal()] = 2;
        } catch (NoSuchFieldError e9) {
        }
        try {
            iArr2[ServerKeyboardTypes.EMAIL_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr2[ServerKeyboardTypes.ALL_CAPS.ordinal()] = 4;
        } catch (NoSuchFieldError e11) {
        }
        $EnumSwitchMapping$1 = iArr2;
        // Indices here are fixed positions rather than ordinals, so the numbering follows
        // AddressCountry's declaration order. Position 0 gets 1, position 2 gets 2, position 1
        // gets 3, and positions 3 to 6 get 6, 7, 5 and 4. The enum needs at least seven constants:
        // an index past its length throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch.
        int[] iArr3 = new int[AddressCountry.values().length];
        try {
            AddressCountry country = AddressCountry.DK;
            iArr3[0] = 1;
        } catch (NoSuchFieldError e12) {
        }
        try {
            AddressCountry country = AddressCountry.DK;
            iArr3[2] = 2;
        } catch (NoSuchFieldError e13) {
        }
        try {
            AddressCountry country = AddressCountry.DK;
            iArr3[1] = 3;
        } catch (NoSuchFieldError e14) {
        }
        try {
            AddressCountry country = AddressCountry.DK;
            iArr3[6] = 4;
        } catch (NoSuchFieldError e15) {
        }
        try {
            AddressCountry country = AddressCountry.DK;
            iArr3[5] = 5;
        } catch (NoSuchFieldError e16) {
        }
        try {
            AddressCountry country = AddressCountry.DK;
            iArr3[3] = 6;
        } catch (NoSuchFieldError e17) {
        }
        try {
            AddressCountry country = AddressCountry.DK;
            iArr3[4] = 7;
        } catch (NoSuchFieldError e18) {
        }
        $EnumSwitchMapping$2 = iArr3;
        // Positions 0 to 6 map to 1 to 7 in order, so each case number is the position plus one.
        // As above, TextCapitalization must have at least seven constants for the initialiser to
        // finish.
        int[] iArr4 = new int[TextCapitalization.values().length];
        try {
            TextCapitalization capitalization = TextCapitalization.TextCapSentences;
            iArr4[0] = 1;
        } catch (NoSuchFieldError e19) {
        }
        try {
            TextCapitalization capitalization = TextCapitalization.TextCapSentences;
            iArr4[1] = 2;
        } catch (NoSuchFieldError e20) {
        }
        try {
            TextCapitalization capitalization = TextCapitalization.TextCapSentences;
            iArr4[2] = 3;
        } catch (NoSuchFieldError e21) {
        }
        try {
            TextCapitalization capitalization = TextCapitalization.TextCapSentences;
            iArr4[3] = 4;
        } catch (NoSuchFieldError e22) {
        }
        try {
            TextCapitalization capitalization = TextCapitalization.TextCapSentences;
            iArr4[4] = 5;
        } catch (NoSuchFieldError e23) {
        }
        try {
            TextCapitalization capitalization = TextCapitalization.TextCapSentences;
            iArr4[5] = 6;
        } catch (NoSuchFieldError e24) {
        }
        try {
            TextCapitalization capitalization = TextCapitalization.TextCapSentences;
            iArr4[6] = 7;
        } catch (NoSuchFieldError e25) {
        }
        $EnumSwitchMapping$3 = iArr4;
    }
}
