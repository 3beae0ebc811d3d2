/*
 * Wraps the singleton component so it can be passed as an ItemHolder; it only stores that one
 * reference.
 */
package app.di;

import app.items.ItemHolder;

public final class SingletonHolder implements ItemHolder, dagger.hilt.internal.GeneratedComponent {
    public final SingletonComponent singletonComponent;

    public SingletonHolder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
