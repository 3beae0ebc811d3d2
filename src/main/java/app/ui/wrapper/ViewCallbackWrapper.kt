/*
 * Wraps one target object and answers many unrelated callback interfaces for it: window-insets
 * handling, text key mapping, task completion, fling animation, sign-in and social-login results,
 * and click actions. Each constructor fixes an integer kind, and every method branches on that
 * kind to decide how to cast and use the target, so the same kind number means different things in
 * different methods. A wrapper is only meaningful for the methods whose kind branch matches the
 * object it was built with. Much of the insets and sign-in work reaches private library fields and
 * methods through reflection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.ui.wrapper

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

import androidx.compose.ui.input.key.Key
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView

import app.ui.binding.BaseMotionContentBinding

import com.google.android.material.bottomsheet.BottomSheetDialog.EdgeToEdgeCallback as EdgeInsetsCallback
import com.google.android.material.bottomsheet.BottomSheetDialog as PromptDialog
import app.login.FacebookLoginSetup
import app.checkout.ui.OrderActionCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener

import actions.CompletionCallback
import com.google.android.gms.common.api.GoogleApiClient
import cache.ReferenceCallback
import cache.ReferenceRegistry
import cache.TrackedReference
import callbacks.IndexedCallback
import app.dialogs.DispatchRunnable
import androidx.appcompat.app.AppCompatDelegateImpl as WindowDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildLayoutParams
import kotlinx.coroutines.CancellableContinuation as AwaitContinuation
import facebook.FacebookResultCallback
import com.facebook.GraphRequest as GraphApiRequest
import facebook.GraphRequestCallback
import fling.FlingAnimations
import fling.FlingContinuation
import fling.FlingListener
import fling.FlingResult
import androidx.compose.foundation.gestures.ScrollScope as ScrollHandle
import androidx.core.graphics.Insets as InsetValues
import androidx.compose.ui.input.key.KeyEvent as KeyPress
import keys.KeyValue
import listing.LicenseListAdapter
import loader.LoadCallbacks
import logging.AppLog
import menus.ItemClickDispatcher
import com.google.android.material.internal.ScrimInsetsFrameLayout as InsetsFrameLayout
import resolver.ResourceResolver
import results.OperationResult
import com.facebook.login.LoginResult as FacebookLoginResult
import signin.SignInLoader
import support.CallbackSupport
import text.KeyBindings
import text.MappedKeyCodes
import text.TextKeyCommand
import textio.LicenseReader
import views.InsetsListener
import androidx.core.view.ViewCompat as ViewInsetsSupport
import androidx.core.view.WindowInsetsCompat as WindowInsetsData
import widgets.InsetsPaddingView

import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.compose.animation.core.AnimationSpec as SnapSpec
import androidx.compose.animation.core.AnimationVector as ValueVector
import androidx.compose.animation.core.DecayAnimationSpec as DecaySpec
import androidx.compose.animation.core.FloatAnimationSpec as FloatSpec
import androidx.compose.animation.core.FloatSpringSpec as SpringFloatSpec

/**
 * Nothing is dispatched by type. The caller must construct the wrapper with a target and kind that
 * match the callback it will be registered for, or the cast inside the chosen branch throws
 * ClassCastException.
 */
