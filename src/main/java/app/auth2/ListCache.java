/*
 * One shared, mutable holder of a list and a timestamp, reached through INSTANCE.
 */
package app.auth2;

import java.util.List;

public final class ListCache {

    public static final ListCache INSTANCE = new ListCache();
    public long timestamp;

    public List items;
}
