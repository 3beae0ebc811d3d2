/*
 * Gives its subclasses three shared services: the latest system bar insets as a StateFlow that
 * views follow to pad themselves, Play in-app update checks, and snackbars. onCreate installs the
 * insets listener and, in every activity except ServerMessageActivity, starts collecting the base
 * view model's state and block router. Each non-null base state triggers an immediate update
 * check, onResume resumes an interrupted immediate update, and checkForAppUpdate offers a flexible
 * one. tokenManager must be assigned before onResume, where it receives a callback that finishes
 * the activity.
 */
package app.base.servermessage

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.auth2.AuthSession
import app.view.EventCollector
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseActivity : CoreActivity() {

    lateinit var tokenManager: AuthSession
    var state: ActivityState? = null

    val baseViewModelLazy = viewModels<BaseViewModel>()
    private val viewModel: BaseViewModel by baseViewModelLazy

    /**
     * Starts at 0 top and 0 bottom until the first insets arrive, and every collector first sees
     * this current value.
     */
    val uiStateFlow = MutableStateFlow(ActivityState(0, 0, null))

    /** The insets state as the screens shown in this activity follow it. */
    val interactions: kotlinx.coroutines.flow.StateFlow<ActivityState>
        get() = uiStateFlow

    /**
     * Created on first use; the JvmName renames the generated getter so it does not clash on the
     * JVM with getAppUpdateManager() below.
     */
    @get:JvmName("lazyAppUpdateManager") private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainView = findViewById<View>(android.R.id.content)!!

        // Keep the latest system bar insets so scroll elements can pad themselves
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { _, windowInsets ->
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Each insets pass replaces the whole state, and returning windowInsets unconsumed
            // lets child views still receive them.
            uiStateFlow.value = ActivityState(inset.top, inset.bottom, null)
            windowInsets
        }

        // ServerMessageActivity skips loadBase, so it neither reacts to the base state nor
        // collects the block router.
        if (this !is ServerMessageActivity) {
            Timber.d("baseViewModel $viewModel")
            loadBase()
        }
    }

    private fun loadBase() {
        this.lifecycleScope.launch {
            // uiState starts as null, so the update check runs only once a real state has been
            // emitted, and again on each later change to another non-null value.
            viewModel.uiState.collect { state ->
                if (state != null) {
                    checkForAppUpdateAsked()
                }
            }
        }
        lifecycleScope.launch { viewModel.router.blockState.collect(EventCollector(this@BaseActivity, 2)) }
    }

    fun checkForAppUpdateAsked() {
        // Only a successful lookup is handled; a failed task starts no update, and an update that
        // is available but not allowed as immediate is ignored.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                getAppUpdateManager().startUpdateFlow(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            }
        }
    }

    /**
     * Starts a flexible update when one is available. A screen that implements
     * [InstallStateUpdatedListener] hears how the download goes.
     */
    fun checkForAppUpdate() {
        // Registration happens before the lookup, so the listener is already in place when a
        // flexible download starts.
        if (this is InstallStateUpdatedListener) getAppUpdateManager().registerListener(this)
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                getAppUpdateManager().startUpdateFlow(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                )
            }
        }
    }

    /**
     * Tells that a downloaded update is ready, with a button that restarts the app into it; a
     * [text] of 0 shows the default message.
     */
    fun showUpdateSnackbar(view: View, @StringRes text: Int) {
        Snackbar
            .make(view, if (text != 0) text else R.string.update_downloaded_message, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.update_restart) { getAppUpdateManager().completeUpdate() }
            .show()
    }

    private fun checkForAppUpdateWhenResume() {
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            // Resume an immediate update that was interrupted
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                getAppUpdateManager().startUpdateFlow(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            }
        }
    }

    fun getAppUpdateManager(): AppUpdateManager {
        return appUpdateManager
    }

    fun setupScrollElements(topElement: View, bottomElement: View) {
        setupScrollElements(arrayOf(topElement), arrayOf(bottomElement))
    }

    /**
     * Because uiStateFlow replays its current value, padding is applied at once and again on each
     * insets change until the lifecycle scope ends; insets of 48 top and 24 bottom give every top
     * element a top padding of 48 and every bottom element a bottom padding of 24, leaving its
     * other sides unchanged.
     */
    private fun setupScrollElements(topElements: Array<View>, bottomElements: Array<View>) {
        uiStateFlow
            .onEach { insets ->
                topElements.forEach { it.updatePadding(top = insets.top) }
                bottomElements.forEach { it.updatePadding(bottom = insets.bottom) }
            }.launchIn(lifecycleScope)
    }

    fun observeContentView() {
        val view = findViewById<View>(android.R.id.content)!!
        lifecycleScope.launch {
            uiStateFlow.collect { insets ->
                view.updatePadding(top = insets.top, bottom = insets.bottom)
            }
        }
    }

    fun showSnackbar(view: View, @StringRes text: Int) {
        // The label is a string resource upper-cased with Locale.ROOT, so the result does not
        // depend on the device language; its click handler is empty, so tapping it only dismisses
        // the snackbar.
        val actionText = getString(2132018081).uppercase(Locale.ROOT)
        lifecycleScope.launch {
            Snackbar
                .make(view, text, Snackbar.LENGTH_SHORT)
                .setAction(actionText) {}
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces the refresh callback with one that finishes this activity.
        tokenManager.refreshCallback = {
            finish()
        }
        checkForAppUpdateWhenResume()
    }
}
