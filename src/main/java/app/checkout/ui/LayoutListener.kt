/*
 * Runs one-shot work once a view has been laid out, with kind choosing which screen's job to do.
 * The untyped target and data are cast to the types that branch expects. The jobs include
 * rebuilding an icon row that does not fit, padding a scroll view and sliding in a footer, sizing
 * a collapsible description, deciding whether to show a loyalty banner and its welcome dialog, and
 * fetching items sized to the scroll view. The others open a FAQ list and reveal a label when text
 * is ellipsized. Each branch unregisters the listener first, so a registration fires only once.
 */
package app.checkout.ui

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.address.ManufactureOverviewFragment
import app.address.IconLayout
import app.anim.AnimationEndListenerAlias
import app.binding.BaseMotionContentBindingAlias
import app.binding.DescriptionModuleBindingAlias
import app.binding.ItemActivityBindingAlias
import app.binding.ItemDescriptionBindingAlias
import app.binding.LoyaltyCardBindingAlias
import app.binding.LoyaltyWelcomeDialogBinding
import app.callbacks.BaseFragmentAlias
import app.dialogs.AlertDialogBuilderAlias
import app.dialogs.ExpandClickListenerAlias
import app.discover.DialogClickListenerAlias
import app.discover.DiscoverFragmentAlias
import app.handlers.InfoHolderAlias
import app.itemview.AnimationEndHandlerAlias
import app.prefs.PreferencesManagerAlias
import app.prefs.UserPrefsAlias
import app.runners.ScrollRunnableAlias
import app.tasks.ShowAnimationRunnableAlias
import app.util.AppUtilsKtAlias
import app.views.ViewFinderAlias
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * view is the view whose ViewTreeObserver holds this listener. For each kind, target and data must
 * be the exact types that kind's branch casts to, or onGlobalLayout throws ClassCastException.
 */
