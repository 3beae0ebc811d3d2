/*
 * Three shared b_2 values built once at class load. Each is built from false, a fixed int and the
 * matching h, i or j instance of ItemChangedCallback.
 */
package app.style;

import b0.b_2;

public abstract class ButtonStyles {
    public static final b_2 primary;
    public static final b_2 secondary;
    public static final b_2 tertiary;

    static {
        ItemChangedCallback primaryStyle = ItemChangedCallback.h;
        primary = new b_2(false, 1497892092, primaryStyle);
        ItemChangedCallback secondaryStyle = ItemChangedCallback.i;
        secondary = new b_2(false, 63904189, secondaryStyle);
        ItemChangedCallback tertiaryStyle = ItemChangedCallback.j;
        tertiary = new b_2(false, -2072282482, tertiaryStyle);
    }
}
