/*
 * Fills a table indexed by AddressField ordinal when the class loads, assigning case numbers 1
 * through 13 to thirteen constants in the order written. A switch over AddressField can then
 * branch on small integers, and unlisted constants read as 0.
 */
package app.hilt.address;

import com.app.tgtg.model.remote.user.response.AddressField;

public abstract class AddressFieldSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // One slot per enum constant, so later lookups by ordinal stay in range.
        int[] iArr = new int[AddressField.values().length];
        // Each assignment sits in its own try, so a constant absent from the enum at run time only
        // leaves its own slot at 0 instead of aborting initialisation.
        try {
            iArr[AddressField.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AddressField.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[AddressField.PHONE_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[AddressField.PHONE_COUNTRY_CODE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[AddressField.ADDRESS_LINE1.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[AddressField.ADDRESS_LINE2.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[AddressField.STREET_NAME.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[AddressField.HOUSE_NUMBER.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr[AddressField.HOUSE_NUMBER_ADDITION.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            // Example: CITY maps to 10 and POSTAL_CODE to 11 here, the reverse of
            // AddressFieldShortSwitchMapping; COUNTRY_CODE is 12 and STATE is 13.
            iArr[AddressField.CITY.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[AddressField.POSTAL_CODE.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr[AddressField.COUNTRY_CODE.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            iArr[AddressField.STATE.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
