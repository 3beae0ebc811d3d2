/*
 * One shared b_2 built at class load from false, a fixed int and OrderRecord.h.
 */
package app.style;

import b0.b_2;

public abstract class PrimaryStyle {
    public static final b_2 style;

    static {
        OrderRecord orderRecord = OrderRecord.h;
        style = new b_2(false, -130843003, orderRecord);
    }
}
