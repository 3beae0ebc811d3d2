package app.di;

/**
 * Each get() returns a new cc.i_2 instance and never reuses one.
 */
public final class ObjectProvider implements gc.c_2 {
    @Override
    public final Object get() {
        return new cc.i_2();
    }
}
