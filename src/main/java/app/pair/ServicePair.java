/*
 * Immutable holder that pairs a BaseFragment2 with a HomeViewModel in two public final fields.
 */
package app.pair;

import ui.BaseFragment2;
import app.home.HomeViewModel;

public final class ServicePair {

    public final BaseFragment2 first;
    public final HomeViewModel second;

    public ServicePair(BaseFragment2 first, HomeViewModel second) {
        this.first = first;
        this.second = second;
    }

}
