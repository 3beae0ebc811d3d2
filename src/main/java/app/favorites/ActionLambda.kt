/*
 * Turns many small UI callbacks into one function object: an integer kind picks the action, and
 * two untyped slots, target and payload, carry that action's objects, which each branch casts to
 * the types it needs. Callers receive the object as a one-argument function. invoke sends each
 * kind to onViewClicked (View argument), to onCheckedChanged (Boolean argument), or handles it
 * inline for factory, layout, focus, result and timer callbacks. Every branch relies on the
 * creator passing target and payload of exactly the types that branch casts to; a mismatch throws
 * ClassCastException when the callback fires, not when it is built.
 */
package app.favorites

import actions.FragmentAction
import androidx.activity.result.ActivityResult as ActivityResultData
import addressform.CheckoutAddressFragment
import addressform.StateListItem
import addressform.StatePickerViewHolder
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import callbacks.BindingCallback
import checkout.CheckoutDialogFragment
import checkout.LegacyCheckoutDialogFragment
import clicks.DialogClickListener
import clicks.DialogClickListener as a_2
import app.base.servermessage.BaseActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.SingleItemBucket
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.npsratingview.NpsRatingView
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.voucher.BasicVoucher
import androidx.constraintlayout.compose.ConstrainScope as ConstraintBuilder
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutRef
import com.app.tgtg.activities.tabmepage.contactus.model.ContactReason
import app.util.ContextUtils as ContextUnwrapper
import countdown.CountdownTick
import countdown.CountdownTimer
import countdown.CountdownView
import databinding.ActivityHiddenStoresBinding
import databinding.ActivityManufacturerItemDetailsBinding
import databinding.ActivityNotificationSettingsBinding
import databinding.DialogMissingEmailBinding
import com.app.tgtg.databinding.FragmentRecommendStoreBinding
import details.InfoTextView
import app.address.PaymentProviderDialog as ConfirmationFragment
import dialogs.DismissAction
import app.address.AlertDialogBuilder as TgtgDialogBuilder
import discoverviews.BucketHeaderView
import discoverviews.ItemCarouselView
import discoverviews.PromoBannerView
import discoverviews.PromoCardView
import kotlinx.coroutines.android.HandlerDispatcher
import app.discover2.DiscoverBucketAdapter as SeltaRiaCarouselAdapter
import androidx.compose.ui.focus.FocusState as FocusValue
import app.util.DateFormatter as DateFormats
import home.MainTab
import kotlin.jvm.internal.Lambda
import app.di.ActivityNavigator as Links
import notificationprefs.NotificationSettingsViewModel
import android.net.Uri as ReferralLink
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset as LoginRequestCodes
import runnables.FragmentRunnable
import app.util.PriceFormatter as Scheduler
import sociallogin.SocialLoginHelper
import stateselection.StateSelectionCallback
import androidx.core.widget.TextViewCompat as TextStyling
import survey.DelayedTask
import survey.NpsRatingCallback
import survey.SurveyOption
import survey.SurveyQuestionView
import timercallbacks.TimerCallback
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import app.navigation.ActivityTransitions
import androidx.compose.runtime.MutableState as MutableValue
import app.scroll.AppUtils
import app.seltaria.SeltaRiaViewHolder
import com.app.tgtg.activities.storeview.StoreAddressView
import com.app.tgtg.activities.storeview.StoreMapView
import com.app.tgtg.activities.storeview.StoreWebsiteView

