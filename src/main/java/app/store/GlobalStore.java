/*
 * Creates one shared b0.b_2 at class load from GlobalStoreLambda.INSTANCE.
 */
package app.store;

public abstract class GlobalStore {
    public static final b0.b_2 content;

    static {
        GlobalStoreLambda lambda = GlobalStoreLambda.INSTANCE;
        content = new b0.b_2(false, -2089756977, lambda);
    }
}
