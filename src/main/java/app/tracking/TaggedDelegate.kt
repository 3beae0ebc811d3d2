/*
 * Implements many unrelated callback interfaces in one class: each constructor fixes kind and
 * usually sets delegate, and each method casts delegate to the type it needs, so a method works
 * only while delegate holds that type. Several methods treat delegate as a HashMap keyed by
 * AccessTokenAppIdPair and share the instance monitor through @Synchronized; addEvents fills that
 * map by calling getOrCreateCallback. Breadcrumbs flow from registerBreadcrumbHandler, which
 * stores the handler, to onEvent, which serializes with eventToJson and queues a write task. get
 * and toString branch on kind, and buildComponent wires a provider graph whose last node is
 * another instance of this class.
 */
package app.tracking

import analytics.AnalyticsConfig
import android.content.Context
import android.database.Cursor
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.j0_2
import app.dialogs.MenuBuilder
import app.dialogs.MenuCallback
import app.tasks.ItemViewModel
import app.tasks.PairFactory
import app.telemetry.ResultListener
import app.ui.order.AccessTokenAppIdPair
import app.ui.order.AppEvent
import app.discover.rows.CarouselEntry
import app.info.ItemChangedCallback
import app.browse.BrowseFragment
import app.context.AppContextHolder
import attribution.AttributionLookup
import binder.BinderProxy
import breadcrumbs.BreadcrumbSource
import collection.CompactMap
import com.app.tgtg.activities.main.MainActivity
import com.google.android.gms.internal.measurement.L0_2
import com.google.android.gms.internal.measurement.O1_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.behavior.SwipeDismissBehavior
import component.ComponentHolder
import config.Configuration
import config.ServerZone
import crash.BreadcrumbHandler
import crash.LogWriteTask
import inject.CachedProviders
import inject.ValueProvider
import insets.LoadOnIoBlock
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.HashMap
import androidx.compose.foundation.layout.InsetsListener
import app.util.EventListener
import logging.AnonymousIdProvider
import maps.RemoteDelegate
import measurement.AnalyticsManager
import measurement.ConsentSettings
import measurement.ConsentStatus
import core.DemographicsResetCoroutine
import measurement.FailureResult
import measurement.MeasurementHost
import app.home.TrackingEventSink
import app.discover.rows.DiscoverViewModel
import navigation.NavigationBar
import network.PostConnection
import org.json.JSONException
import org.json.JSONObject
import parcel.ParcelUtils
import receivers.AnalyticsEventReceiver
import sdk.CheckoutViewModel
import app.crashshield.CrashShield
import status.StatusTracker
import target.DelegateTarget
import updates.AppUpdateLauncher
import updates.ContextProvider
import updates.SwitchingProvider
import work.SuccessHandler
import work.Task
import app.tasks.TaskCompletion
import work.TaskContinuation

/**
 * Shared implementation behind several callbacks: [kind] selects the behaviour and
 * [delegate] holds the object that kind works with.
 */
class TaggedDelegate : ResultListener, TrackingEventSink, InsetsListener, MenuCallback, ValueProvider, AnalyticsEventReceiver, BreadcrumbSource, TaskContinuation, SuccessHandler {
    /**
     * Set by the constructor; get branches on 7 and toString on 2, while the other methods ignore
     * it and depend on delegate's runtime type.
     */
    val kind: Int
    /**
     * Untyped target that each method casts; the kind constructor seeds it with a Bundle, null or
     * an empty HashMap, and registerBreadcrumbHandler overwrites it.
     */
    var delegate: Any? = null

