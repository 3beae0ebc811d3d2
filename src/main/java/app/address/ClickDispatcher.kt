/*
 * Routes one View click to one of several actions, chosen by the integer kind fixed at
 * construction, with target cast to the type that kind expects. Each kind pairs with one target
 * type, so a mismatched pair fails with a ClassCastException on the first click rather than at
 * construction. Several branches forward to static helpers or to methods on the target. The share
 * and profile branches wrap their work in CrashGuard checks, so a thrown error is handed to
 * CrashGuard instead of escaping the click. MessageDialogFragment creates kind 1 for its action
 * button.
 */
package app.address

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import app.crash.CrashGuard
import app.dialog.CancelableDialog
import app.discover.DiscoverLoadState
import app.discover.ErrorStateHolder
import app.profile.ProfileLoader
import app.refresh.RefreshableView
import app.share.ShareButton
import app.share.ShareConfig
import app.textfield.PasswordToggle
import app.textfield.SearchBar
import app.textfield.TapTracker
import app.ui.order.OrderEventLogger
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.google.android.material.datepicker.n_2

/**
 * One instance serves one target and kind pair and holds no other state, so the same class can
 * back many unrelated buttons.
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The target must be both a DiscoverLoadState and an ErrorStateHolder; the
                // callback invoked is whatever the holder stores at click time.
                val r = target as DiscoverLoadState
                (r as ErrorStateHolder).callback.invoke()
            }
            1 -> {
                val dialogFragment: DialogFragment = target as MessageDialogFragment
                // The dialog is null before the fragment creates it or after it is torn down, so
                // the click does nothing then instead of throwing.
                if (dialogFragment.dialog != null) {
                    dialogFragment.dialog!!.dismiss()
                }
            }
            2 -> DefaultInAppMessageViewWrapper.e(target as DefaultInAppMessageViewWrapper, v)
            3 -> DefaultInAppMessageModalViewFactory.a(
                target as DefaultInAppMessageModalViewFactory,
                v
            )
            4 -> InAppMessageModalView.d(target as InAppMessageModalView, v)
            5 -> {
                val shareButton = target as ShareButton
                // There are two guard levels. The class-wide check skips the whole branch,
                // including the listener call. The per-instance check below only skips event
                // logging, so a failed log still lets the click through.
                if (!CrashGuard.isDisabled(ShareButton::class.java)) {
                    try {
                        val context = shareButton.context
                        if (!CrashGuard.isDisabled(shareButton)) {
                            try {
                                val logger = OrderEventLogger(context, null)
                                val eventName = shareButton.eventName
                                // Even when logging is allowed, the event is sent only when
                                // ShareConfig reports it enabled; a new OrderEventLogger is built
                                // on every click.
                                if (ShareConfig.isEnabled()) {
                                    logger.tracker.log(eventName, null)
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(shareButton, e)
                            }
                        }

                        // An explicitly set clickListener takes precedence, and
                        // defaultClickListener runs only when no explicit one is set; if both are
                        // null, the click is only logged.
                        if (shareButton.clickListener != null) {
                            shareButton.clickListener!!.onClick(v)
                        } else if (shareButton.defaultClickListener != null) {
                            shareButton.defaultClickListener!!.onClick(v)
                        }
                    } catch (e: Throwable) {
                        // Errors thrown by the listener itself end up here and are reported
                        // against the class, not the instance.
                        CrashGuard.handleThrowable(ShareButton::class.java, e)
                    }
                }
            }
            6 -> (target as CancelableDialog).cancel()
            7 -> (target as RefreshableView).refresh()
            8 -> {
                val loader = target as ProfileLoader
                // When CrashGuard has disabled ProfileLoader, the click is ignored; otherwise any
                // throwable from load() is swallowed and reported.
                if (!CrashGuard.isDisabled(ProfileLoader::class.java)) {
                    try {
                        loader.load()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ProfileLoader::class.java, e)
                    }
                }
            }
            9 -> {
                (target as n_2).p()
                throw NullPointerException()
            }
            10 -> {
                val searchBar = target as SearchBar
                val editText = searchBar.editText
                // With no EditText attached nothing happens; otherwise the text is cleared and
                // updateState() runs afterwards, so the bar reflects the empty field.
                if (editText != null) {
                    editText.text?.clear()
                    searchBar.updateState()
                }
            }
            11 -> (target as TapTracker).trackTap()
            else -> {
                // Every kind outside 0 to 11, including negative values, lands here and toggles
                // password visibility.
                val toggle = target as PasswordToggle
                val et = toggle.passwordField
                if (et != null) {
                    // The cursor end is saved before the transformation method is swapped and
                    // restored afterwards; for example, a cursor at 5 is put back at 5.
                    val selection = et.selectionEnd
                    val tm = et.transformationMethod
                    // Visible text has no transformation (null), while hidden text uses the shared
                    // PasswordTransformationMethod instance, so each click flips between the two.
                    if (tm is PasswordTransformationMethod) {
                        et.transformationMethod = null
                    } else {
                        et.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and a negative index
                    // cannot be passed to setSelection, so the restore is skipped then.
                    if (selection >= 0) {
                        et.setSelection(selection)
                    }
                    toggle.refresh()
                }
            }
        }
    }
}
