/*
 * Routes one BroadcastReceiver to many unrelated handlers. The constructor stores a target object
 * and an integer kind, and onReceive switches on kind, casts target to the type that kind expects
 * and forwards the broadcast. Kinds 0 to 9 each go to a handler method or a direct call on the
 * target. Any other kind treats target as a sync task waiting for connectivity:
 * registerConnectivityReceiver registers for it, and the receiver later unregisters itself. A
 * target that does not match its kind throws ClassCastException only when a broadcast arrives, so
 * callers must pair them correctly.
 */
package app.dialogs

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import app.address.AlertDialogBuilder
import util.FileUtils as FileOpener
import auth.TokenTracker
import broadcast.IntentBroadcastHandler
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.play.core.install.InstallState.zza
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.x_2
import files.FileNames
import install.InstallListenerRegistry
import login.LoginButtonTokenTracker
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import network.NetworkStateCallback
import sync.ExceptionEntry
import sync.enqueueTaskWithDelaySeconds

// kind selects how target is treated when a broadcast arrives.
class AppBroadcastReceiver(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : BroadcastReceiver() {

    constructor(target: Any?, kind: Int, variant: Int) : this(target, kind)

    /**
     * Each single-argument constructor fixes the kind; an install registry gets kind 9, which
     * handleInstallStateUpdate handles.
     */
    constructor(registry: InstallListenerRegistry) : this(registry, 9)

    /**
     * Kind 5 goes to handleAccessTokenChange, which casts target to TokenTracker, so the tracker
     * passed here must also be one.
     */
    constructor(tracker: LoginButtonTokenTracker) : this(tracker, 5)

    /**
     * Registers on the context of the target, which must be an ExceptionEntry; the default branch
     * of onReceive later unregisters from that same context.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) ||
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
                    Log.isLoggable("FirebaseMessaging", Log.DEBUG))
        ) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (target as ExceptionEntry).getContext().registerReceiver(this, filter)
    }

    /**
     * context and intent are force-unwrapped for the kinds that use them, so a null there throws
     * NullPointerException; only kind 8 accepts a null intent, and it logs a warning instead.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> (target as DemographicsResetCoroutine).onBroadcastReceived()
            1 -> (target as IntentBroadcastHandler).handleIntent(intent!!)
            2 -> handleConnectivityChange(context!!, intent!!)
            3 -> handleDownloadComplete(intent!!)
            4 -> handleOrderReceived()
            5 -> handleAccessTokenChange(intent!!)
            6 -> (target as CustomTabActivity).finish()
            7 -> handleCustomTab(intent!!)
            8 -> handleTriggersAvailable(intent)
            9 -> handleInstallStateUpdate(context!!, intent!!)

            else -> {
                // Does a one-shot background sync. Broadcasts are ignored until the device reports
                // a connection. Then the sync is enqueued with zero delay, the receiver
                // unregisters itself, and target is set to null, so any later delivery fails the
                // null check and does nothing.
                val syncTask = target as ExceptionEntry?
                if (syncTask != null && syncTask.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) ||
                        (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
                                Log.isLoggable("FirebaseMessaging", Log.DEBUG))
                    ) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    (syncTask.firebaseMessaging as FirebaseMessaging).enqueueTaskWithDelaySeconds(syncTask, 0L)
                    syncTask.getContext().unregisterReceiver(this)
                    target = null
                }
            }
        }
    }

    /**
     * Relaunches the custom tab activity with the refresh action and the URL taken from the
     * broadcast. CLEAR_TOP plus SINGLE_TOP hands the intent to the existing instance on the back
     * stack instead of stacking a new one.
     */
    private fun handleCustomTab(intent: Intent) = with(target as CustomTabMainActivity) {
        startActivity(Intent(this, CustomTabMainActivity::class.java).also {
            it.action = CustomTabMainActivity.REFRESH_ACTION
            it.putExtra(CustomTabMainActivity.EXTRA_URL, intent.getStringExtra(CustomTabMainActivity.EXTRA_URL))
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    /**
     * Any action other than connectivity change is ignored. The active network is read at receive
     * time, and the callback is notified only when the target holds one.
     */
    private fun handleConnectivityChange(context: Context, intent: Intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action) {
            val networkInfo = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            ((target as x_2).b as NetworkStateCallback?)?.also {
                // Comparing with true sends a null networkInfo, meaning no active network, to
                // onNetworkUnavailable.
                if (networkInfo?.isConnectedOrConnecting == true) {
                    it.onNetworkAvailable()
                } else it.onNetworkUnavailable()
            }
        }
    }

    private fun handleDownloadComplete(intent: Intent) {
        // An absent extra gives -1, which matches only if viewModel.downloadId also holds -1.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        with(target as ItemViewActivity) {
            // Completions of other downloads are ignored, so only the download this screen started
            // hides the loading view and opens the file.
            if (viewModel.downloadId == downloadId) {
                binding.loadingView.visibility = View.GONE
                val file = viewModel.getDownloadedFile()
                if (file != null) {
                    // Yields null for an unknown extension, and that null is passed on to openFile
                    // unchanged.
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(file.path)
                    )
                    // When no app opens the file, the dialog names its extension in upper case;
                    // for example, report.pdf shows PDF.
                    if (!FileOpener.openFile(this, file, mimeType)) {
                        val extension = FileNames.extension(file).uppercase()
                        val dialog = AlertDialogBuilder(this)
                        dialog.setTitle(R.string.attachment_open_dilalog_title)
                        dialog.message = getString(R.string.attachment_open_dialog_message, extension)
                        dialog.setPositiveButton(R.string.attachment_open_dialog_positive_button_label)
                        dialog.showCloseButton = true
                        dialog.showNegativeButton = true
                        dialog.show()
                    }
                }
            }
        }
    }

    private fun handleOrderReceived() {
        (target as CharityOrderActivity).run { orderViewModel.checkPendingOrder() }
    }

    private fun handleAccessTokenChange(intent: Intent) {
        // Only the current-access-token-changed action is handled. Either token is null when its
        // extra is absent.
        if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED" == intent.action) {
            (target as TokenTracker).compareAndTrack(
                oldToken = intent.getParcelableExtra("com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN"),
                newToken = intent.getParcelableExtra("com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN")
            )
        }
    }

    private fun handleInstallStateUpdate(context: Context, intent: Intent) {
        val registry = target as InstallListenerRegistry
        val logger = registry.logger
        // Broadcasts for other packages are only logged. For this app's package, every extra is
        // logged, then the two fields used to build the state, and then the registry's listeners
        // are notified.
        if (context.packageName == intent.getStringExtra("package.name")) {
            with(logger) {
                log("List of extras in received intent:")
                // Throws NullPointerException if the intent carries no extras bundle.
                for (key in intent.extras!!.keySet()) {
                    log("Key: %s; value: %s", key, intent.extras!![key])
                }
                log("List of extras in received intent needed by fromUpdateIntent:")
                log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                // Missing extras default to 0, so an intent without install.status builds a state
                // with status 0.
                val installState = zza(
                    intent.getIntExtra("install.status", 0),
                    intent.getLongExtra("bytes.downloaded", 0),
                    intent.getLongExtra("total.bytes.to.download", 0),
                    intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name")
                )
                log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                registry.notifyListeners(installState)
            }
        } else logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"))
    }

    /**
     * A null intent, a null action or any action other than TRIGGERS_AVAILABLE only logs a
     * warning. For that action, work is posted to the scheduler's worker when the APP_TRIGGERS
     * flag is enabled. Each runtime component is passed to checkInitialized before it is used.
     */
    private fun handleTriggersAvailable(intent: Intent?) {
        val runtime = target as MeasurementRuntime
        if (intent == null) {
            val logger = runtime.logger
            MeasurementRuntime.checkInitialized(logger)
            logger.warning.log("App receiver called with null intent")
        } else {
            val action: String? = intent.action
            if (action == null) {
                val logger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.warning.log("App receiver called with null action")
            } else if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE" != action) {
                val logger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.warning.log("App receiver called with unknown action")
            } else {
                C4_2.a()
                if (runtime.settings.isEnabled(null, MeasurementFlags.APP_TRIGGERS)) {
                    val logger = runtime.logger
                    MeasurementRuntime.checkInitialized(logger)
                    logger.verbose.log("App receiver notified triggers are available")
                    val scheduler = runtime.scheduler
                    MeasurementRuntime.checkInitialized(scheduler)
                    scheduler.runOnWorker(FailureResult(runtime, 22))
                }
            }
        }
    }
}
