/*
 * Singleton load state for the error case: all ErrorState instances compare equal, share one fixed
 * hash, and print as Error.
 */
package app.state;

public final class ErrorState extends app.discover.DiscoverLoadState {

    public static final ErrorState INSTANCE = new ErrorState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1989096177;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
