/*
 * Builds a lookup table once, at class initialisation, for switch statements over AddressField.
 * The table is indexed by AddressField ordinal and gives each of 13 listed constants a case number
 * from 1 to 13 in the order written. Any constant not listed keeps 0.
 */
package app.hilt.address;

import com.app.tgtg.model.remote.user.response.AddressField;

public abstract class AddressFieldShortSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the whole enum, so an ordinal lookup stays in range even if AddressField has
        // more constants than are listed.
        int[] iArr = new int[AddressField.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed; the rest of
        // the table still builds and that slot stays 0.
        try {
            iArr[AddressField.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AddressField.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            // Here PHONE_COUNTRY_CODE precedes PHONE_NUMBER and POSTAL_CODE precedes CITY, so the
            // numbers differ from AddressFieldSwitchMapping and the two tables are not
            // interchangeable.
            iArr[AddressField.PHONE_COUNTRY_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[AddressField.PHONE_NUMBER.ordinal()] = 4;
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
            iArr[AddressField.POSTAL_CODE.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[AddressField.CITY.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr[AddressField.STATE.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            iArr[AddressField.COUNTRY_CODE.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
