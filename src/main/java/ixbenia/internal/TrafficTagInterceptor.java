/*
 * Tags the calling thread's socket traffic with trafficTag, then passes the request down the
 * OkHttp chain unchanged.
 */
package ixbenia.internal;

import okhttp3.Interceptor;
import okhttp3.Response;

import android.net.TrafficStats;

public final class TrafficTagInterceptor implements Interceptor {
    public int trafficTag;

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        int tag = trafficTag;
        // A tag of 0 or below leaves the thread's current tag untouched.
        if (tag > 0) {
            TrafficStats.setThreadStatsTag(tag);
        }
        return chain.proceed(chain.request());
    }
}
