/*
 * Runnable that dispatches one of four UI actions by action code. It casts target to the type that
 * action expects and uses flag as a switch whose meaning depends on the action. Code 0 routes and
 * refreshes a PaymentOptionsFragment, code 1 refreshes a ProductFragment, code 2 builds and shows
 * an information popup over an ItemViewActivity, and any other code shows the soft keyboard for a
 * View. A target of the wrong type makes the cast throw ClassCastException.
 */
package app.checkout.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import app.ui.binding.ItemViewBinding
import kotlinx.coroutines.launch
import app.itemview.DismissPopupClickListener
import app.itemview.PopupAppearTask
import app.itemview.PopupDismissTask

class UiActionRunnable(
    private val flag: Boolean,
    private val action: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // This follows the navigation of PaymentDialogRunnable's action 0, but
                // bottomSheetShown takes the value of flag and no dialog is shown.
                val fragment = target as PaymentOptionsFragment
                if (!fragment.isAdded) {
                    return
                } else if (fragment.viewModel.isDonation) {
                    val checkoutFlow = fragment.checkoutFlow
                    checkoutFlow?.navigate("donation")
                } else {
                    val checkoutFlow = fragment.checkoutFlow
                    checkoutFlow?.navigate("checkout")
                }
                fragment.bottomSheetShown = flag
                fragment.viewModel.refresh()
                return
            }
            1 -> {
                val fragment = target as ProductFragment
                // flag is written before the refresh is requested, and there is no isAdded check
                // here as there is in code 0.
                fragment.refreshing = flag
                fragment.viewModel.refresh()
                return
            }
            2 -> {
                val activity = target as ItemViewActivity
                // No parent is passed, so the root's own layout parameters are not applied. The
                // popup window below sets the size instead.
                val view = activity.layoutInflater.inflate(2131558829, null, false)
                // Each lookup records its id so a missing view can be reported by name
                var missingId = 2131362177
                // The lookups run in a fixed order and stop at the first missing child. For
                // example, if the close button and content layout exist but the divider does not,
                // missingId is left at the divider's id when control reaches the throw.
                val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362177)
                if (closeButton != null) {
                    missingId = 2131362478
                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362478)
                    if (contentLayout != null) {
                        // The inflated root must be a ConstraintLayout. Any other root type throws
                        // ClassCastException here, before the remaining lookups run.
                        val root = view as ConstraintLayout
                        missingId = 2131363806
                        val divider = ViewBindings.findChildViewById<View>(view, 2131363806)
                        if (divider != null) {
                            missingId = 2131363849
                            val messageText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363849)
                            if (messageText != null) {
                                missingId = 2131363893
                                val linkText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363893)
                                if (linkText != null) {
                                    missingId = 2131363978
                                    val secondaryText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363978)
                                    if (secondaryText != null) {
                                        missingId = 2131364017
                                        val guideline = ViewBindings.findChildViewById<Guideline>(view, 2131364017)
                                        if (guideline != null) {
                                            val binding = ItemViewBinding(
                                                root, closeButton, contentLayout, root, divider,
                                                messageText, linkText, secondaryText, guideline, 5
                                            )
                                            // The window is created focusable, so it takes focus
                                            // from the activity while it is shown.
                                            val popupWindow = PopupWindow(binding.root, -1, -2, true)
                                            popupWindow.animationStyle = 2132083470
                                            linkText.paintFlags = 8
                                            // A null item, or information that is not
                                            // MagicBagItemInformation, gets the second message.
                                            // Only a magic bag whose priceRecentlyBecameDynamic is
                                            // true, not false or null, gets the first. A non-null
                                            // value that is not a BasicItem throws here.
                                            val item = activity.viewModel.itemLiveData.value as BasicItem?
                                            val information: BasicItemInformation? = item?.information
                                            val magicBagItemInfo: MagicBagItemInformation? =
                                                information as? MagicBagItemInformation
                                            if (magicBagItemInfo != null && magicBagItemInfo.priceRecentlyBecameDynamic == true) {
                                                messageText.text = activity.resources.getString(2132017794)
                                            } else {
                                                messageText.text = activity.resources.getString(2132017793)
                                            }
                                            linkText.setOnClickListener(
                                                com.adyen.checkout.issuerlist.internal.ui.view.a_2(7, popupWindow, activity)
                                            )
                                            closeButton.setOnClickListener(DismissPopupClickListener(popupWindow, 0))
                                            // Both tasks run in the activity's lifecycle scope, so
                                            // they are cancelled when the activity is destroyed.
                                            // When flag is false, PopupDismissTask is launched as
                                            // well.
                                            activity.lifecycleScope.launch(block = PopupAppearTask(activity, popupWindow))
                                            if (!flag) {
                                                activity.lifecycleScope.launch(block = PopupDismissTask(popupWindow))
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns missingId into a
                // resource name for the message, and it throws on its own if the id is unknown.
                val tend = "Missing required view with ID: "
                val name = view.resources.getResourceName(missingId)
                throw NullPointerException(tend + name)
            }
            else -> {
                val view = target as View
                // With flag set and the view attached, the keyboard is shown through the compat
                // controller. Otherwise, including when flag is false,
                // InputMethodManager.showSoftInput is used directly.
                if (flag) {
                    val controller = if (view.isAttachedToWindow) SoftwareKeyboardControllerCompat(view) else null
                    if (controller != null) {
                        controller.show()
                        return
                    }
                }
                // The !! throws if the context provides no InputMethodManager service.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!.showSoftInput(view, 1)
                return
            }
        }
    }
}
