package app.pair;

import ui.BaseFragment2;
import ui.MainViewModel;

/**
 * Holds a fragment and a MainViewModel together; both references are final.
 */
public final class ServicePair {

    public final BaseFragment2 first;
    public final MainViewModel second;

    public ServicePair(BaseFragment2 first, MainViewModel second) {
        this.first = first;
        this.second = second;
    }

}
