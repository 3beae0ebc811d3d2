package app.response;

/**
 * Pairs an enabled flag with a maximum count.
 */
public final class Limits {
    public static final Limits DEFAULT;
    public final boolean enabled;
    public final int maxCount;

    static {
        boolean z = false;
        // The default is disabled with a count of zero.
        DEFAULT = new Limits(z, z ? 1 : 0);
    }

    public Limits(boolean z, int i) {
        this.enabled = z;
        this.maxCount = i;
    }
}
