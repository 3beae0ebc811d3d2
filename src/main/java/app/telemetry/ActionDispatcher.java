/*
 * Bundles unrelated jobs behind one class: a `mode` number and a `delegate` object, both chosen by
 * the constructor, decide what each method does. Most methods cast `delegate` to the one type they
 * need, so a method must only be called on an instance built by a constructor that stores that
 * type; otherwise the cast throws ClassCastException. The jobs include encoding consent statuses
 * to and from a string, writing typed fields through a q2_2 writer, JSON serialization,
 * measurement event logging and session starts, a regex cache, swipe-to-dismiss handling, a
 * one-way binder call, task waiting and uncaught-exception handling. For waiting, the int
 * constructor makes a latch of count 1: onSuccess, onFailure or onCanceled releases it, and
 * proceed blocks on it.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.app.tgtg.activities.main.MainActivity;
import com.google.android.gms.internal.measurement.E2_2;
import com.google.android.gms.internal.measurement.O4_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import accessibility.ViewCommand;
import api.RemoteCall;
import api.ResultSink;
import binder.BinderProxy;
import checks.Guards;
import collections.BoundedMap;
import components.ComponentProvider;
import connection.ConsentResult;
import connector.DefaultEventLogger;
import connector.EventLogger;
import crash.CrashController;
import crash.CrashTask;
import crash.TaskAwaiter;
import app.address.AlertDialogBuilder;
import events.EventReceiver;
import feedback.DismissHandler;
import inject.ProviderHandler;
import json.EncoderConfig;
import json.JsonWriterContext;
import lifecycle.Callback;
import app.discover.CallbackHolder;
import lifecycle.DelegateListener;
import com.google.android.gms.maps.CameraUpdate;
import maps.PendingOperation;
import measurement.AnalyticsManager;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.MeasurementApp;
import measurement.MeasurementBridge;
import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.MeasurementPlugin;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import app.dialogs.DispatchRunnable;
import app.dialogs.MenuCallback;
import menu.MenuModel;
import navigation.ItemSelectedListener;
import parcel.ParcelHelper;
import registry.ComponentRegistry;
import remote.RemoteClient;
import remote.RemoteProxy;
import settings.SettingsProvider;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskSource;
import time.WallClock;

import ui.InputSessionLookup;

public final class ActionDispatcher implements ConsentSource, RemoteCall, ConsentListener, SuccessListener, FailureListener, CancelListener, ViewCommand, EventReceiver, MenuCallback, ProviderHandler, DelegateListener {

    /**
     * Set by each constructor; toString, getSize, logEvent and proceed branch on it, and the other
     * methods ignore it.
     */
    public int mode;
    /**
     * Assigned once at construction; its runtime type must match whatever the called method casts
     * it to.
     */
    public final Object delegate;

    /**
     * Mode 16 selects no special branch in this class, so only the methods that accept a plain
     * delegate apply.
     */
    public ActionDispatcher(MaterialButtonToggleGroup group) {
        this(group, 16);
    }

    /**
     * Starts with an empty consent map, so toString yields "1" followed by UNSET's code for every
     * ConsentType.
     */
    public ActionDispatcher() {
        this.mode = 8;
        this.delegate = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);
    }

    /**
     * Parses the form written by toString in mode 8: a leading '1' then one status code per
     * ConsentType, in enum order. Any other leading character, or fewer status codes than the type
     * count, gives an empty map rather than an error.
     */
    public static ActionDispatcher fromConsentString(String consentBundle) {
        EnumMap<ConsentType, ConsentStatus> result = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);
        // With N consent types the string needs at least N + 1 characters: the leading '1' plus
        // one status code per type. Characters past index N are ignored, and a null argument
        // throws NullPointerException from length().
        if (consentBundle.length() > ConsentType.values().length && consentBundle.charAt(0) == '1') {
            int cursor = 1;
            // For each consent type, extract respective consent status.
            for (ConsentType consentType : ConsentType.values()) {
                char consentStatusCode = consentBundle.charAt(cursor++);
                // A character that matches no status code falls back to UNSET instead of failing.
                ConsentStatus consentStatus = ConsentStatus.UNSET;
                for (ConsentStatus value : ConsentStatus.values()) {
                    if (value.code == consentStatusCode) {
                        consentStatus = value;
                        break;
                    }
                }
                result.put(consentType, consentStatus);
            }
            // Goes through the copying constructor, so the local map is not shared with the new
            // instance.
            return new ActionDispatcher(result);
        }
        return new ActionDispatcher();
    }

    // Maps a numeric consent source code to its ConsentStatus and stores it.
    public final void setConsentFromCode(
            ConsentType type,
            int consentCode) {
        // Code -30 gives TCF and 30 gives INITIALIZATION; both 0 and -20 give API. Any unlisted
        // code, such as 10, leaves UNSET, and that UNSET is still stored, overwriting any earlier
        // entry for the type.
        ConsentStatus status = ConsentStatus.UNSET;
        switch (consentCode) {
            case 0:
                status = ConsentStatus.API;
                break;
            case 30:
                status = ConsentStatus.INITIALIZATION;
                break;
            case -10:
                status = ConsentStatus.MANIFEST;
                break;
            case -20:
                status = ConsentStatus.API;
                break;
            case -30:
                status = ConsentStatus.TCF;
                break;
            default:
                break;
        }
        putConsent(type, status);
    }

    public ActionDispatcher(EnumMap<ConsentType, ConsentStatus> consentBundle) {
        // Make a copy of the EnumMap.
        this.mode = 8;
        // putAll copies the entries, so later changes to the argument map do not reach this
        // instance.
        this.delegate = new EnumMap<ConsentType, ConsentStatus>(ConsentType.class);
        ((EnumMap<ConsentType, ConsentStatus>) this.delegate).putAll(consentBundle);
    }

    /**
     * Replaces any earlier status for the type; EnumMap accepts a null value, and toString then
     * writes UNSET's code for it.
     */
    public final void putConsent(ConsentType consentType, ConsentStatus status) {
        ((EnumMap<ConsentType, ConsentStatus>) this.delegate).put(consentType, status);
    }

    @Override
    public final String toString() {
        // Only mode 8 has a custom form; every other mode falls back to Object.toString.
        switch (this.mode) {
            case 8: {
                // Appends one status code per ConsentType in enum order, the same order
                // fromConsentString reads them back; types never set are written with UNSET's
                // code.
                StringBuilder tcString = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus status = (ConsentStatus) ((EnumMap<?, ?>) this.delegate).get(consentType);
                    if (status == null) {
                        status = ConsentStatus.UNSET;
                    }
                    tcString.append(status.code);
                }
                return tcString.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * The caller supplies both delegate and mode, so it must pair them with the methods it will
     * call.
     */
    public ActionDispatcher(Object delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * The argument is unused. The latch of count 1 is released by the first of onSuccess,
     * onFailure or onCanceled, and proceed waits on it.
     */
    public ActionDispatcher(int ignored) {
        this.mode = 14;
        this.delegate = new CountDownLatch(1);
    }

    @Override
    public final void onConsentUpdate(ConsentResult result) {
        ((ResultSink) this.delegate).onConsentUpdate(result);
    }

    @Override
    public final void onConsentChange(ConsentResult result) {
        // Status 0 re-requests the service on the client with the client's own scopes. Any other
        // status goes to the client's failureListener and is dropped when none is set.
        if (result.statusCode == 0) {
            ServiceClient client = (ServiceClient) this.delegate;
            client.requestService(null, client.getScopes());
            return;
        }
        ConsentListener listener = ((ServiceClient) this.delegate).failureListener;
        if (listener != null) {
            listener.onConsentUpdate(result);
        }
    }

    public ActionDispatcher(MeasurementPlugin measurementPlugin) {
        this.mode = 9;
        Guards.checkNotNull(measurementPlugin);
        this.delegate = measurementPlugin;
    }

    public ActionDispatcher(CameraUpdate cameraUpdate) {
        this.mode = 6;
        Guards.checkNotNull(cameraUpdate);
        this.delegate = cameraUpdate;
    }

    /**
     * Registers this instance as the writer's b field before any write. writeGroup later hands
     * writer.b to the schema, so nested messages are written back through this dispatcher. A null
     * output throws NullPointerException naming "output".
     */
    public ActionDispatcher(q2_2 output) {
        this.mode = 4;
        Charset charset = E2_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.delegate = output;
        output.b = this;
    }

    /**
     * Keeps only the group's overlay, not the group itself.
     */
    public ActionDispatcher(ViewGroup group) {
        this.mode = 18;
        this.delegate = group.getOverlay();
    }

    /**
     * The argument is ignored; the builder becomes the regex cache used by compilePattern, with
     * capacity 100.
     */
    public ActionDispatcher(Object value) {
        this.mode = 27;
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.capacity = 100;
        builder.entries = new BoundedMap(builder, 134);
        this.delegate = builder;
    }

    public final void writeInt32(int fieldNumber, int value) {
        ((q2_2) this.delegate).C(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) {
        ((q2_2) this.delegate).F(fieldNumber, value);
    }

    public final void writeGroup(int fieldNumber, m3_2 schema, Object value) {
        q2_2 writer = (q2_2) this.delegate;
        a3_2 message = (a3_2) value;
        writer.I(fieldNumber, 2);
        writer.J(((e2_2) message).a(schema));
        schema.c(message, writer.b);
    }

    public final void writeEnum(int fieldNumber, int value) {
        ((q2_2) this.delegate).E(fieldNumber, value);
    }

    /**
     * Passes the float's raw IEEE 754 bits unchanged, so 1.0f goes out as 0x3F800000. The getClass
     * call only forces a null check on the writer.
     */
    public final void writeFloat(float value, int fieldNumber) {
        q2_2 writer = (q2_2) this.delegate;
        writer.getClass();
        writer.C(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeSFixed64(int fieldNumber, long value) {
        ((q2_2) this.delegate).z(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        ((q2_2) this.delegate).C(fieldNumber, value);
    }

    /**
     * Zigzag-maps the sign into the low bit. For example, -1 gives (-1 >> 63) ^ (-2) = 1, and 1
     * gives 0 ^ 2 = 2.
     */
    public final void writeSInt64(int fieldNumber, long value) {
        q2_2 writer = (q2_2) this.delegate;
        writer.F(fieldNumber, value >> 63 ^ (value << 1));
    }

    /**
     * Same mapping with a 31-bit shift: -3 gives -1 ^ -6 = 5, and 3 gives 6.
     */
    public final void writeSInt32(int fieldNumber, int value) {
        ((q2_2) this.delegate).K(fieldNumber, value >> 31 ^ (value << 1));
    }

    /**
     * The double's raw bits go to the same call that writeFixed64 uses, so 1.0 goes out as
     * 0x3FF0000000000000.
     */
    public final void writeDouble(int fieldNumber, double value) {
        q2_2 writer = (q2_2) this.delegate;
        writer.getClass();
        writer.z(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeUInt64(int fieldNumber, long value) {
        ((q2_2) this.delegate).F(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        ((q2_2) this.delegate).K(fieldNumber, value);
    }

    public final void writeInt32Field(int fieldNumber, int value) {
        ((q2_2) this.delegate).E(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        ((q2_2) this.delegate).z(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, o2_2 value) {
        q2_2 writer = (q2_2) this.delegate;
        writer.I(fieldNumber, 2);
        writer.n(value);
    }

    public final void writeGroupField(int fieldNumber, m3_2 schema, Object value) {
        q2_2 writer = (q2_2) this.delegate;
        a3_2 message = (a3_2) value;
        writer.I(fieldNumber, 3);
        schema.c(message, writer.b);
        writer.I(fieldNumber, 4);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        q2_2 writer = (q2_2) this.delegate;
        writer.I(fieldNumber, 0);
        writer.g((byte) (value ? 1 : 0));
    }

    /**
     * Mode 4 returns 1 without touching delegate; any other mode casts delegate to o2_2.
     */
    public final int getSize() {
        switch (this.mode) {
            case 4:
                return 1;
            default:
                return ((o2_2) this.delegate).l();
        }
    }

    /**
     * An IOException stops serialization early and the text written so far is returned instead of
     * the error propagating.
     */
    public final String serializeToString(Object value) {
        StringWriter stringWriter = new StringWriter();

        try {
            serializeTo(value, stringWriter);
        } catch (IOException ignored) {
        }

        return stringWriter.toString();
    }

    /**
     * A fresh JsonWriterContext is built on each call from the config's encoders and ignoreNulls
     * flag, so no context state carries over between calls.
     */
    public final void serializeTo(Object value, Writer writer) throws IOException {
        EncoderConfig config = (EncoderConfig) this.delegate;
        JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
        context.add(value);
        context.finish();
        // Flushing after finish pushes the completed output into writer before returning.
        context.jsonWriter.flush();
    }

    public final void logEvent(String appId, String name, Bundle params) {
        switch (this.mode) {
            case 11: {
                // In mode 11 only an empty or null appId is accepted; any other value throws
                // IllegalStateException.
                if (!TextUtils.isEmpty(appId)) {
                    ((MeasurementService) ((MeasurementBridge) this.delegate).service).getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                MeasurementBridge bridge = (MeasurementBridge) this.delegate;
                ((WallClock) bridge.clock()).getClass();
                // Logged with origin "auto", stamped with the current wall-clock time.
                bridge.logEventInternal("auto", name, params, true, true, System.currentTimeMillis());
                return;
            }
            default:
                // Without an appId the event is not logged: the name is only recorded as an error,
                // and only when a service exists. A non-empty appId posts a DispatchRunnable,
                // built with 7, to the scheduler instead of logging inline.
                if (TextUtils.isEmpty(appId)) {
                    MeasurementService service = ((AnalyticsManager) this.delegate).service;
                    if (service != null) {
                        MeasurementLogger logger = service.logger;
                        MeasurementService.checkInitialized(logger);
                        logger.errors.logValue(name, "AppId not known when logging event");
                    }
                } else {
                    ((AnalyticsManager) this.delegate).scheduler().post(new DispatchRunnable(this, appId, name, params, 7));
                }
        }
    }

    /**
     * The lookup holds the builder's lock but compilation does not, so two threads missing on the
     * same regex may each compile it, and the later put replaces the earlier entry. An invalid
     * regex throws PatternSyntaxException and nothing is cached.
     */
    public final Pattern compilePattern(String regex) {
        AlertDialogBuilder d = (AlertDialogBuilder) this.delegate;
        Pattern pattern;
        synchronized (d) {
            pattern = (Pattern) ((LinkedHashMap) d.entries).get(regex);
        }
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            ((AlertDialogBuilder) this.delegate).put(regex, pattern);
        }
        return pattern;
    }

    /**
     * Pending operations run in list order after the new callback is stored. The queue and
     * savedState are cleared only after every operation has run, so an exception from one leaves
     * both in place.
     */
    public final void replaceCallback(Callback callback) {
        CallbackHolder holder = (CallbackHolder) this.delegate;
        holder.callback = callback;
        for (PendingOperation operation : (LinkedList<PendingOperation>) holder.pendingOperations) {
            Callback current = ((CallbackHolder) this.delegate).callback;
            operation.run();
        }
        ((CallbackHolder) this.delegate).pendingOperations.clear();
        ((CallbackHolder) this.delegate).savedState = null;
    }

    @Override
    public final boolean onSwipeDismiss(View view) {
        // Nothing moves unless x(view) returns true; otherwise the method returns false.
        boolean canDismiss = ((SwipeDismissBehavior) this.delegate).x(view);
        int rtl = 0;
        if (canDismiss) {
            WeakHashMap registry = InputSessionLookup.registry;
            // Layout direction 1 is right-to-left.
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            }
            int direction = ((SwipeDismissBehavior) this.delegate).e;
            // Slides the view one width left when e is 0 in RTL or 1 in LTR, and one width right
            // otherwise. For a 200 px view with e 0 in LTR, the offset is +200.
            InputSessionLookup.offsetHorizontally(view, direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            // b is another ActionDispatcher, whose hideView finishes the dismissal.
            ActionDispatcher listener = ((SwipeDismissBehavior) this.delegate).b;
            if (listener != null) {
                listener.hideView(view);
            }
            return true;
        }
        return false;
    }

    /**
     * The view is hidden only while it still has a parent, but dismiss(0) runs either way.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }

        ((DismissHandler) this.delegate).dismiss(0);
    }

    public final void proceed() {
        try {
            switch (this.mode) {
                // Checks expiry against the current time and marks a new session as due. A session
                // starts at once only if the process reports foreground importance; otherwise the
                // flag stays set until beginSession next sees it.
                case 12: {
                    MeasurementApp app = (MeasurementApp) this.delegate;
                    app.checkOnWorker();
                    MeasurementPrefs prefs = app.prefs();
                    ((WallClock) app.clock()).getClass();
                    if (prefs.isSessionExpired(System.currentTimeMillis())) {
                        app.prefs().startNewSession.set(true);
                        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(info);
                        // 100 is the foreground importance level.
                        if (info.importance == 100) {
                            app.logger().verbose.log("Detected application was in foreground");
                            ((WallClock) app.clock()).getClass();
                            startSession(System.currentTimeMillis());
                        }
                    }
                    return;
                }
                default:
                    ((CountDownLatch) this.delegate).await();
                    return;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the checked InterruptedException from await, is rethrown as
            // is without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does nothing when the service is disabled. The session id is the time in whole seconds, so
     * 12,345 ms gives 12. It is set as the "_sid" user property, stored in prefs and sent with the
     * "_s" event. Clearing startNewSession keeps beginSession from starting another session until
     * expiry is detected again.
     */
    public final void startSession(long time) {
        ((MeasurementApp) this.delegate).checkOnWorker();
        if (!((MeasurementService) ((MeasurementApp) this.delegate).service).isEnabled()) {
            return;
        }
        ((MeasurementApp) this.delegate).prefs().lastActivityTime.set(time);
        ((MeasurementApp) this.delegate).clock();
        // Elapsed realtime is only logged; the wall-clock time argument is what gets stored.
        long elapsed = SystemClock.elapsedRealtime();
        ((MeasurementApp) this.delegate).logger().verbose.logValue(elapsed, "Session started, time");
        long sessionId = time / 1000L;
        ((MeasurementApp) this.delegate).analytics().setUserProperty("auto", "_sid", sessionId, time);
        ((MeasurementApp) this.delegate).prefs().sessionId.set(sessionId);
        ((MeasurementApp) this.delegate).prefs().startNewSession.set(false);
        Bundle sessionParams = new Bundle();
        sessionParams.putLong("_sid", sessionId);
        ((MeasurementApp) this.delegate).analytics().logEvent(time, sessionParams, "auto", "_s");
        // An "_ssr" event follows only when a non-empty ffr value is stored.
        String ffr = ((MeasurementApp) this.delegate).prefs().ffr.get();
        if (!TextUtils.isEmpty(ffr)) {
            Bundle ffrParams = new Bundle();
            ffrParams.putString("_ffr", ffr);
            ((MeasurementApp) this.delegate).analytics().logEvent(time, ffrParams, "auto", "_ssr");
        }
    }

    /**
     * Expiry is checked before lastActivityTime is overwritten with time. A session then starts
     * whenever startNewSession is set, whether this call set it or an earlier one such as proceed
     * did.
     */
    public final void beginSession(long time, boolean flag) {
        MeasurementApp app = (MeasurementApp) this.delegate;
        app.checkOnWorker();
        app.ensureReady();
        if (app.prefs().isSessionExpired(time)) {
            app.prefs().startNewSession.set(true);
            O4_2.a();
            // The session manager is reset only when the session flag is enabled in config.
            if (app.config().isEnabled(null, MeasurementFlags.sessionFlag)) {
                app.sessionManager().reset();
            }
        }

        app.prefs().lastActivityTime.set(time);
        if (app.prefs().startNewSession.get()) {
            this.startSession(time);
        }
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        ServiceClient remoteClient = (RemoteClient) client;
        TaskSource taskSource = (TaskSource) source;
        BinderProxy proxy = (RemoteProxy) remoteClient.getService();
        Parcelable payload = (Payload) this.delegate;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        int state = ParcelHelper.state;
        // A 0 or 1 marker after the interface token records whether a payload follows, so the
        // receiver knows whether to read one.
        if (payload == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            payload.writeToParcel(parcel, 0);
        }
        try {
            // One-way call, so no reply parcel is read.
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            // Recycled in finally, so the parcel is released even when transact throws.
            parcel.recycle();
        }
        // Reached only if transact returns; a RemoteException propagates and leaves the task
        // without a result.
        taskSource.setResult(null);
    }

    @Override
    public final void handle(ComponentProvider provider) {
        ComponentRegistry registry = (ComponentRegistry) this.delegate;
        // Only touches the registry; the provider itself is not used.
        int[] codes = ComponentRegistry.codes;
        registry.getClass();
    }

    /**
     * All three outcome callbacks count down the same latch, so whichever arrives first releases
     * proceed; later calls leave the count at zero.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final boolean onItemSelected(MenuModel menu, MenuItem item) {
        // When j is set, the selection is handed to MainActivity and reported as handled; without
        // it, false is returned.
        ItemSelectedListener listener = ((NavigationView) this.delegate).j;
        boolean handled;
        if (listener != null) {
            ((MainActivity) listener).selectNavigationItem(item);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onModeChange(MenuModel menu) {
    }

    /**
     * Forwards the bundle unchanged as an "_ae" event with origin "clx".
     */
    @Override
    public final void onEvent(Bundle bundle) {
        ((DefaultEventLogger) (EventLogger) this.delegate).logEvent("clx", "_ae", bundle);
    }

    public final void onUncaughtException(SettingsProvider settings, Thread thread, Throwable exception) {
        CrashController controller = (CrashController) this.delegate;
        // Locking the controller makes concurrent crashing threads get handled one at a time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + exception + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is on for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            Task task = controller.worker.submit(new CrashTask(controller, currentTimeMillis, exception, thread, settings));
            try {
                // Blocks the crashing thread until the crash task finishes. A timeout gets its own
                // log line, any other exception is logged with its stack trace, and none
                // propagates.
                TaskAwaiter.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables escape without a
     * throws clause. The method never returns; its return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
