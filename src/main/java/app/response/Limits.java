/*
 * Holds an enabled flag and a maximum count.
 */
package app.response;

public final class Limits {
    public static final Limits DEFAULT;
    public final boolean enabled;
    public final int maxCount;

    static {
        // Because enabled is false, DEFAULT gets maxCount 0.
        boolean enabled = false;
        DEFAULT = new Limits(enabled, enabled ? 1 : 0);
    }

    public Limits(boolean enabled, int maxCount) {
        this.enabled = enabled;
        this.maxCount = maxCount;
    }
}