    /**
     * For kind 7 reads a two-column cursor into a map with column 0 as key and column 1 as value,
     * a later row with the same key replacing an earlier one; a null or empty cursor yields an
     * empty map. Any other kind forwards to the delegate provider and throws NullPointerException
     * on a null result.
     */
    override fun get(): Any? = when (this.kind) {
        7 -> {
            val targetO1 = this.delegate as O1_2
            var props: Map<*, *>
            val query: Cursor? = targetO1.a.query(targetO1.b, O1_2.i, null, null, null)

            if (query == null) {
                props = Collections.emptyMap<String, String>()
            } else {
                try {
                    val count = query.count
                    if (count == 0) {
                        props = Collections.emptyMap<String, String>()
                    } else {
                        // Sized to the row count up front: above 256 rows a HashMap with load
                        // factor 1.0 so count entries fit without resizing, otherwise a
                        // CompactMap; e.g. 300 rows gives HashMap(300, 1.0f).
                        val result: MutableMap<Any?, Any?> = if (count > 256) HashMap<Any?, Any?>(count, 1.0f) else CompactMap<Any?, Any?>(count)

                        while (query.moveToNext()) {
                            result[query.getString(0)] = query.getString(1)
                        }

                        props = result
                    }
                } finally {
                    // In finally so the cursor is closed even when reading a row throws.
                    query.close()
                }
            }

            props
        }
        else -> (this.delegate as ValueProvider).get() as AppUpdateLauncher?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Stores the handler that onEvent reads back from delegate; while delegate is null onEvent
     * drops every event. Level 3 is Log.DEBUG, so the message appears only when debug logging is
     * enabled for the tag.
     */
    override fun registerBreadcrumbHandler(listener: BreadcrumbHandler) {
        this.delegate = listener
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null as Throwable?)
        }
    }

    /**
     * Grows the passed padding object in place: the bottom inset is added to d, and left and right
     * insets to a (start) and c (end), swapped when layoutDirection is 1
     * (View.LAYOUT_DIRECTION_RTL); b is untouched. E.g. left 10, right 20, a = c = 16:
     * left-to-right gives a 26, c 36, right-to-left gives a 36, c 26. The insets come back
     * unchanged.
     */
    override fun onApplyInsets(view: View, insets: LoadOnIoBlock, initialPadding: j0_2): LoadOnIoBlock {
        initialPadding.d += insets.bottomInset()
        val isRtl = view.layoutDirection == 1
        val startPadding = insets.leftInset()
        val endPadding = insets.rightInset()
        initialPadding.a += if (isRtl) endPadding else startPadding
        initialPadding.c += if (isRtl) startPadding else endPadding
        view.setPaddingRelative(initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d)
        return insets
    }

    /**
     * Ignores the argument and returns an already completed task whose result is true.
     */
    override fun onSuccess(eventQuery: Any?): Task<Boolean> = TaskCompletion.fromResult(true)

    /**
     * Passes all five values unchanged to the AnalyticsManager held in delegate.
     */
    override fun onRequestComplete(event: String?, paramsJson: Int, message: Throwable?, payload: ByteArray?, extras: Map<*, *>?) {
        (this.delegate as AnalyticsManager).handleRequestComplete(event, paramsJson, message, payload, extras)
    }

    override fun onStatusChanged(i: Int) {
        (this.delegate as StatusTracker).onStatusChanged(i)
    }

    override fun onComplete() {
        (this.delegate as StatusTracker).onComplete()
    }

    /**
     * Returns true with no further handling when a reselect listener exists and the tapped item is
     * already the selected one; otherwise gives the item to the selected-item listener, if any,
     * and returns false.
     */
    override fun onMenuItemSelected(registry: MenuBuilder, item: MenuItem): Boolean {
        val menuHelper = this.delegate as NavigationBar

        menuHelper.reselectedListener?.let {
            if (item.itemId == menuHelper.selectedItemId) {
                it as MainActivity
                return true
            }
        }

        menuHelper.selectedListener?.let {
            (it as MainActivity).handleDebugMenuItem(item)
        }
        return false
    }

    /**
     * Builds a breadcrumb string of $A$: followed by the event JSON, stamps it with milliseconds
     * since core.startTime and queues it on the controller's worker rather than writing it here. A
     * JSONException logs a warning and the event is dropped.
     */
    override fun onEvent(bundle: Bundle, origin: String) {
        (this.delegate as BreadcrumbHandler?)?.let {
            try {
                val json = "\$A\$:${eventToJson(bundle, origin)}"
                val core = it.core
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, timestamp, json)
                controller.worker.submit(task)
            } catch (exception: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null as Throwable?)
            }
        }
    }

    /**
     * Hands every event under every key to that key's callback from getOrCreateCallback; a key
     * with no callback has its events dropped. The entry set is read behind CrashShield's guard,
     * which passes any throwable to handleThrowable, and the nested synchronized call re-enters
     * the same monitor.
     */
    @Synchronized
    fun addEvents(events: CarouselEntry) {
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>? = null
        if (!CrashShield.isObjectCrashing(events)) {
            try {
                @Suppress("UNCHECKED_CAST")
                entries = events.events.entries as Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>
            } catch (e: Throwable) {
                CrashShield.handleThrowable(events, e)
            }
        }

        for (entry in entries!!) {
            val itemChangedCallback = this.getOrCreateCallback(entry.key)
            if (itemChangedCallback != null) {
                for (event in entry.value) {
                    itemChangedCallback.addEvent(event)
                }
            }
        }
    }

    override fun continueWith(task: Task<*>): Any? = null

    /**
     * Lookup only; unlike getOrCreateCallback it never adds an entry.
     */
    @Synchronized
    fun getCallback(accessTokenAppIdPair: AccessTokenAppIdPair): ItemChangedCallback? {
        val itemChangedCallback: ItemChangedCallback? = (this.delegate as HashMap<*, *>)[accessTokenAppIdPair] as ItemChangedCallback?
        return itemChangedCallback
    }

    /**
     * Sums eventCount over every callback in the map, giving 0 for an empty map.
     */
    @Synchronized
    fun getEventCount(): Int {
        val delegate = this.delegate as HashMap<*, *>
        var count = 0

        for (itemChangedCallback in delegate.values) {
            count += (itemChangedCallback as ItemChangedCallback).eventCount()
        }
        return count
    }

    /**
     * Returns the cached callback for key, or creates one from the application context's
     * identifiers and anonymous id and caches it. When identifiers are null nothing is stored and
     * null is returned, so a later call tries again.
     */
    @Synchronized
    fun getOrCreateCallback(key: AccessTokenAppIdPair): ItemChangedCallback? {
        @Suppress("UNCHECKED_CAST")
        val callbacks = this.delegate as HashMap<AccessTokenAppIdPair, ItemChangedCallback>
        var value = callbacks[key]
        if (value == null) {
            val applicationContext: Context = CheckoutViewModel.getApplicationContext()
            val identifiers = AttributionLookup.getIdentifiers(applicationContext)
            if (identifiers != null) {
                value = ItemChangedCallback(identifiers, AnonymousIdProvider.getAnonymousId(applicationContext))
            }
        }

        if (value == null) {
            return null
        }
        callbacks[key] = value
        return value
    }

    /**
     * Makes one binder transaction with code 3 and builds a DiscoverViewModel from the reply
     * through its CREATOR. A RemoteException is rethrown as the unchecked RuntimeRemoteException.
     */
    fun readParcelable(): DiscoverViewModel {
        return try {
            val proxy: BinderProxy = this.delegate as RemoteDelegate
            val parcel: Parcel = proxy.transactAndReadReply(proxy.obtainData(), 3)
            val result = ParcelUtils.createParcelable(parcel, DiscoverViewModel.CREATOR) as DiscoverViewModel
            parcel.recycle()
            result
        } catch (exception: RemoteException) {
            throw RuntimeRemoteException(exception)
        }
    }

    override fun onMenuModeChange(registry: MenuBuilder) {}

    /**
     * Returns the HashMap's key view, not a copy, so later map changes show through it and the
     * lock covers only the lookup.
     */
    @Synchronized
    fun getStateKeys(): Set<*> = (this.delegate as HashMap<*, *>).keys

    /**
     * Under the lock on sdk.e it scans the stored (listener, registration) pairs, returns early on
     * an equal listener and otherwise appends a new pair. It then registers directly through sdk.h
     * when that is non-null; a null sdk.h or any of the caught exceptions falls through to sdk.b,
     * which receives an l0_2 built from the same registration.
     */
    fun addEventListener(listener: EventListener) {
        val sdk = this.delegate as g0_2

        val registration: e0_2
        synchronized(sdk.e) {
            var i = 0
            while (i < sdk.e.size) {
                if (listener == (sdk.e.get(i) as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }

                ++i
            }

            registration = e0_2(listener)
            sdk.e.add(Pair(listener, registration))
        }

        if (sdk.h != null) {
            try {
                sdk.h.registerOnMeasurementEventListener(registration)
                return
            } catch (exception: RemoteException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (exception: BadParcelableException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (exception: IllegalArgumentException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (exception: IllegalStateException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (exception: NetworkOnMainThreadException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (exception: NullPointerException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (exception: SecurityException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (exception: UnsupportedOperationException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }

        sdk.b(l0_2(sdk, registration, 1))
    }

    /**
     * For kind 2 with a non-null delegate passes the pieces of an opening tag carrying the
     * element's tag name and id to L0_2.m. A null delegate gives an empty string, and other kinds
     * fall back to Any.toString.
     */
    override fun toString(): String = if (this.kind == 2) {
        val node: MarkupNode? = this.delegate as MarkupElement?
        if (node != null) {
            L0_2.m(
                "<",
                node.tagName(),
                " id=\"",
                (this.delegate as MarkupElement).id,
                "\">"
            )
        } else {
            ""
        }
    } else super.toString()

    /**
     * A non-empty custom serverUrl wins; otherwise serverZone picks the EU or default host, and
     * useBatch picks the batch or HTTP API path on it. A malformed URL becomes an IOException that
     * carries the endpoint string.
     */
    fun openPostConnection(): PostConnection {
        val uri = (this.delegate as AnalyticsConfig).serverUrl
        val endpoint: String = if (uri != null && uri.isNotEmpty()) {
            (this.delegate as AnalyticsConfig).serverUrl!!
        } else if ((this.delegate as AnalyticsConfig).serverZone == ServerZone.EU) {
            if ((this.delegate as AnalyticsConfig).useBatch) "https://api.eu.amplitude.com/batch" else "https://api.eu.amplitude.com/2/httpapi"
        } else {
            if ((this.delegate as AnalyticsConfig).useBatch) "https://api2.amplitude.com/batch" else "https://api2.amplitude.com/2/httpapi"
        }

        val amplitudeEndpoint = try {
            URL(endpoint)
        } catch (malformedUrlException: MalformedURLException) {
            throw IOException("Attempted to use malformed url: $endpoint", malformedUrlException)
        }

        val connection = amplitudeEndpoint.openConnection() as HttpURLConnection

        // Configured as a JSON POST with output and input enabled, a 15 s connect timeout and a
        // 201 s read timeout.
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        connection.doOutput = true
        connection.doInput = true
        connection.connectTimeout = 15000
        connection.readTimeout = 201000
        // Asking for outputStream connects, so connection failures surface from this method rather
        // than from PostConnection.
        val stream: OutputStream = connection.outputStream
        return PostConnection(this, connection, stream)
    }

    /**
     * Requires an AppContextHolder in delegate and otherwise throws IllegalStateException naming
     * that class. Each provider is cached and built from fields assigned just above it, so the
     * assignment order must stay. The last one wraps combinedProvider in a kind 23 TaggedDelegate,
     * whose get forwards to that provider and rejects null.
     */
    fun buildComponent(): ComponentHolder {
        val holder = this.delegate as AppContextHolder?
            ?: throw IllegalStateException(
                AppContextHolder::class.java.canonicalName.toString() + " must be set"
            )
        val builder = ComponentHolder()
        builder.self = builder
        val context = ContextProvider(holder)
        builder.rootProvider = context
        builder.indexedProvider = CachedProviders.cached(SwitchingProvider(context, 1))
        val applicationRef = builder.indexedProvider as ValueProvider
        builder.pairedProvider = CachedProviders.cached(
            PairFactory(
                15,
                builder.rootProvider as ValueProvider,
                applicationRef
            )
        )
        builder.defaultProvider = CachedProviders.cached(
            SwitchingProvider(
                builder.rootProvider as ValueProvider,
                0
            )
        )
        val crashlyticsCore = builder.defaultProvider as ValueProvider
        builder.combinedProvider = CachedProviders.cached(
            ItemViewModel(
                25,
                builder.pairedProvider as ValueProvider,
                crashlyticsCore,
                builder.rootProvider as ValueProvider
            )
        )
        val demographics = builder.combinedProvider as ValueProvider
        builder.delegateProvider = CachedProviders.cached(TaggedDelegate(demographics, 23))
        return builder
    }

    /**
     * Maps sinkType through BrowseFragment.ordinalOf and FailureResult.levelMapping to a level.
     * Levels 2 and 3 take the debug sink when isDebug, else the alternate sink when useAltSink,
     * else the plain one; levels 1 and 4 have one sink each, and any other level uses defaultSink.
     */
    fun logToSink(
        sinkType: Int,
        tag: String,
        arguments: MutableList<Any?>,
        isDebug: Boolean,
        useAltSink: Boolean
    ) {
        var e: DemographicsResetCoroutine
        when (FailureResult.levelMapping[BrowseFragment.ordinalOf(sinkType)]) {
            1 -> e = (this.delegate as MeasurementHost).logger().levelOneSink
            2 -> e = if (isDebug) {
                (this.delegate as MeasurementHost).logger().levelTwoDebugSink
            } else if (!useAltSink) {
                (this.delegate as MeasurementHost).logger().levelTwoSink
            } else {
                (this.delegate as MeasurementHost).logger().levelTwoAltSink
            }
            3 -> e = if (isDebug) {
                (this.delegate as MeasurementHost).logger().levelThreeDebugSink
            } else if (!useAltSink) {
                (this.delegate as MeasurementHost).logger().levelThreeSink
            } else {
                (this.delegate as MeasurementHost).logger().levelThreeAltSink
            }
            4 -> e = (this.delegate as MeasurementHost).logger().levelFourSink
            else -> e = (this.delegate as MeasurementHost).logger().defaultSink
        }

        // One to three arguments are passed positionally, a single one ahead of the tag; zero or
        // more than three log the tag alone without the arguments.
        when (arguments.size) {
            1 -> e.logWithArg(arguments[0], tag)
            2 -> e.logWithTwoArgs(tag, arguments[0], arguments[1])
            3 -> e.logWithThreeArgs(tag, arguments[0], arguments[1], arguments[2])
            else -> e.log(tag)
        }
    }

    /**
     * Leaves delegate null.
     */
    constructor() {
        this.kind = 21
    }

    /**
     * Kinds 4 and 5 get a Bundle and null; every other kind gets the empty HashMap that the
     * map-based methods cast delegate to.
     */
    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            4 -> {
                delegate = Bundle()
            }
            5 -> {
                delegate = null
            }
            else -> {
                delegate = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * The second argument is not stored, and delegate stays null.
     */
    constructor(kind: Int, ignored: Int) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(target: DelegateTarget) {
        this.kind = 8
        this.delegate = target
    }

    constructor(configuration: Configuration) {
        this.kind = 1
        this.delegate = configuration
    }

    constructor(userMetadata: ComponentHolder) {
        this.kind = 25
        this.delegate = userMetadata
    }

    /**
     * The behavior is not kept, and delegate stays null; the constructor writes 0.1 and 0.6, each
     * clamped to 0..1, and 0 into its fields.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        this.kind = 20
        behavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        behavior.e = 0
    }

    companion object {
        @JvmStatic
        fun getResponseStream(urlConnection: HttpURLConnection): InputStream = try {
            // On an HTTP error status the input stream throws, so the error stream is returned
            // instead. If there is no error stream, the original exception is rethrown.
            urlConnection.inputStream
        } catch (exception: IOException) {
            urlConnection.errorStream ?: throw exception
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, eventName: String): String {
            // Produces a name and a parameters object with one entry per bundle key.
            // JSONObject.put removes a key whose value is null and throws JSONException for NaN or
            // infinite numbers, which onEvent catches.
            val event = JSONObject()
            val parameters = JSONObject()

            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }

            event.put("name", eventName)
            event.put("parameters", parameters)

            return event.toString()
        }

        @JvmStatic
        fun fromSymbol(s: String?): TaggedDelegate {
            // A one-character string goes through ConsentSettings.statusFromChar; null, empty or
            // longer input such as "ab" gives UNINITIALIZED. The status is stored as delegate with
            // kind 11.
            val sym = if (!TextUtils.isEmpty(s) && s!!.length <= 1) ConsentSettings.statusFromChar(s[0]) else ConsentStatus.UNINITIALIZED
            return TaggedDelegate(sym, 11)
        }
    }
}
