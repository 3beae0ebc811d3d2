/*
 * One shared b_2 built at class load from false, a fixed int and OrderRecord.i.
 */
package app.style;

import b0.b_2;

public abstract class SecondaryStyle {
    public static final b_2 style;

    static {
        OrderRecord orderRecord = OrderRecord.i;
        style = new b_2(false, 1891887878, orderRecord);
    }
}
