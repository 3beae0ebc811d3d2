/*
 * ComposeErrors subtype that carries one Comparable key.
 */
package app.response;

import app.tasks.ComposeErrors;

public final class SortKey extends ComposeErrors {
    public final Comparable key;

    public SortKey(Comparable comparable) {
        this.key = comparable;
    }
}