class ViewCallbackWrapper : FavoritesAdapter, FacebookResultCallback, ReferenceCallback,
    LoadCallbacks, KeyBindings, TaskCompleteListener<Any?>, OrderActionCallback, InsetsListener, CompletionCallback,
    (View) -> Any? {

    // Selects which of the callback behaviours this instance performs.
    val kind: Int

    /**
     * Holds the object that the selected branch casts and acts on. It is set once in each
     * constructor and never reassigned.
     */
    val target: Any?

    constructor(target: Any?) {
        this.kind = 2
        this.target = target
    }

    /**
     * Whatever kind is passed, target becomes a TrackedReference built from the registry, this
     * wrapper and the queue.
     */
    constructor(source: ReferenceRegistry?, queue: ReferenceQueue<Any?>?, kind: Int) {
        this.kind = kind
        if (kind != 1) {
            target = TrackedReference(source, this, queue)
        } else {
            target = TrackedReference(source, this, queue)
        }
    }

    /**
     * Builds one spring spec per dimension of the vector, with kind 0. The two floats go to every
     * spring as its damping ratio and stiffness, and element i of the vector becomes that spring's
     * visibility threshold. For a vector of size 3, the list holds three specs with thresholds
     * vector[0], vector[1] and vector[2].
     */
    constructor(largeAngle: Float, smallAngle: Float, vector: ValueVector) {
        this.kind = 0
        val myList = vector.size
        // For a vector of size 0 the range is 0..-1, so the list is empty and getItem has nothing
        // to return.
        val rangeList: List<SpringFloatSpec> = 0.rangeTo(myList - 1).map {
            SpringFloatSpec(
                largeAngle,
                smallAngle,
                vector.get(it)
            )
        }
        target = rangeList
    }

    /**
     * A single spring with a fixed visibility threshold of 0.01, returned by getItem for kind 1
     * whatever the index.
     */
    constructor(width: Float, length: Float) {
        this.kind = 1
        target = SpringFloatSpec(width, length, 0.01f)
    }

    /**
     * The general form. Kinds such as 10 for invoke only come from here or from the five-argument
     * constructor.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /** Arguments a click kind carries besides its target (kind 10: provider, action, payload). */
    var extras: List<Any?> = emptyList()

    constructor(target: Any?, provider: Any?, action: Any?, payload: Any?, kind: Int) : this(target, kind) {
        extras = listOf(provider, action, payload)
    }

    /**
     * Click actions. Kind 10 is the provider dialog's pay button: the dialog hands the chosen
     * provider on to its result listener and closes.
     */
    override fun invoke(view: View): Any? = when (kind) {
        // Any kind other than 10 ignores the click and returns null.
        10 -> {
            val dialog = target as app.address.PaymentProviderDialog
            dialog.resultListener?.onComplete()
            dialog.dismiss()
        }
        else -> null
    }

    /**
     * Returns the insets to hand to the view's children. Only kinds 0 and 4 change them; the other
     * branches return the incoming insets unchanged after updating the target.
     */
    override fun applyWindowInsets(insets: WindowInsetsData, view: View): WindowInsetsData {
        val impl = insets
        return when (kind) {
            0 -> {
                val top = insets.systemWindowInsetTop
                // Calls the delegate's private status-guard update with the insets and a null
                // rect, and reads back the top inset it wants to apply. If the delegate asks for 0
                // while the system reports 63, the insets are rebuilt with top 0 before the view
                // applies them.
                val newTop = WindowDelegate::class.java.getDeclaredMethod("updateStatusGuard", WindowInsetsData::class.java, Rect::class.java).apply { isAccessible = true }.invoke(target as WindowDelegate, insets, null) as Int
                ViewInsetsSupport.onApplyWindowInsets(
                    view,
                    if (top != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets
                )
            }

            1 -> {
                val coordinatorLayout = target as CoordinatorLayout
                // The cached insets are compared with Objects.equals, so repeated identical insets
                // skip the field writes and the requestLayout entirely.
                if (!Objects.equals(CoordinatorLayout::class.java.getDeclaredField("mLastInsets").apply { isAccessible = true }.get(coordinatorLayout), insets)) {
                    CoordinatorLayout::class.java.getDeclaredField("mLastInsets").apply { isAccessible = true }.set(coordinatorLayout, insets)
                    // The layout draws a status bar background only when there is a top inset. It
                    // stays in willNotDraw mode when there is neither a top inset nor a background
                    // drawable.
                    val hasTopInset: Boolean = insets.systemWindowInsetTop > 0
                    CoordinatorLayout::class.java.getDeclaredField("mDrawStatusBarBackground").apply { isAccessible = true }.setBoolean(coordinatorLayout, hasTopInset)
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
                    if (!impl.isConsumed()) {
                        var i = 0
                        val childCount = coordinatorLayout.childCount
                        while (i < childCount) {
                            val childAt = coordinatorLayout.getChildAt(i)
                            val tags: WeakHashMap<*, *> = ViewInsetsSupport::class.java.getDeclaredField("sViewPropertyAnimatorMap").apply { isAccessible = true }.get(null) as WeakHashMap<*, *>
                            if (childAt.fitsSystemWindows && (childAt.layoutParams as ChildLayoutParams).behavior != null && impl.isConsumed()) {
                                break
                            } else {
                                ++i
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
                insets
            }

            // Kind 2 keeps an AppBarLayout's cached insets in step with the window.
            2 -> {
                val appBarLayout = target as AppBarLayout

                val tags: WeakHashMap<*, *> = ViewInsetsSupport::class.java.getDeclaredField("sViewPropertyAnimatorMap").apply { isAccessible = true }.get(null) as WeakHashMap<*, *>
                var appliedInsets: WindowInsetsData? = insets
                // A layout that does not fit system windows caches null instead of the insets. Any
                // non-null cached value therefore counts as a change and clears the cache.
                if (!appBarLayout.fitsSystemWindows) {
                    appliedInsets = null
                }

                if (!Objects.equals(AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }.get(appBarLayout), appliedInsets)) {
                    AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }.set(appBarLayout, appliedInsets)
                    // Drawing is enabled only when there is a status bar foreground and the
                    // private top-inset getter reports more than 0.
                    val b = appBarLayout.statusBarForeground != null && (AppBarLayout::class.java.getDeclaredMethod("getTopInset").apply { isAccessible = true }.invoke(appBarLayout) as Int) > 0
                    appBarLayout.setWillNotDraw(!b)
                    appBarLayout.requestLayout()
                }
                insets
            }

            3 -> {
                // Kind 3 rebuilds a bottom sheet dialog's edge-to-edge callback with the new
                // insets.
                val promptDialog = target as PromptDialog
                val m = PromptDialog::class.java.getDeclaredField("edgeToEdgeCallback").apply { isAccessible = true }.get(promptDialog)

                // The previous callback is removed from the sheet behaviour's callback list first.
                // Otherwise the stale instance, still holding the old insets, would stay
                // registered next to the new one.
                m?.let { (com.google.android.material.bottomsheet.BottomSheetBehavior::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(promptDialog.behavior) as ArrayList<Any?>).remove(it) }

                // The new callback is built around the dialog's private bottom sheet view and the
                // current insets, stored back on the dialog, and given the dialog window. Only
                // after that is it added to the behaviour's list, and only if it is not already
                // there.
                val edgeCallback = EdgeInsetsCallback::class.java.getDeclaredConstructor(View::class.java, WindowInsetsData::class.java).apply { isAccessible = true }.newInstance(PromptDialog::class.java.getDeclaredField("bottomSheet").apply { isAccessible = true }.get(promptDialog) as View, insets)
                PromptDialog::class.java.getDeclaredField("edgeToEdgeCallback").apply { isAccessible = true }.set(promptDialog, edgeCallback)
                EdgeInsetsCallback::class.java.getDeclaredMethod("setWindow", android.view.Window::class.java).apply { isAccessible = true }.invoke(edgeCallback, promptDialog.window)
                val sheetCallbacks = com.google.android.material.bottomsheet.BottomSheetBehavior::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(promptDialog.behavior) as ArrayList<Any?>
                if (!sheetCallbacks.contains(edgeCallback)) {
                    sheetCallbacks.add(edgeCallback)
                }
                insets
            }

            4 -> {
                // Kind 4 requires the target to be both a ScrimInsetsFrameLayout and a
                // NavigationView, because it is cast to each in turn.
                val frameLayout = target as InsetsFrameLayout
                // The layout's inset rect is created lazily on first use, then overwritten with
                // all four system window insets on every call.
                if (InsetsFrameLayout::class.java.getDeclaredField("insets").apply { isAccessible = true }.get(frameLayout) == null) {
                    InsetsFrameLayout::class.java.getDeclaredField("insets").apply { isAccessible = true }.set(frameLayout, Rect())
                }
                (InsetsFrameLayout::class.java.getDeclaredField("insets").apply { isAccessible = true }.get(frameLayout) as Rect).set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)

                val presenter = NavigationView::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(frameLayout as NavigationView) as com.google.android.material.internal.NavigationMenuPresenter
                val top = insets.systemWindowInsetTop
                // The presenter is touched only when the top inset differs from its stored
                // default. The menu view's top padding becomes 0 when the header holds children or
                // the presenter is not behind the status bar, and the new top inset otherwise.
                // With a top inset of 24, an empty header and the presenter behind the status bar,
                // the padding becomes 24.
                if (com.google.android.material.internal.NavigationMenuPresenter::class.java.getDeclaredField("paddingTopDefault").apply { isAccessible = true }.getInt(presenter) != top) {
                    com.google.android.material.internal.NavigationMenuPresenter::class.java.getDeclaredField("paddingTopDefault").apply { isAccessible = true }.setInt(presenter, top)
                    val padding = if ((com.google.android.material.internal.NavigationMenuPresenter::class.java.getDeclaredField("headerLayout").apply { isAccessible = true }.get(presenter) as android.widget.LinearLayout).childCount > 0 || !presenter.isBehindStatusBar) 0 else com.google.android.material.internal.NavigationMenuPresenter::class.java.getDeclaredField("paddingTopDefault").apply { isAccessible = true }.getInt(presenter)
                    val headerMenuView = com.google.android.material.internal.NavigationMenuPresenter::class.java.getDeclaredField("menuView").apply { isAccessible = true }.get(presenter) as View
                    headerMenuView.setPadding(0, padding, 0, headerMenuView.paddingBottom)
                }
                val menuView = com.google.android.material.internal.NavigationMenuPresenter::class.java.getDeclaredField("menuView").apply { isAccessible = true }.get(presenter) as View
                // Bottom padding follows the bottom inset on every call, regardless of whether the
                // top changed. The header layout then receives the same full insets.
                menuView.setPadding(0, menuView.paddingTop, 0, insets.systemWindowInsetBottom)
                ViewInsetsSupport.dispatchApplyWindowInsets(com.google.android.material.internal.NavigationMenuPresenter::class.java.getDeclaredField("headerLayout").apply { isAccessible = true }.get(presenter) as View, insets)

                // The frame skips drawing when the insets are all zero or there is no inset
                // foreground to draw.
                val shaded = if (impl.systemWindowInsets.equals(InsetValues.NONE) || InsetsFrameLayout::class.java.getDeclaredField("insetForeground").apply { isAccessible = true }.get(frameLayout) == null) {
                    true
                } else {
                    false
                }
                frameLayout.setWillNotDraw(shaded)
                frameLayout.postInvalidateOnAnimation()
                // This is the only branch that returns consumed insets, so children of this layout
                // do not receive the system window insets.
                impl.consumeSystemWindowInsets()
            }

            else -> {
                // Only the bottom, left and right insets are copied; the top inset is left to the
                // view's existing value. applyInsets runs after all three are set.
                val paddingView = target as InsetsPaddingView
                paddingView.bottomInset = insets.systemWindowInsetBottom
                paddingView.leftInset = insets.systemWindowInsetLeft
                paddingView.rightInset = insets.systemWindowInsetRight
                paddingView.applyInsets()
                insets
            }
        }
    }

    override fun onOwnerChanged(owner: androidx.lifecycle.LifecycleOwner?) {
        when (kind) {
            0 -> {
                CallbackSupport.reject(owner)
                throw NullPointerException()
            }

            else -> {
                CallbackSupport.reject(owner)
                throw NullPointerException()
            }
        }
    }

    override fun onLifecycleChanged(change: androidx.lifecycle.Lifecycle.Event?) {
        // Lifecycle changes are ignored for every kind.
        return Unit
    }

    /**
     * Maps a hardware key event to a text editing command, or returns null when the key has no
     * mapping. Kind 0 uses the target predicate to split shortcut keys from plain keys. Every
     * other kind handles word, paragraph and line combinations itself and falls back to the
     * target's own mapping.
     */
    override fun mapKeyEvent(event: KeyEvent): TextKeyCommand? {
        return when (kind) {
            0 -> {
                val function = target as Function1<Any?, Boolean>
                // The target predicate is called with the same wrapped event up to twice. The
                // outer test catches the case where the predicate is true and Shift is held, and
                // in that case only the undo key maps, to REDO. For example, predicate plus Shift
                // plus the undo key gives REDO, while predicate plus the undo key without Shift
                // reaches the inner block and gives UNDO.
                if (!function.invoke(KeyPress(event)) || !event.isShiftPressed) {
                    if (function.invoke(KeyPress(event))) {
                        val key = Key(event.keyCode)
                        when {
                            // The insert key counts as COPY when the predicate holds. With Shift
                            // and no Ctrl it counts as PASTE instead.
                            KeyValue.matches(key, MappedKeyCodes.copyKey) || KeyValue.matches(key, MappedKeyCodes.insertKey) -> TextKeyCommand.COPY
                            KeyValue.matches(key, MappedKeyCodes.pasteKey) -> TextKeyCommand.PASTE
                            KeyValue.matches(key, MappedKeyCodes.cutKey) -> TextKeyCommand.CUT
                            KeyValue.matches(key, MappedKeyCodes.selectAllKey) -> TextKeyCommand.SELECT_ALL
                            KeyValue.matches(key, MappedKeyCodes.redoKey) -> TextKeyCommand.REDO
                            KeyValue.matches(key, MappedKeyCodes.undoKey) -> TextKeyCommand.UNDO
                            else -> null
                        }
                    } else if (event.isCtrlPressed) {
                        null
                    } else if (event.isShiftPressed) {
                        val key = Key(event.keyCode)
                        when {
                            KeyValue.matches(key, MappedKeyCodes.leftKey) -> TextKeyCommand.SELECT_LEFT_CHAR
                            KeyValue.matches(key, MappedKeyCodes.rightKey) -> TextKeyCommand.SELECT_RIGHT_CHAR
                            KeyValue.matches(key, MappedKeyCodes.upKey) -> TextKeyCommand.SELECT_UP
                            KeyValue.matches(key, MappedKeyCodes.downKey) -> TextKeyCommand.SELECT_DOWN
                            KeyValue.matches(key, MappedKeyCodes.pageUpKey) -> TextKeyCommand.SELECT_PAGE_UP
                            KeyValue.matches(key, MappedKeyCodes.pageDownKey) -> TextKeyCommand.SELECT_PAGE_DOWN
                            KeyValue.matches(key, MappedKeyCodes.homeKey) -> TextKeyCommand.SELECT_LINE_START
                            KeyValue.matches(key, MappedKeyCodes.endKey) -> TextKeyCommand.SELECT_LINE_END
                            KeyValue.matches(key, MappedKeyCodes.insertKey) -> TextKeyCommand.PASTE
                            else -> null
                        }
                    } else {
                        val key = Key(event.keyCode)
                        when {
                            KeyValue.matches(key, MappedKeyCodes.leftKey) -> TextKeyCommand.LEFT_CHAR
                            KeyValue.matches(key, MappedKeyCodes.rightKey) -> TextKeyCommand.RIGHT_CHAR
                            KeyValue.matches(key, MappedKeyCodes.upKey) -> TextKeyCommand.UP
                            KeyValue.matches(key, MappedKeyCodes.downKey) -> TextKeyCommand.DOWN
                            KeyValue.matches(key, MappedKeyCodes.pageUpKey) -> TextKeyCommand.PAGE_UP
                            KeyValue.matches(key, MappedKeyCodes.pageDownKey) -> TextKeyCommand.PAGE_DOWN
                            KeyValue.matches(key, MappedKeyCodes.homeKey) -> TextKeyCommand.LINE_START
                            KeyValue.matches(key, MappedKeyCodes.endKey) -> TextKeyCommand.LINE_END
                            KeyValue.matches(key, MappedKeyCodes.enterKey) -> TextKeyCommand.NEW_LINE
                            KeyValue.matches(key, MappedKeyCodes.backspaceKey) -> TextKeyCommand.DELETE_PREV_CHAR
                            KeyValue.matches(key, MappedKeyCodes.deleteKey) -> TextKeyCommand.DELETE_NEXT_CHAR
                            KeyValue.matches(key, MappedKeyCodes.pasteButtonKey) -> TextKeyCommand.PASTE
                            KeyValue.matches(key, MappedKeyCodes.cutButtonKey) -> TextKeyCommand.CUT
                            KeyValue.matches(key, MappedKeyCodes.copyButtonKey) -> TextKeyCommand.COPY
                            KeyValue.matches(key, MappedKeyCodes.tabKey) -> TextKeyCommand.TAB
                            else -> null
                        }
                    }
                } else if (KeyValue.matches(Key(event.keyCode), MappedKeyCodes.undoKey)) {
                    TextKeyCommand.REDO
                } else {
                    null
                }
            }

            else -> {
                // Starts from DELETE_PREV_CHAR, so a branch that leaves command untouched returns
                // that value instead of falling back. Every branch except the delete-back key
                // under Ctrl overwrites it.
                var command: TextKeyCommand? = TextKeyCommand.DELETE_PREV_CHAR
                // Shift with Ctrl is tested before Ctrl alone; reversing the order would turn
                // every Shift+Ctrl arrow into a plain word move. Ctrl+Left gives LEFT_WORD, while
                // Shift+Ctrl+Left gives SELECT_LEFT_WORD.
                if (event.isShiftPressed && event.isCtrlPressed) {
                    val key = Key(event.keyCode)
                    command = when {
                        KeyValue.matches(key, MappedKeyCodes.leftKey) -> TextKeyCommand.SELECT_LEFT_WORD
                        KeyValue.matches(key, MappedKeyCodes.rightKey) -> TextKeyCommand.SELECT_RIGHT_WORD
                        KeyValue.matches(key, MappedKeyCodes.upKey) -> TextKeyCommand.SELECT_PREV_PARAGRAPH
                        KeyValue.matches(key, MappedKeyCodes.downKey) -> TextKeyCommand.SELECT_NEXT_PARAGRAPH
                        else -> null
                    }
                } else if (event.isCtrlPressed) {
                    val key = Key(event.keyCode)
                    if (KeyValue.matches(key, MappedKeyCodes.leftKey)) {
                        command = TextKeyCommand.LEFT_WORD
                    } else if (KeyValue.matches(key, MappedKeyCodes.rightKey)) {
                        command = TextKeyCommand.RIGHT_WORD
                    } else if (KeyValue.matches(key, MappedKeyCodes.upKey)) {
                        command = TextKeyCommand.PREV_PARAGRAPH
                    } else if (KeyValue.matches(key, MappedKeyCodes.downKey)) {
                        command = TextKeyCommand.NEXT_PARAGRAPH
                    } else if (!KeyValue.matches(key, MappedKeyCodes.deleteBackKey)) {
                        // This key keeps DELETE_PREV_CHAR.
                        command = when {
                            KeyValue.matches(key, MappedKeyCodes.deleteKey) -> TextKeyCommand.DELETE_NEXT_WORD
                            KeyValue.matches(key, MappedKeyCodes.backspaceKey) -> TextKeyCommand.DELETE_PREV_WORD
                            KeyValue.matches(key, MappedKeyCodes.deselectKey) -> TextKeyCommand.DESELECT
                            else -> null
                        }
                    }
                } else if (event.isShiftPressed) {
                    val key = Key(event.keyCode)
                    command = when {
                        KeyValue.matches(key, MappedKeyCodes.homeKey) -> TextKeyCommand.SELECT_LINE_LEFT
                        KeyValue.matches(key, MappedKeyCodes.endKey) -> TextKeyCommand.SELECT_LINE_RIGHT
                        else -> null
                    }
                } else if (event.isAltPressed) {
                    val key = Key(event.keyCode)
                    command = when {
                        KeyValue.matches(key, MappedKeyCodes.backspaceKey) -> TextKeyCommand.DELETE_FROM_LINE_START
                        KeyValue.matches(key, MappedKeyCodes.deleteKey) -> TextKeyCommand.DELETE_TO_LINE_END
                        else -> null
                    }
                } else {
                    // With no modifier held this branch maps nothing, so every unmodified key goes
                    // to the target's mapping.
                    command = null
                }
                // A null command, from an unmatched key or no modifier, defers to the wrapped
                // KeyBindings. A plain letter key therefore returns whatever the target maps it
                // to.
                command ?: (target as KeyBindings).mapKeyEvent(event)
            }
        }
    }

    override fun onFailure(o: Any?) {
        when (kind) {
            0 -> {
                Objects.requireNonNull(o)
                throw NullPointerException()
            }

            else -> {
                Objects.requireNonNull(o)
                throw NullPointerException()
            }
        }
    }

    /**
     * Reacts to a finished Play services task. What happens depends entirely on the kind: count
     * down a latch, build one of the two license screens, or resume a coroutine.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val latch = target as CountDownLatch
                // Counts down once per completion, successful or not, so a thread waiting on the
                // latch is released even when the task failed.
                latch.countDown()
            }

            1 -> {
                val ossLicensesActivity: OssLicensesActivity = target as OssLicensesActivity
                // A destroyed or finishing activity is left alone, since setting content on it
                // would be pointless.
                if (!ossLicensesActivity.isDestroyed && !ossLicensesActivity.isFinishing) {
                    val toolbarTitle: String = ossLicensesActivity.packageName
                    // The context used to find the license layouts comes from the resolver, given
                    // the task's string result when it succeeded and the app's own package name
                    // otherwise. Layout and view ids are then looked up by name in the resolved
                    // package.
                    val resolved = ResourceResolver.resolve(
                        ossLicensesActivity,
                        if (ossLicensesActivity.t.isSuccessful()) ossLicensesActivity.t.getResult() as String else toolbarTitle
                    )
                    ossLicensesActivity.v = resolved
                    val layoutInflater: LayoutInflater = ossLicensesActivity.layoutInflater
                    ossLicensesActivity.setContentView(
                        layoutInflater.inflate(
                            resolved.resources.getXml(
                                resolved.resources.getIdentifier(
                                    "libraries_social_licenses_license_activity",
                                    "layout",
                                    resolved.packageName
                                )
                            ),
                            null, false
                        )
                    )
                    ossLicensesActivity.p = ossLicensesActivity.findViewById<View>(
                        resolved.resources.getIdentifier(
                            "license_activity_scrollview",
                            "id",
                            resolved.packageName
                        )
                    ) as ScrollView
                    ossLicensesActivity.q = ossLicensesActivity.findViewById<View>(
                        resolved.resources.getIdentifier(
                            "license_activity_textview",
                            "id",
                            resolved.packageName
                        )
                    ) as TextView
                    if (ossLicensesActivity.s.isSuccessful()) {
                        ossLicensesActivity.o = ossLicensesActivity.s.getResult() as String
                    }
                    val licenseText = ossLicensesActivity.o
                    // The license text is read from disk only when no non-empty text has been
                    // obtained yet. A non-empty entry path is read as a file at the entry's offset
                    // and length; an empty path reads the bundled raw licenses resource instead.
                    if (licenseText == null || licenseText.isEmpty()) {
                        val entry = ossLicensesActivity.n
                        val offset = entry.offset
                        val path = entry.path
                        val isEmpty = path.isEmpty()
                        val length = entry.length
                        var readText: String?
                        if (!isEmpty) {
                            try {
                                readText = LicenseReader.read(
                                    BufferedInputStream(
                                        FileInputStream(
                                            path
                                        )
                                    ), offset,
                                    length
                                )
                                // A missing file, or a read that yields null or empty text, both
                                // surface as the same RuntimeException naming the path. The screen
                                // then fails instead of showing nothing.
                                if (readText == null || readText.isEmpty())
                                    throw RuntimeException("$path does not contain res/raw/third_party_licenses")
                            } catch (e: FileNotFoundException) {
                                throw RuntimeException("$path does not contain res/raw/third_party_licenses")
                            }
                        } else {
                            val resources: Resources =
                                ossLicensesActivity.applicationContext.resources
                            readText = LicenseReader.read(
                                resources.openRawResource(
                                    resources.getIdentifier(
                                        "third_party_licenses",
                                        "raw",
                                        resources.getResourcePackageName(2131951619)
                                    )
                                ), offset, length
                            )
                        }
                        ossLicensesActivity.o = readText
                    }
                    // If text is still null after reading, a string resource is shown in its
                    // place, so setText never receives null from this path.
                    if (ossLicensesActivity.o == null) {
                        ossLicensesActivity.o = ossLicensesActivity.getString(2132018161)
                    }
                    ossLicensesActivity.q.setText(
                        ossLicensesActivity.o
                    )
                    if (ossLicensesActivity.r != 0) {
                        val view2: View = ossLicensesActivity.p
                        // Posting queues the runnable on the UI thread to run after the current
                        // layout pass. That lets it act on the scroll view once the text has been
                        // measured.
                        val scrollLocationListener = DispatchRunnable(this, 23)
                        view2.post(scrollLocationListener)
                    }
                }
            }


            2 -> {
                val ossLicensesMenuActivity: OssLicensesMenuActivity = target as OssLicensesMenuActivity
                val packageName: String = ossLicensesMenuActivity.packageName
                if (!ossLicensesMenuActivity.isDestroyed && !ossLicensesMenuActivity.isFinishing) {
                    // Unlike kind 1, this branch uses the task passed in rather than a task held
                    // by the activity.
                    val resolved = ResourceResolver.resolve(
                        ossLicensesMenuActivity,
                        if (task.isSuccessful()) task.getResult() as String else packageName
                    )
                    ossLicensesMenuActivity.q = resolved
                    val layoutInflater: LayoutInflater = ossLicensesMenuActivity.layoutInflater
                    ossLicensesMenuActivity.setContentView(
                        layoutInflater.inflate(
                            resolved.resources.getXml(
                                resolved.resources.getIdentifier(
                                    "libraries_social_licenses_license_menu_activity",
                                    "layout",
                                    resolved.packageName
                                )
                            ),
                            null, false
                        )
                    )
                    ossLicensesMenuActivity.n = ossLicensesMenuActivity.findViewById<View>(
                        resolved.resources.getIdentifier("license_list", "id", resolved.packageName)
                    ) as ListView
                    // The adapter is stored on the activity and attached to the list. Item clicks
                    // go to a dispatcher that holds this wrapper with index 1.
                    val adapter = LicenseListAdapter(ossLicensesMenuActivity, ossLicensesMenuActivity)
                    ossLicensesMenuActivity.o = adapter
                    ossLicensesMenuActivity.n.adapter = adapter
                    ossLicensesMenuActivity.n.onItemClickListener =
                        ItemClickDispatcher(this, 1)
                }
            }


            else -> {
                // Turns the task into a coroutine outcome. A non-null exception resumes the
                // continuation with a failure, a cancelled task cancels it, and only a successful
                // task resumes it with the task result. The exception is checked first, so a
                // failed task never reaches getResult, which would throw.
                val exception = task.getException()
                if (exception == null) {
                    val canceled = task.isCanceled()
                    val continuation = target as AwaitContinuation<Any?>
                    if (canceled) {
                        continuation.cancel(null)
                    } else {
                        val result = task.getResult()
                        continuation.resumeWith(Result.success(result))
                    }
                } else {
                    val result = Result.failure<Any?>(exception)
                    (target as AwaitContinuation<Any?>).resumeWith(result)
                }
            }
        }
    }

    /**
     * Runs a fling for a scroll scope and returns either COROUTINE_SUSPENDED, when the animation
     * suspends, or the fling result. The cast on the non-suspended path only checks the type; both
     * branches return the same value either way.
     */
    fun animateFling(
        scope: ScrollHandle?,
        distance: Float,
        velocity: Float,
        listener: FlingListener?,
        continuation: FlingContinuation?
    ): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 decays from position 0 with the given velocity, using the target as the
                // decay spec. The distance is passed along with it.
                val result = FlingAnimations.decay(
                    scope, distance, androidx.compose.animation.core.AnimationState(0.0f, velocity),
                    target as DecaySpec<Float>, listener, continuation
                )
                if (result !== COROUTINE_SUSPENDED) result as FlingResult? else result
            }

            else -> {
                val state = androidx.compose.animation.core.AnimationState(0.0f, velocity)
                val abs = Math.abs(distance)
                // Other kinds animate towards the distance's magnitude signed by the velocity, so
                // the target follows the direction of the fling. For a distance of -120 and a
                // velocity of 800, the target is 120, while the original -120 is still passed as
                // the second argument.
                val result = FlingAnimations.settle(
                    scope, Math.signum(velocity) * abs, distance, state,
                    target as SnapSpec<Float>, listener, continuation
                )
                if (result !== COROUTINE_SUSPENDED) result as FlingResult? else result
            }
        }
    }

    /**
     * Returns the spring for one dimension. Only kind 0 uses the index, which must be below the
     * vector size given at construction or the list lookup throws. Kind 1 and other kinds return
     * the single stored spec for every index.
     */
    fun getItem(index: Int): FloatSpec? {
        val target = target
        return when (kind) {
            1 -> target as SpringFloatSpec?
            0 -> {
                (target as List<*>)[index] as SpringFloatSpec?
            }

            else -> target as FloatSpec?
        }
    }

    /**
     * Kind 0 runs the wrapped Runnable. Other kinds treat the target as the Facebook login setup
     * and report a cancelled login.
     */
    fun runTask() {
        when (kind) {
            0 -> {
                val runnable = target as Runnable
                runnable.run()
            }

            else -> {
                val callback = (target as FacebookLoginSetup).callback
                if (callback != null) {
                    // Reports the cancelled login only when a callback is attached; otherwise
                    // nothing happens.
                    callback.onCancel()
                }
            }
        }
        return Unit
    }

    override fun onEmpty() {

    }

    /**
     * Finishes the sign-in activity with the result code and intent read reflectively from its
     * private fields. setResult must come before finish for the caller to receive them.
     */
    override fun onSuccess(o: Any?) {
        val signInHubActivity = target as SignInHubActivity
        signInHubActivity.setResult(SignInHubActivity::class.java.getDeclaredField("zbe").apply { isAccessible = true }.getInt(signInHubActivity), SignInHubActivity::class.java.getDeclaredField("zbf").apply { isAccessible = true }.get(signInHubActivity) as android.content.Intent?)
        signInHubActivity.finish()
    }

    /**
     * Re-enables the action button on whichever screen or binding the kind selects.
     */
    override fun onResult() {
        when (kind) {
            0 -> {
                (target as DonationActivity).binding.actionButton.isEnabled = true
            }

            1 -> {
                (target as ItemViewActivity).binding.actionButton.isEnabled = true
            }

            else -> {
                (target as BaseMotionContentBinding).actionButton.isEnabled = true
            }
        }
    }

    override fun createClient(): SignInLoader {
        // The loader is given the activity together with every GoogleApiClient currently
        // registered in the process.
        return SignInLoader(target as SignInHubActivity, GoogleApiClient.getAllClients())
    }

    /**
     * Kind 0 runs the wrapped Runnable and ignores the error. Other kinds report the error to the
     * login callback, if one is attached.
     */
    fun onError(error: FacebookException) {
        when (kind) {
            0 -> {
                val action = target as Runnable
                action.run()
            }
            else -> {
                val callback = (target as FacebookLoginSetup).callback
                if (callback != null) {
                    AppLog.instance.debug("message: " + error.message)
                    val message = error.message
                    val viewModel = callback
                    // Only a message containing CONNECTION_FAILURE, matched case-sensitively,
                    // becomes a localised string. Any other message, or none, is reported as null.
                    // For example, a message "Error: CONNECTION_FAILURE" yields the resource text,
                    // while "timeout" yields null.
                    val messageId: Int? = if (message != null) {
                        val connectionMessage = error.message!!
                        if (connectionMessage.contains("CONNECTION_FAILURE", false)) 2132017934 else null
                    } else {
                        null
                    }
                    viewModel.onError(messageId?.let { com.facebook.FacebookSdk.getApplicationContext().getString(it) })
                }
            }
        }
    }

    /**
     * Kind 0 requires an OperationResult, and the cast throws ClassCastException otherwise, before
     * it runs the wrapped Runnable. Other kinds expect a Facebook login result and start a profile
     * request.
     */
    fun requestProfile(result: Any) {
        when (kind) {
            0 -> {
                result as OperationResult
                val runnable = target as Runnable
                runnable.run()
            }

            else -> {
                val loginResult = result as FacebookLoginResult
                val accessToken = loginResult.accessToken
                val userId = accessToken.userId
                val loginSetup = target as FacebookLoginSetup
                // The profile callback carries the login setup and the user id so the response can
                // be matched to this login. It is wrapped as the Graph request's completion
                // callback.
                val profileCallback = IndexedCallback(5, loginSetup, userId)
                val requestCallback = GraphRequestCallback(profileCallback, 2)
                val request = GraphApiRequest(accessToken, "me", null, null, requestCallback)
                val bundle = Bundle()
                // Limits the Graph API "me" request to the name and email fields. The request then
                // runs asynchronously, so this method returns before any profile data arrives.
                bundle.putString("fields", "name,email")
                request.parameters = bundle
                request.executeAsync()
            }
        }
    }
}
