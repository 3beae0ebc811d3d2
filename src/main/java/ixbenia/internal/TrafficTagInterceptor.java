package ixbenia.internal;

import ad.L_2;
import ad.x_2;
import ad.y_2;

import android.net.TrafficStats;

/**
 * Tags this thread's network traffic for TrafficStats, then passes the request on down the chain
 * unchanged.
 */
public final class TrafficTagInterceptor implements y_2 {
    public int trafficTag;

    @Override // ad.y_2
    public final L_2 intercept(x_2 chain) {
        int tag = trafficTag;
        // Zero or a negative tag leaves the thread's current stats tag as it is.
        if (tag > 0) {
            TrafficStats.setThreadStatsTag(tag);
        }
        return ((fd.g_2) chain).b(((fd.g_2) chain).e);
    }
}
