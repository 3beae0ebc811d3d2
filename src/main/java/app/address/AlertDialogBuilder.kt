package app.address

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's message dialog: a title, a message, an optional icon, a positive and an optional
 * negative button with their actions. Screens fill it in and call [show]; a custom view can be
 * set instead with [setView] and [create].
 */
class AlertDialogBuilder(private val context: Context?) {

    /** The activity the dialog is shown in, or null when the context is not an activity. */
    val activity: Activity? = context?.let { findActivity(it) }

    var titleText: CharSequence? = null

    @set:JvmName("assignMessage")
    var message: CharSequence? = null

    /** Drawable shown above the title; 0 for none. */
    @DrawableRes
    var iconRes: Int = 0

    /** The drawable shown above the title, under the name the address editor sets. */
    @get:DrawableRes
    @set:JvmName("assignIcon")
    var icon: Int
        get() = iconRes
        set(value) {
            iconRes = value
        }

    /** Colour of the positive button's text; 0 keeps the theme's. */
    @ColorRes
    var color: Int = 0

    /** Adds a close button that only dismisses the dialog. */
    var showCloseButton: Boolean = false

    /** Shows the negative button even when no text was set for it. */
    var showNegativeButton: Boolean = false

    /** Whether back dismisses the dialog. */
    @set:JvmName("setCancelableFlag")
    @get:JvmName("getCancelableFlag")
    var cancelable: Boolean = true

    @set:JvmName("setIsCancelable")
    var isCancelable: Boolean
        get() = cancelable
        set(value) {
            cancelable = value
        }

    /** Whether a touch outside the dialog dismisses it. */
    var dismissOnTouchOutside: Boolean = true

    @set:JvmName("assignPositiveBtnAction")
    var positiveBtnAction: (() -> Any?)? = null

    @set:JvmName("assignNegativeBtnAction")
    var negativeBtnAction: (() -> Any?)? = null

    var dismissAction: (() -> Any?)? = null

    @StringRes
    private var titleRes: Int = 0

    @StringRes
    private var messageRes: Int = 0

    @StringRes
    private var positiveTextRes: Int = android.R.string.ok

    @StringRes
    private var negativeTextRes: Int = 0

    @DrawableRes
    private var closeIconRes: Int = 0

    private var customView: View? = null

    /** The title; the same as [titleText]. */
    var title: CharSequence?
        @JvmName("title") get() = titleText
        @JvmName("assignTitle") set(value) = setTitle(value)

    /** The animation asset meant above the message; the build has no animation assets, so none is shown. */
    var animationFile: String? = null

    /** Whether the message holds a link (HTML): it is then shown as HTML with its link clickable. */
    var hasUrl = false

    fun setButtonText(@StringRes textRes: Int) = setPositiveButton(textRes)

    fun setTitle(@StringRes titleRes: Int) {
        this.titleRes = titleRes
    }

    fun setTitle(title: CharSequence?) {
        titleRes = 0
        titleText = title
    }

    fun setMessage(@StringRes messageRes: Int) {
        this.messageRes = messageRes
    }

    fun setMessage(text: CharSequence?) {
        messageRes = 0
        message = text
    }

    fun setPositiveButton(@StringRes textRes: Int) {
        positiveTextRes = textRes
    }

    fun setPositiveText(@StringRes textRes: Int) = setPositiveButton(textRes)

    fun setPositiveButtonText(@StringRes textRes: Int) = setPositiveButton(textRes)

    fun setOk(@StringRes textRes: Int) = setPositiveButton(textRes)

    fun setNegativeButton(@StringRes textRes: Int) {
        negativeTextRes = textRes
    }

    fun setNegativeButtonText(@StringRes textRes: Int) = setNegativeButton(textRes)

    fun setPositiveBtnAction(action: () -> Any?) {
        positiveBtnAction = action
    }

    fun setPositiveButtonAction(action: () -> Any?) = setPositiveBtnAction(action)

    fun setOkListener(action: () -> Any?) = setPositiveBtnAction(action)

    fun setNegativeBtnAction(action: () -> Any?) {
        negativeBtnAction = action
    }

    fun setNegativeButtonAction(action: () -> Any?) = setNegativeBtnAction(action)

    fun setDismissListener(action: () -> Any?) {
        dismissAction = action
    }