// One class for many small callbacks; [kind] selects which action runs.
class ActionLambda(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the kind 16 callback; the item goes in target and the adapter in payload, matching
     * the casts in branch 16 of onViewClicked.
     */
    constructor(adapter: SeltaRiaCarouselAdapter, item: SeltaRiaItem) : this(16, item, adapter)

    /**
     * Click handler picked by kind. invoke reaches it for kinds 0, 2–5, 9–18, 22 and 25–27; kind
     * 27 has no branch of its own and lands in the final else branch, the state picker row.
     */
    fun onViewClicked(view: View) {
        when (kind) {
            0 -> {
                // The item is flipped in place before the icon is updated, so setFavorite and the
                // listener both see the new value. A null secondary listener only skips the
                // notification.
                val item = target as SeltaRiaItem
                item.favorite = !item.favorite
                val holder = payload as SeltaRiaViewHolder
                val favIcon = holder.binding.favIcon
                val favorite = item.favorite
                favIcon.setFavorite(favorite, true, false)
                holder.adapter.secondaryClickListener?.onEvent(item)
                return
            }
            2 -> {
                val activity1 = target as ManufacturerItemDetailsActivity
                // The list works as a set of FAQ event ids already tracked: an id is added only if
                // absent, and a null id is never stored.
                val list = activity1.trackedFaqEventIds
                val item = payload as ItemDetailsFaqItem
                if (!list.contains(item.eventId)) {
                    val eventId = item.eventId
                    if (eventId != null) {
                        activity1.trackedFaqEventIds.add(eventId)
                    }
                }
                val linkUrl = item.linkUrl
                var question = item.question
                // Offline shows a toast. Online with an invalid URL does nothing at all. The web
                // view opens only when online and the URL is valid.
                if (AppUtils.isOnline(activity1)) {
                    if (URLUtil.isValidUrl(linkUrl)) {
                        val titleRes: Int? = 2132018100
                        // A missing question falls back to the same string resource used as the
                        // title, so the web view always gets a non-null question.
                        if (question == null) {
                            question = activity1.getString(2132018100)
                        }
                        Links.openWebView(activity1, "faqItemManufacturer", linkUrl, titleRes, true, question)
                    }
                } else {
                    Toast.makeText(activity1, 2132017934, Toast.LENGTH_SHORT).show()
                }
                return
            }
            3 -> {
                // The reserve button and the view model flag are turned off before any dialog is
                // built, so a second tap cannot open another checkout. If the feature path finds a
                // null item, no dialog appears and the button stays disabled.
                val binding = target as ActivityManufacturerItemDetailsBinding
                binding.reserveButton.isEnabled = false
                val activity1 = payload as ManufacturerItemDetailsActivity
                activity1.viewModel.reserveEnabled = false
                activity1.updateReserveButton()
                if (activity1.viewModel.checkoutFeature.isEnabled()) {
                    val item = activity1.viewModel.item.value
                    if (item != null) {
                        CheckoutDialogFragment.newInstance(
                            item,
                            activity1.viewModel.getCheckoutSource(),
                            "adyencheckout://com.app.tgtg.itemview",
                            activity1.viewModel.getPaymentOptions(),
                            onPaymentCompleted = BindingCallback(binding, 2),
                        ).show(activity1.supportFragmentManager, "CHECKOUT")
                    }
                } else {
                    // The legacy path asserts the item is non-null, so a missing item throws here
                    // rather than being skipped as in the branch above. The two paths pass
                    // different return URIs.
                    val item = activity1.viewModel.item.value!!
                    LegacyCheckoutDialogFragment.newInstance(
                        item,
                        activity1.viewModel.getCheckoutSource(),
                        "adyencheckout://com.app.tgtg.manufacture",
                        null,
                    ).show(activity1.supportFragmentManager, "CHECKOUT")
                }
                return
            }
            4 -> {
                // The tapped amount is copied into the custom input only when it is longer than 4
                // characters and the input holds at most 4. Example: amount "12345" with input
                // "50" sets the input to "12345". Amount "100" changes nothing.
                val amount = target as String
                if (amount.length > 4) {
                    val activity1 = payload as CharityOrderActivity
                    if (activity1.binding.customAmountInput.editText.text.toString().length <= 4) {
                        activity1.binding.customAmountInput.editText.setText(amount)
                    }
                }
                return
            }
            5 -> {
                // Shows the payload text in a dialog with a fixed title and a positive button. The
                // view's context must be an Activity itself, because the cast is not safe.
                val infoView: View = target as InfoTextView
                val message = payload as String
                val builder = TgtgDialogBuilder(infoView.context as Activity)
                builder.setTitle(2132018098)
                builder.message = message
                builder.setPositiveText(2132017191)
                builder.show()
                return
            }
            9 -> {
                // Tracking uses a safe cast and is skipped outside StoreViewActivity, but opening
                // the map casts the context to Activity unconditionally. The map opens only when
                // both a street address and coordinates exist.
                val addressView: View = target as StoreAddressView
                val activity = addressView.context as? StoreViewActivity
                if (activity != null) {
                    val viewModel = activity.viewModel
                    val map = mapOf(Pair(TrackingParam.METHOD, "Store_Address"))
                    viewModel.trackingManager.trackEvent(TrackingEvent.ACTION_FIND_STORE, map)
                }
                val storeLocation = (payload as StoreInformation).storeLocation
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val context1 = addressView.context as Activity
                    val latitude = storeLocation.latLngInfo!!.latitude
                    Links.openMap(context1, latitude, storeLocation.latLngInfo!!.longitude)
                }
                return
            }
            10 -> {
                // Opens the store website through the navigator. The view's context must be an
                // Activity.
                val context = (target as StoreWebsiteView).context
                Links.openUrl(context as Activity, (payload as StoreInformation).website)
                return
            }
            11 -> {
                // Same flow as kind 9. Only the tracked METHOD value differs: "Map" here,
                // "Store_Address" there.
                val mapView: View = target as StoreMapView
                val activity = mapView.context as? StoreViewActivity
                if (activity != null) {
                    val viewModel = activity.viewModel
                    val map = mapOf(Pair(TrackingParam.METHOD, "Map"))
                    viewModel.trackingManager.trackEvent(TrackingEvent.ACTION_FIND_STORE, map)
                }
                val storeLocation = (payload as StoreInformation).storeLocation
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val context1 = mapView.context as Activity
                    val latitude = storeLocation.latLngInfo!!.latitude
                    Links.openMap(context1, latitude, storeLocation.latLngInfo!!.longitude)
                }
                return
            }
            12 -> {
                val headerView = target as BucketHeaderView
                val bucket = payload as DiscoverBucket
                // FAVORITES and MANUFACTURER switch tabs inside MainActivity. Any other display
                // type starts BrowseBucketActivity with the bucket's filler type, display type and
                // title as extras. The see-all event is tracked after every one of the three
                // paths.
                val displayType = bucket.displayType
                if (displayType == "FAVORITES") {
                    val context = ContextUnwrapper.unwrap(headerView.context)
                    (context as MainActivity).openTab(MainTab.FAVORITES)
                } else if (displayType == "MANUFACTURER") {
                    val context = ContextUnwrapper.unwrap(headerView.context)
                    (context as MainActivity).openTab(MainTab.MANUFACTURER, "Manufacturer_Bucket")
                } else {
                    val intent = Intent(headerView.context, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", bucket.fillerType)
                    intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                    intent.putExtra("TITLE", bucket.bucketTitle)
                    // The view context may be a wrapper, so it is unwrapped to reach the hosting
                    // Activity before starting it with the slide transition options.
                    val context = ContextUnwrapper.unwrap(headerView.context)
                    val activity1 = context as Activity
                    activity1.startActivity(intent, ActivityTransitions.slideOptions(activity1, 2130772026, 2130772032))
                }
                val eventTrackingManager = headerView.eventTrackingManager
                val fillerType = bucket.fillerType
                eventTrackingManager.trackEvent(
                    TrackingEvent.ACTION_SEE_ALL_CLICKED,
                    mapOf(Pair(TrackingParam.DISCOVER_BUCKET, fillerType)),
                )
                return
            }
            13 -> {
                // Opens the payload URL with a generic VIEW intent from the unwrapped hosting
                // BaseActivity. Uri.parse does not validate the string, so a bad URL fails only
                // when an activity is resolved.
                val context = ContextUnwrapper.unwrap((target as PromoBannerView).context)
                val activity1 = context as BaseActivity
                val url = payload as String
                activity1.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                return
            }
            14 -> {
                // Hands the bucket's single item to the carousel's shared openItem helper.
                ItemCarouselView.openItem(target as ItemCarouselView, (payload as SingleItemBucket).item)
                return
            }
            15 -> {
                // Same behaviour as the promo banner, kind 13, but for a promo card view.
                val promoCard: View = target as PromoCardView
                val url = payload as String
                val context = ContextUnwrapper.unwrap(promoCard.context)
                val activity1 = context as BaseActivity
                activity1.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                return
            }
            16 -> {
                (payload as SeltaRiaCarouselAdapter).callback?.onEvent(target as SeltaRiaItem)
                return
            }
            17 -> {
                val activity1 = target as ContactUsActivity
                val attachmentView = payload as View
                // The index comes from the container before anything is removed, and that same
                // index is removed from the attachment list. Container children and the list must
                // stay in the same order. Example: with 2 attachments, removing one leaves 1,
                // which is below 2, so adding is enabled again.
                val indexOfChild = activity1.binding.attachmentContainer.indexOfChild(attachmentView)
                activity1.binding.attachmentContainer.removeViewAt(indexOfChild)
                activity1.viewModel.attachments.removeAt(indexOfChild)
                activity1.setAddAttachmentEnabled(activity1.viewModel.attachments.size < 2)
                return
            }
            18 -> {
                val activity1 = target as SolbeNiaActivity
                // The code is trimmed, so input made only of whitespace counts as empty and shows
                // the error state instead of starting the unlock.
                val code = ((payload as ActivityHiddenStoresBinding).codeInput as EditText).text.toString().trim()
                if (code.length > 0) {
                    (activity1.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                    activity1.viewModel.unlockStore(code)
                } else {
                    activity1.showErrorState()
                }
                // The keyboard is hidden on both the unlock path and the error path.
                AppUtils.hideKeyboard(activity1)
                return
            }
            22 -> {
                val fragment = target as RecommendStoreFragment
                // The keyboard is hidden only if the fragment is attached and some view has focus;
                // otherwise this step is skipped.
                val activity1: Activity? = fragment.activity
                if (activity1 != null && activity1.currentFocus != null) {
                    val manager = activity1.getSystemService("input_method") as InputMethodManager
                    val currentFocus = activity1.currentFocus!!
                    manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
                // The binding is asserted non-null, so this click must only arrive while the
                // fragment's view exists.
                val binding = fragment._binding!!
                // An empty email is allowed; only a non-empty invalid one blocks sending.
                if (fragment.viewModel.email.length > 0 && AppUtils.isEmailInvalid(fragment.viewModel.email)) {
                    val emailInput = binding.emailInput as InputFieldView
                    val string = fragment.getString(2132018951)
                    emailInput.showError(string)
                } else {
                    // The suggestion is sent if either phone part is empty or the full number
                    // "+<code><number>" is valid. Only a complete but invalid number reaches the
                    // phone error below.
                    if (fragment.viewModel.phoneCountryCode.length <= 0 || fragment.viewModel.phoneNumber.length <= 0 ||
                        !AppUtils.isPhoneInvalid("+" + fragment.viewModel.phoneCountryCode + fragment.viewModel.phoneNumber)
                    ) {
                        // Each optional part starts with ", " and is left out when empty. Example:
                        // store "Cafe", no email, code "45", number "123", no comment gives "<name
                        // label> = Cafe, <phone label> = +45123".
                        val nameLine = fragment.getString(2132019100) + " = " + fragment.viewModel.storeName
                        val emailLine = if (fragment.viewModel.email.length > 0) {
                            ", " + fragment.getString(2132019098) + " = " + fragment.viewModel.email
                        } else {
                            ""
                        }
                        val phoneLine = if (fragment.viewModel.phoneCountryCode.length > 0 && fragment.viewModel.phoneNumber.length > 0) {
                            ", " + fragment.getString(2132019102) + " = +" + fragment.viewModel.phoneCountryCode + fragment.viewModel.phoneNumber
                        } else {
                            ""
                        }
                        val commentLine = if (fragment.viewModel.comment.length > 0) {
                            ", " + fragment.getString(2132019104) + " = " + fragment.viewModel.comment
                        } else {
                            ""
                        }
                        val viewModel = fragment.viewModel
                        val reason = ContactReason.STORE_SUGGESTION
                        val subject = fragment.getString(reason.subjectRes)
                        val message = nameLine + emailLine + phoneLine + commentLine
                        // Successful sending returns here, so the send button is disabled further
                        // down only on the two validation-error paths.
                        viewModel.sendSuggestion(subject, reason, message)
                        return
                    }
                    val phoneInput = binding.phoneInput as InputFieldView
                    val string = fragment.getString(2132018990)
                    phoneInput.showError(string)
                }
                ((payload as FragmentRecommendStoreBinding).sendButton as Button).isEnabled = false
                return
            }
            25 -> {
                (target as TgtgDialogBuilder).closeAction?.invoke()
                (payload as PopupWindow).dismiss()
                return
            }
            26 -> {
                val fragment: Fragment = target as ConfirmationFragment
                val id = payload as String
                val message: String
                // The "name" argument holds a string resource id. When it is present, the resolved
                // name is formatted into the template. When it is absent, the template is used as
                // the message without formatting.
                if (fragment.requireArguments().containsKey("name")) {
                    val name = fragment.requireContext().getString(fragment.requireArguments().getInt("name"))
                    val template = fragment.getString(2132019408)
                    message = String.format(template, name)
                } else {
                    message = fragment.getString(2132019408)
                }
                val builder = TgtgDialogBuilder(fragment.requireActivity())
                val rootView = fragment.requireView()
                builder.setRootView(rootView)
                builder.dismissible = true
                builder.setTitle(2132019411)
                builder.message = message
                builder.setPositiveText(2132019410)
                // The positive button only dismisses. The negative button runs FragmentAction kind
                // 26 with the fragment and the payload id.
                builder.setPositiveAction(DismissAction.INSTANCE)
                builder.setNegativeText(2132019409)
                builder.setNegativeAction(FragmentAction(26, fragment, id))
                builder.show()
                return
            }
            else -> {
                // State picker row click. The listener's own kind chooses the host fragment: 0
                // means CheckoutAddressFragment, any other value means XmlCheckoutAddressFragment.
                // Both run identical steps.
                val item = payload as StateListItem
                val callback = (target as StatePickerViewHolder).listener as StateSelectionCallback
                val host = callback.fragment
                when (callback.kind) {
                    0 -> {
                        val fragment = host as CheckoutAddressFragment
                        // STATE is removed from the missing and invalid sets before revalidating,
                        // so selecting a state clears its earlier error even if the picker is
                        // already closed.
                        if (fragment.hasStateField) {
                            val missingFields = fragment.missingFields
                            if (missingFields != null && missingFields.contains(AddressField.STATE)) {
                                fragment.missingFields!!.remove(AddressField.STATE)
                            }
                            val invalidFields = fragment.invalidFields
                            if (invalidFields != null && invalidFields.contains(AddressField.STATE)) {
                                fragment.invalidFields!!.remove(AddressField.STATE)
                            }
                            fragment.validateFields()
                        }
                        if (fragment.isStatePickerOpen) {
                            val state = item.state
                            // Kotlin templates print null as "null", so a row without a state
                            // shows "null (null)".
                            val label = "${state?.name} (${state?.code})"
                            fragment.binding.stateInput.setText(label)
                            TextStyling.setTextAppearance(fragment.binding.stateInput, 2132083133)
                            val code = item.state?.code
                            fragment.selectedStateCode = code
                            // The state listener is notified only with a non-null code, but
                            // selectedStateCode is stored even when it is null.
                            if (code != null) {
                                fragment.stateListener?.onStateSelected(code)
                            }
                            fragment.validateFields()
                            // The open flag is cleared before the delayed task is posted, so
                            // another row click within the 500 ms delay skips the label update.
                            fragment.isStatePickerOpen = false
                            Handler(Looper.getMainLooper()).postDelayed(DelayedTask(fragment, 13), 500L)
                        }
                    }
                    else -> {
                        val fragment = host as XmlCheckoutAddressFragment
                        // Mirror of the CheckoutAddressFragment steps above for the XML-based
                        // fragment. Only the posted runnable type differs.
                        if (fragment.hasStateField) {
                            val missingFields = fragment.missingFields
                            if (missingFields != null && missingFields.contains(AddressField.STATE)) {
                                fragment.missingFields!!.remove(AddressField.STATE)
                            }
                            val invalidFields = fragment.invalidFields
                            if (invalidFields != null && invalidFields.contains(AddressField.STATE)) {
                                fragment.invalidFields!!.remove(AddressField.STATE)
                            }
                            fragment.validateFields()
                        }
                        if (fragment.isStatePickerOpen) {
                            val state = item.state
                            val label = "${state?.name} (${state?.code})"
                            fragment.binding.stateInput.setText(label)
                            TextStyling.setTextAppearance(fragment.binding.stateInput, 2132083133)
                            val code = item.state?.code
                            fragment.selectedStateCode = code
                            if (code != null) {
                                fragment.stateListener?.onStateSelected(code)
                            }
                            fragment.validateFields()
                            fragment.isStatePickerOpen = false
                            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(fragment, 1), 500L)
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Toggle handler picked by kind. invoke reaches it for kinds 1 and 19; kind 19 takes the else
     * branch.
     */
    fun onCheckedChanged(checked: Boolean) {
        when (kind) {
            1 -> {
                // Answers are keyed by question id, so each check replaces the earlier answer to
                // that question. Unchecking leaves the stored answer unchanged. A missing answer
                // text is stored as "".
                if (checked) {
                    val answers = (target as SurveyQuestionView).answers
                    val option = payload as SurveyOption
                    val questionId = option.questionId
                    val text = option.answer?.text ?: ""
                    answers.put(questionId, text)
                }
                return
            }
            else -> {
                val activity = target as NotificationSettingsActivity
                val email = activity.viewModel.userManager.getUser().email
                // With no email, the toggle is forced back off and a dialog is shown instead of
                // changing any setting. The binding is built by hand, checking each required child
                // in turn.
                if (email == null || email.length <= 0) {
                    ((payload as ActivityNotificationSettingsBinding).emailToggle as NotificationToggleView).setToggle(false)
                    val inflater = LayoutInflater.from(activity)
                    val view = inflater.inflate(2131558838, activity.binding.root, false)
                    // Id of the first child view that could not be found in the inflated layout.
                    var missingId = 2131362030
                    val button = ViewBindings.findChildViewById<Button>(view, 2131362030)
                    // Each successful lookup moves missingId to the next id to be checked, so the
                    // exception below names the first child that was not found.
                    if (button != null) {
                        missingId = 2131362031
                        val button1 = ViewBindings.findChildViewById<Button>(view, 2131362031)
                        if (button1 != null) {
                            val layout = view as FrameLayout
                            val view1 = ViewBindings.findChildViewById<TextView>(view, 2131363851)
                            if (view1 != null) {
                                val view2 = ViewBindings.findChildViewById<TextView>(view, 2131363854)
                                if (view2 != null) {
                                    DialogMissingEmailBinding(layout, button, button1, layout, view1, view2)
                                    val builder = AlertBuilder(activity)
                                    builder.setView(layout)
                                    val dialog = builder.create()
                                    val window = dialog.window
                                    if (window != null) {
                                        // A color drawable of 0 is fully transparent, so the
                                        // inflated layout supplies the dialog's visible
                                        // background.
                                        window.setBackgroundDrawable(ColorDrawable(0))
                                    }
                                    // Touching outside and pressing back both leave the dialog
                                    // open; only its two buttons close it.
                                    dialog.setCanceledOnTouchOutside(false)
                                    dialog.setCancelable(false)
                                    layout.setOnClickListener(null)
                                    button1.setOnClickListener(a_2(17, dialog, activity))
                                    button.setOnClickListener(DialogClickListener(dialog, 4))
                                    dialog.show()
                                    return
                                }
                                missingId = 2131363854
                            } else {
                                missingId = 2131363851
                            }
                        }
                    }
                    // Reached only when a required child is missing; the layout is treated as
                    // broken and the throw stops the handler.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // With an email present, state changes only when the toggle differs from the
                // stored value. Repeating the same value does not mark unsaved changes.
                if (activity.viewModel.emailNotificationsEnabled != checked) {
                    activity.viewModel.emailNotificationsEnabled = checked
                    activity.viewModel.hasUnsavedChanges = true
                    activity.updateSaveButton()
                }
                return
            }
        }
    }

    /**
     * Entry point when used as a function. Each group casts p1 to the type its kinds expect. Any
     * kind not listed falls into the final else, which treats p1 as a Throwable.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 2, 3, 4, 5, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 22, 25, 26, 27 -> {
                // Click kinds need p1 to be a View; unit is returned because these callbacks
                // produce no value.
                onViewClicked(p1 as View)
                return Unit
            }
            1, 19 -> {
                onCheckedChanged(p1 as Boolean)
                return Unit
            }
            6 -> {
                val context = p1 as Context
                // Factory callback: builds a rating view for the given context, sets it up from
                // the target list starting at 0, and returns it instead of Unit.
                val view = NpsRatingView(context, null)
                val list = target as List<*>
                val activity = payload as AlmeZaActivity
                view.setup(list, 0, NpsRatingCallback(list, activity))
                return view
            }
            7 -> {
                val scope = p1 as ConstraintBuilder
                // The constrained element's top is linked to the target's bottom and its bottom to
                // the payload's top, with zero margins. fillToConstraints then makes its height
                // exactly the gap between them.
                scope.top.linkTo((target as LayoutRef).bottom, 0.dp)
                val topAnchor = (payload as LayoutRef).top
                scope.bottom.linkTo(topAnchor, 0.dp)
                scope.height = Dimension.fillToConstraints
                return Unit
            }
            8 -> {
                val focus = p1 as FocusValue
                // The two states always hold opposite values. Example: gaining focus sets the
                // target to true and the payload to false.
                @Suppress("UNCHECKED_CAST") val state = target as MutableValue<Any?>
                state.value = focus.isFocused
                @Suppress("UNCHECKED_CAST") (payload as MutableValue<Any?>).value = !focus.isFocused
                return Unit
            }
            20 -> {
                // A null result is ignored. False does nothing. Only true shows the confirmation,
                // disables saving, and closes the screen when closeOnSave is set.
                val saved = p1 as Boolean?
                if (saved != null) {
                    val activity = target as NotificationSettingsActivity
                    val viewModel = payload as NotificationSettingsViewModel
                    if (saved) {
                        activity.showSavedConfirmation()
                        (activity.binding.saveButton as Button).isEnabled = false
                        if (viewModel.closeOnSave) {
                            activity.onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
                return Unit
            }
            21 -> {
                val voucher = p1 as BasicVoucher
                (target as MutableValue<Any?>).value = Pair(true, voucher)
                val viewModel = (payload as VoucherActivity).viewModel
                val id = voucher.id
                viewModel.loadVoucherDetails(id)
                return Unit
            }
            23 -> {
                // p1 is read as an end time in epoch milliseconds. Example: end 1_000_500 and now
                // 1_000_000 give a delay of 500, so a timer starts.
                val delay = (p1 as Number).toLong() - System.currentTimeMillis()
                val timer = target as CountdownTimer
                val job = timer.job
                // Any active countdown is cancelled first, so at most one job runs. If the end
                // time has already passed, the old job is cancelled and none replaces it.
                if (job != null && job.isActive) {
                    timer.job?.cancel(null)
                    timer.job = null
                }
                if (delay > 0L) {
                    val onFinish = TimerCallback(payload as CountdownView, 21)
                    val tick = CountdownTick(timer, null)
                    timer.job = Scheduler.startTimer(timer.scope, delay, onFinish, tick, 2)
                }
                return Unit
            }
            24 -> {
                val link = p1 as ReferralLink
                val activity = target as InviteFriendsActivity
                val template = activity.getString(2132019311)
                val name = payload as String
                val viewModel = activity.viewModel
                val baseContext = activity.baseContext
                val reward = viewModel.getReferralReward(baseContext)
                val mobileUserReferral = activity.viewModel.userManager.getProfile().mobileUserReferral
                // The share text fills the template with the payload name, the reward, the
                // formatted share-by date (which may be null) and the link, in that order.
                val message = String.format(
                    template,
                    name,
                    reward,
                    DateFormats.formatDate(mobileUserReferral?.userReferralShareByDateUtc),
                    link.toString(),
                )
                val subject = activity.getString(2132019313)
                activity.viewModel.trackEvent(TrackingEvent.ACTION_SEND_INVITE)
                // The share intent is wrapped in a chooser with an empty title after the invite
                // event is tracked.
                activity.startActivity(Intent.createChooser(activity.sharingService.createShareIntent(message, subject), ""))
                return Unit
            }
            28 -> {
                val result = p1 as ActivityResultData
                // -1 is Activity.RESULT_OK. Success is forwarded to the login callback manager
                // under the login request code; any other result finishes the payload activity.
                if (result.resultCode == -1) {
                    (target as SocialLoginHelper).getCallbackManager()
                        .onActivityResult(LoginRequestCodes.Login.toRequestCode(), result.resultCode, result.data)
                } else {
                    (payload as FragmentActivity).finish()
                }
                return Unit
            }
            else -> {
                // Fallback for all unlisted kinds: p1 is cast to a nullable Throwable and not
                // otherwise used. The payload runnable is removed from the target handler's queue.
                val cause = p1 as Throwable?
                (target as Handler).removeCallbacks(payload as Runnable)
                return Unit
            }
        }
    }
}
