/*
 * Keeps one cache object per API key for the whole process. Each object holds a cookie and a user
 * agent string, both starting empty, along with default shared preferences and a single-thread
 * executor.
 */
package ixbenia.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.dialogs.DispatchRunnable;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SdkInstanceCache {
    public static final HashMap<String, SdkInstanceCache> instances = new HashMap();
    public String cachedCookie = "";
    public String cachedUserAgent = "";
    public final ExecutorService executor;
    public final SharedPreferences preferences;

    public SdkInstanceCache(Context context) {
        // The scheduler is held only by its repeating task, and each new instance starts one more
        // DispatchRunnable on its own scheduler.
        ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
        this.executor = Executors.newSingleThreadExecutor();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs once a minute, starting one minute from now.
        scheduledExecutor.scheduleWithFixedDelay(new DispatchRunnable(this, 17), 1, 1, TimeUnit.MINUTES);
    }

    /**
     * Creates an instance on the first call for an apiKey and returns that same instance
     * afterwards, ignoring the context of later calls. The method lock and the inner block both
     * lock the class object.
     */
    public static synchronized SdkInstanceCache getInstance(Context context, String apiKey) {
        SdkInstanceCache sdkInstanceCache;
        synchronized (SdkInstanceCache.class) {
            HashMap<String, SdkInstanceCache> map = instances;
            if (!map.containsKey(apiKey)) {
                map.put(apiKey, new SdkInstanceCache(context));
            }
            sdkInstanceCache = instances.get(apiKey);
        }
        return sdkInstanceCache;
    }
}