internal class LayoutListener(
    private val view: View,
    private val target: Any,
    private val data: Any,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Removing the listener at the top of every branch keeps later layout passes from repeating
     * the work, such as re-adding icons or re-posting animations.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val displayMetrics = DisplayMetrics()
                val fragment = target as ProductFragment
                fragment.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val scrollHintRect = Rect()
                val scrollHintRect2 = Rect()

                // Expects the container to hold at least one child; with none, getChildAt returns
                // null for both the first and the last index.
                val scrollHintChild = fragment.binding!!.container.getChildAt(0)
                val scrollHintChild2 = fragment.binding!!.container.getChildAt(fragment.binding!!.container.childCount - 1)
                val scrollHint = scrollHintChild.getLocalVisibleRect(scrollHintRect)
                val scrollHint2 = scrollHintChild2.getLocalVisibleRect(scrollHintRect2)
                // getLocalVisibleRect returns false when a child has no visible part. If either
                // the first or the last icon is clipped away, the row is rebuilt from the resource
                // ids.
                if (!scrollHint || !scrollHint2) {
                    fragment.binding!!.container.removeAllViews()
                    @Suppress("UNCHECKED_CAST") val iconResIds = data as HashSet<Int>
                    for (iconRes in iconResIds) {
                        val iconLayout = IconLayout(fragment.requireActivity(), iconRes)
                        // A weight of 1 on every icon makes the icons split the row's width evenly
                        // instead of overflowing it.
                        iconLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                        fragment.binding!!.container.addView(iconLayout)
                    }
                }
            }
            1 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as ItemActivityBindingAlias
                val activity = data as ItemViewActivity
                // The padding equals the left panel's height, plus 26 dp when the view model
                // reports a bottom offset. For example, a 200 px panel on a 2x density screen
                // gives 200 + 52 = 252 px. The content can then scroll clear of the panel.
                AppUtilsKtAlias.applyPadding(
                    binding.itemViewScrollView,
                    0,
                    if (activity.viewModel.hasBottomOffset) {
                        binding.leftPanel.height + AppUtilsKtAlias.dpToPx(26)
                    } else {
                        binding.leftPanel.height
                    },
                    7
                )
                // The animation moves vertically only, from 1.5 times the panel height below its
                // place back to zero. A 200 px panel therefore starts 300 px lower.
                val animation = TranslateAnimation(
                    0.0f,
                    0.0f,
                    (binding.leftPanel.height * 1.5).toFloat(),
                    0.0f
                )
                animation.duration = 500L
                val animationEndListener = AnimationEndHandlerAlias(activity, binding, 0)
                val animationStartListener = AnimationEndHandlerAlias(activity, binding, 1)
                animation.setAnimationListener(AnimationEndListenerAlias(animationEndListener, animationStartListener, 4))
                // Posting to the main looper with a 500 ms delay starts the slide after the screen
                // has settled, not inside this layout callback.
                Handler(Looper.getMainLooper()).postDelayed(
                    ShowAnimationRunnableAlias(activity, binding, animation, 4),
                    500L
                )
            }
            2 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val module = target as DescriptionModuleView
                // layoutId acts as a "not yet measured" marker. Once it holds a non-zero line
                // count, later calls skip this block, but a text with zero lines leaves it at 0.
                if (module.layoutId == 0) {
                    val binding = data as DescriptionModuleBindingAlias
                    module.layoutId = binding.descriptionText.lineCount
                    val textView = binding.descriptionText
                    // Five or more lines: the text is capped at five and the expand button is
                    // wired up. Fewer lines: the expand area is made INVISIBLE, which keeps its
                    // space, and the height is fixed to the exact lines, e.g. 3 lines at 40 px
                    // gives 120 px.
                    if (module.layoutId >= 5) {
                        textView.maxLines = 5
                        binding.expandButton.setOnClickListener(ExpandClickListenerAlias(module, 2))
                    } else {
                        binding.expandLayout.visibility = View.INVISIBLE
                        textView.height = textView.lineCount * textView.lineHeight
                    }
                }
            }
            3 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as LoyaltyCardBindingAlias
                val stampView = binding.cvLoyaltyBanner as LoyaltyCardView
                val fragment = data as DiscoverFragmentAlias
                // showBanner becomes true only when the user has a loyalty card and the
                // isBusinessMode setting is false or absent. It decides the final visibility on
                // both exit paths.
                var showBanner = false

                val user = fragment.discoverViewModel.userRepository.user
                if (user.mobileUserLoyaltyCard != null) {
                    showBanner = !PreferencesManagerAlias.settings.getBoolean("isBusinessMode", false)
                }
                if (showBanner) {
                    // The banner animates in only when its per-user seen flag is unset, the user
                    // has no active orders and fewer than 9 stamps are collected.
                    if (!UserPrefsAlias.preferences().getBoolean(UserPrefsAlias.userId() + "_loyaltyCardBannerSeen", false) &&
                        !fragment.discoverViewModel.userRepository.user.hasActiveOrders &&
                        fragment.discoverViewModel.userRepository.loyaltyStampCount() < 9
                    ) {
                        (binding.cvLoyaltyBanner as LoyaltyCardView).setStampCount(fragment.discoverViewModel.userRepository.loyaltyStampCount())
                        fragment.animateBanner(true)
                        // The welcome dialog is shown only at exactly one stamp and only while its
                        // per-user seen flag is unset.
                        if (fragment.discoverViewModel.userRepository.loyaltyStampCount() == 1 && !UserPrefsAlias.preferences().getBoolean(UserPrefsAlias.userId() + "_loyaltyCardWelcomeDialogSeen", false)) {
                            // Passing rootLayout with attachToRoot false gives the inflated view
                            // layout params from that parent without adding it there.
                            val dialogView = LayoutInflater.from(fragment.context).inflate(
                                R.layout.loyalty_card_welcome_dialog,
                                fragment.binding!!.rootLayout as FrameLayout,
                                false
                            )
                            // Resolve the dialog's child views; an absent one fails the way a generated view binding does
                            val closeButton = ViewFinderAlias.findChildView(dialogView, 2131362860) as ImageView?
                                ?: throw missingView(dialogView, 2131362860)
                            val iconImage = ViewFinderAlias.findChildView(dialogView, 2131362865) as ImageView?
                                ?: throw missingView(dialogView, 2131362865)
                            val dialogRoot = dialogView as FrameLayout
                            val labelText = ViewFinderAlias.findChildView(dialogView, 2131363852) as TextView?
                                ?: throw missingView(dialogView, 2131363852)
                            val titleText = ViewFinderAlias.findChildView(dialogView, 2131363853) as TextView?
                                ?: throw missingView(dialogView, 2131363853)
                            val messageText = ViewFinderAlias.findChildView(dialogView, 2131363855) as TextView?
                                ?: throw missingView(dialogView, 2131363855)
                            val captionText = ViewFinderAlias.findChildView(dialogView, 2131363856) as TextView?
                                ?: throw missingView(dialogView, 2131363856)
                            LoyaltyWelcomeDialogBinding(dialogRoot, closeButton, iconImage, dialogRoot, labelText, titleText, messageText, captionText, 1)
                            val builder = AlertDialogBuilderAlias(fragment.requireContext())
                            builder.setView(dialogRoot)
                            val dialog = builder.create()
                            // A transparent window background leaves the inflated layout as the
                            // dialog's only visible surface.
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            // The dialog can be dismissed only through the close button, because
                            // touches outside it and the back key do nothing.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setCancelable(false)
                            dialogRoot.setOnClickListener(null)
                            titleText.text = fragment.getString(2132017755)
                            closeButton.setOnClickListener(DialogClickListenerAlias(dialog, fragment))
                            dialog.show()
                            // Here showBanner is always true, so the banner becomes visible before
                            // the early return skips the shared visibility line below.
                            stampView.visibility = if (showBanner) View.VISIBLE else View.GONE
                            return
                        }
                    }
                }
                stampView.visibility = if (showBanner) View.VISIBLE else View.GONE
            }
            4 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val fragment = target as DiscoverFragmentAlias
                // Items are fetched for the scroll view's height minus 2, e.g. a 1200 px scroll
                // view requests 1198.
                fragment.fetchItems((data as BaseMotionContentBindingAlias).scrollView.height - 2)
            }
            5 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val fragment = target as DiscoverFragmentAlias
                // This branch matches kind 4 exactly, so both kinds trigger the same fetch.
                fragment.fetchItems((data as BaseMotionContentBindingAlias).scrollView.height - 2)
            }
            6 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as ItemDescriptionBindingAlias
                val activity = data as ManufacturerItemDetailsActivity
                // This mirrors kind 1 for the manufacturer screen, using footerLayout's height and
                // the same 26 dp extra when the view model reports a bottom offset.
                AppUtilsKtAlias.applyPadding(
                    binding.itemViewScrollViewMnu,
                    0,
                    if (activity.viewModel.hasBottomOffset) {
                        binding.footerLayout.height + AppUtilsKtAlias.dpToPx(26)
                    } else {
                        binding.footerLayout.height
                    },
                    7
                )
                // The footer slides up from 1.5 times its height below, e.g. from 120 px for an 80
                // px footer, over 500 ms.
                val animation = TranslateAnimation(
                    0.0f,
                    0.0f,
                    (binding.footerLayout.height * 1.5).toFloat(),
                    0.0f
                )
                animation.duration = 500L
                val animationEndListener = BaseFragmentAlias(binding, 7)
                val animationStartListener = InfoHolderAlias.instance
                animation.setAnimationListener(AnimationEndListenerAlias(animationEndListener, animationStartListener, 4))
                Handler(Looper.getMainLooper()).postDelayed(
                    ScrollRunnableAlias(binding, animation, 16),
                    500L
                )
            }
            7 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = target as ManufacturerItemDetailsActivity
                val item = data as ManufacturerItem
                // faqList is null when the item has no manufacturerInformation, and that null is
                // passed straight to showFaq.
                activity.showFaq(item.information.manufacturerInformation?.faqList)
            }
            8 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layout = (target as TextView).layout
                // The layout is null until the text view has been measured. In that case nothing
                // is revealed, and because the listener is already removed, no later check
                // happens.
                if (layout != null) {
                    val lastLineIndex = layout.lineCount - 1
                    // Only the last line can hold the ellipsis when text is truncated at its max
                    // lines. A positive ellipsis count there means text was cut, so the data view
                    // is shown. An empty layout gives index -1 and is skipped.
                    if (lastLineIndex >= 0 && layout.getEllipsisCount(lastLineIndex) > 0) {
                        (data as TextView).visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val displayMetrics = DisplayMetrics()
                // This is the same icon-row check as kind 0, applied to
                // ManufactureOverviewFragment, whose binding is used without a null assertion.
                val fragment = target as ManufactureOverviewFragment
                fragment.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val scrollHintRect = Rect()
                val scrollHintRect2 = Rect()

                val scrollHintChild = fragment.binding.container.getChildAt(0)
                val scrollHintChild2 = fragment.binding.container.getChildAt(fragment.binding.container.childCount - 1)
                val scrollHint = scrollHintChild.getLocalVisibleRect(scrollHintRect)
                val scrollHint2 = scrollHintChild2.getLocalVisibleRect(scrollHintRect2)
                if (!scrollHint || !scrollHint2) {
                    fragment.binding.container.removeAllViews()
                    @Suppress("UNCHECKED_CAST") val iconResIds = data as HashSet<Int>
                    for (iconRes in iconResIds) {
                        val iconLayout = IconLayout(fragment.requireActivity(), iconRes)
                        iconLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                        fragment.binding.container.addView(iconLayout)
                    }
                }
            }
        }
    }

    /**
     * Builds the error used when a welcome-dialog child view cannot be found. The message carries
     * the resource's full name, and getResourceName throws Resources.NotFoundException if the id
     * is unknown.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