    /** Runs whenever the dialog closes, after a button's action too; the same as [dismissAction]. */
    var closeAction: (() -> Any?)?
        get() = dismissAction
        set(value) {
            dismissAction = value
        }

    /** Whether back and a touch outside dismiss the dialog. */
    var dismissible: Boolean
        get() = cancelable
        set(value) {
            cancelable = value
            dismissOnTouchOutside = value
        }

    fun setPositiveAction(action: () -> Any?) = setPositiveBtnAction(action)

    /** The action of the positive button; the same as [positiveBtnAction]. */
    var positiveAction: (() -> Any?)?
        get() = positiveBtnAction
        @JvmName("assignPositiveAction") set(value) {
            positiveBtnAction = value
        }

    /** The message as text; the same as [message]. */
    var messageText: CharSequence?
        get() = message
        set(value) {
            message = value
        }

    fun setNegativeText(@StringRes textRes: Int) = setNegativeButton(textRes)

    fun setNegativeAction(action: () -> Any?) = setNegativeBtnAction(action)

    /** The screen the dialog is shown over; the dialog opens its own window, so nothing is kept. */
    fun setRootView(view: View) {
    }

    fun setCancelable(value: Boolean) {
        cancelable = value
    }

    /** The screen the dialog is shown over; the same as [setRootView]. */
    fun attachTo(view: View) = setRootView(view)

    /** The screen the dialog is shown over; the same as [setRootView]. */
    fun setParentView(view: View) = setRootView(view)

    /** Whether a touch outside closes the dialog (when it is cancelable); the same as [dismissOnTouchOutside]. */
    var canceledOnTouchOutside: Boolean
        get() = dismissOnTouchOutside
        set(value) {
            dismissOnTouchOutside = value
        }

    /** Whether a button closes the dialog after its action (true); false keeps it open. */
    var closeOnAction: Boolean = true

    /** Shows a cancel (negative) button labelled [textRes] that only closes the dialog. */
    fun setCancelable(@StringRes textRes: Int) = setNegativeButton(textRes)

    /** Shows [iconRes] beside the title. */
    fun setIcon(@DrawableRes iconRes: Int) {
        this.iconRes = iconRes
    }

    /** Shows a close button with [iconRes] in the dialog. */
    fun setCancel(@DrawableRes iconRes: Int) {
        closeIconRes = iconRes
        showCloseButton = true
    }

    /** Uses [view] as the whole content of the dialog. */
    fun setView(view: View) {
        customView = view
    }

    /** Builds the dialog without showing it; the context given must not be null. */
    fun create(): AlertDialog {
        val context = requireNotNull(context) { "AlertDialogBuilder needs a context to build the dialog" }
        if (titleRes != 0) titleText = context.getString(titleRes)
        if (messageRes != 0) message = context.getString(messageRes)
        val builder = MaterialAlertDialogBuilder(context)
        customView?.let { builder.setView(it) }
        if (customView == null) {
            titleText?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(if (hasUrl) androidx.core.text.HtmlCompat.fromHtml(it.toString(), 0) else it) }
            if (iconRes != 0) builder.setIcon(iconRes)
            builder.setPositiveButton(positiveTextRes) { _, _ -> positiveBtnAction?.invoke() }
            if (negativeTextRes != 0 || showNegativeButton) {
                val text = if (negativeTextRes != 0) negativeTextRes else android.R.string.cancel
                builder.setNegativeButton(text) { _, _ -> negativeBtnAction?.invoke() }
            }
            if (showCloseButton) {
                builder.setNeutralButton(R.string.uikit_dialog_close, null)
                if (closeIconRes != 0) builder.setNeutralButtonIcon(ContextCompat.getDrawable(context, closeIconRes))
            }
        }
        builder.setCancelable(cancelable)
        builder.setOnDismissListener { dismissAction?.invoke() }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(cancelable && dismissOnTouchOutside)
        return dialog
    }

    /** Builds and shows the dialog. */
    fun show(): AlertDialog {
        val dialog = create()
        dialog.show()
        if (hasUrl) dialog.findViewById<android.widget.TextView>(android.R.id.message)?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        if (!closeOnAction) {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { positiveBtnAction?.invoke() }
            dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { negativeBtnAction?.invoke() }
        }
        if (color != 0) {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(ContextCompat.getColor(dialog.context, color))
        }
        return dialog
    }

    private companion object {
        fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current is android.content.ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
