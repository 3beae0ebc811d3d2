/*
 * One shared b_2 built at class load from false, a fixed int and OrderRecord.j.
 */
package app.style;

import b0.b_2;

public abstract class TertiaryStyle {
    public static final b_2 style;

    static {
        OrderRecord orderRecord = OrderRecord.j;
        style = new b_2(false, -686099802, orderRecord);
    }
}
