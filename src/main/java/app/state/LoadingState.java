package app.state;

/**
 * Singleton load state for the loading case: all LoadingState instances compare equal, share one
 * fixed hash, and print as Loading.
 */
public final class LoadingState extends app.discover.DiscoverLoadState {

    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 1554658947;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
