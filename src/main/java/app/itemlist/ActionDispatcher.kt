/*
 * Packs many unrelated small callbacks into one zero-argument function object, where the integer
 * kind chosen at construction decides both what target must be and what invoke does with it.
 * invoke either runs a side effect through runAction and returns Unit, or builds and returns a
 * value such as a height difference, a dialog helper, a view model, an adapter or a serial
 * descriptor. Every branch casts target to the type it needs, so a target of the wrong type for
 * its kind throws ClassCastException only when invoke runs. The dispatcher keeps no state beyond
 * target and kind, and all work happens anew on each invoke call.
 */
package app.itemlist

import android.view.View
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Vibrator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.autorefund.AutoRefundAdapter
import app.orderview.CharityOrderCardView
import app.util.ContextUtils
import app.coroutines.CoroutineLauncher as LazyUtil
import app.address.BottomSheetHelper as DialogHelper
import app.dialog.DialogHost
import app.discover.rows.DiscoverRowViewModel
import app.discover.rows.DiscoverRowViewModelHost
import app.discover.rows.DiscoverViewModel
import app.discover.rows.InstagramDiscoverRow
import app.discover2.DiscoverBasicItem
import app.discover2.DiscoverBasicItemRow
import app.discover2.DispatchingFunction1
import app.editaddress.EditAddressAction
import app.itemchanged.ItemChangedHolder
import app.lambdas.TargetCallback
import app.logging.Logger
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.popup.OrderShareEvent
import consent.prompts.PostPurchaseViewModel
import app.range.IntRangeHolder
import app.color.ViewFinder as ViewModelScopeHolder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer as PolymorphicBaseSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.settings.RefreshStateLambda
import app.obnedor.storelogin.StoreLoginBaseFragment
import app.target.ActionTarget
import app.navigation.ActivityTransitions
import app.ui.binding.OrderDetailBinding
import app.navigation.AddressType
import app.viewutils.ViewUtils
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragmentWeb
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.SerialDescriptor

/** Runs one of several small actions, selected by [kind], on [target]. */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Builds a new helper on every call from the context the kind implies. Kinds 7, 20 and 22 take
     * it from their specific fragment or activity, and every other kind takes DialogHost.context;
     * from invoke, that other kind is only 25.
     */
    fun createHelper(): DialogHelper = when (kind) {
        7 -> DialogHelper((target as PurchaseSuccessFragment).requireContext())
        20 -> DialogHelper(target as TelvaRexActivity)
        22 -> DialogHelper(target as InviteFriendsActivity)
        else -> DialogHelper((target as DialogHost).context)
    }

    /**
     * Kinds 0 to 22 and 24 to 28 each have a branch below. Any other kind, such as 23, a negative
     * value or anything above 28, falls to the last branch and needs a polymorphic serializer as
     * target.
     */
    override fun invoke(): Any = when (kind) {
        0, 2, 3, 4, 5, 6, 8, 9, 12, 14, 15, 16, 17, 19, 21, 24, 26 -> {
            runAction()
            Unit
        }
        1 -> {
            // Difference between the real and the usable display height
            val point = Point()
            val activity: Activity = target as ManufacturerItemDetailsActivity
            activity.windowManager.defaultDisplay.getRealSize(point)
            val realHeight = point.y
            // getSize overwrites the same Point, which is why the real height is copied out first.
            // For example, a real height of 2400 and a usable height of 2280 give 120.
            activity.windowManager.defaultDisplay.getSize(point)
            realHeight - point.y
        }
        7, 20, 22, 25 -> createHelper()
        10 -> {
            val row = target as DiscoverRowViewModelHost
            val fragmentRef = ViewUtils.findViewModelStoreOwner(row)
            // The !! makes a row with no reachable ViewModelStoreOwner throw NullPointerException
            // instead of returning null.
            fragmentRef!!
            // ViewModelProvider returns the instance already stored for that owner if there is
            // one, so all rows under the same owner share one DiscoverRowViewModel.
            val vm = ViewModelProvider(fragmentRef).get(
                DiscoverRowViewModel::class.java
            )
            vm
        }
        11 -> {
            val row = target as InstagramDiscoverRow
            val fragmentRef = ViewUtils.findViewModelStoreOwner(row)
            fragmentRef!!
            // This is the same lookup as kind 10, but it yields the owner's shared
            // DiscoverViewModel.
            val vm = ViewModelProvider(fragmentRef).get(
                DiscoverViewModel::class.java
            )
            vm
        }
        13 -> {
            val activity = target as AutoRefundActivity
            AutoRefundAdapter(activity)
        }
        18 -> {
            val factory = (target as StoreLoginBaseFragment).defaultViewModelProviderFactory
            factory
        }
        27 -> {
            IntRangeHolder(0, target as IntRange)
        }
        28 -> {
            TargetCallback(target as ActionTarget, 2)
        }
        else -> {
            // Builds an open polymorphic descriptor with no type parameters. Its elements are
            // filled in by DispatchingFunction1 with this serializer, so that function decides
            // what the descriptor contains.
            val serializer = target as PolymorphicBaseSerializer<*>
            @OptIn(InternalSerializationApi::class)
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                *arrayOf<SerialDescriptor>(),
            ) { DispatchingFunction1(serializer, 12).invoke(this) }
            descriptor
        }
    }

    /**
     * Holds the side effects behind invoke's Unit branch, each casting target first. invoke calls
     * it only with the kinds listed in that branch, so the final else is then reached by kind 26
     * alone, and target must be a Vibrator.
     */
    fun runAction() {
        when (kind) {
            0 -> {
                // Forces the card into its sold-out look. This is the action that
                // FavoriteItemAdapter.applyFavoriteState hands to its countdown as
                // ActionDispatcher(holder, 0).
                FavoriteItemAdapter.applyFavoriteState(target as CardItemViewHolder, true, null)
            }
            // When the event has no callback, the safe call skips it and nothing else happens.
            2 -> {
                (target as OrderShareEvent).callback?.invoke()
            }
            3 -> {
                val view = target as CharityOrderCardView
                // Both the older app_package and app_uid extras and the
                // android.provider.extra.APP_PACKAGE extra are set, so the notification settings
                // screen can find the app across platform versions. The context is cast straight
                // to Activity, unlike kind 24, so the view's context must itself be the Activity.
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", view.getContext().getPackageName())
                intent.putExtra("app_uid", view.getContext().getApplicationInfo().uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", view.getContext().getPackageName())
                (view.getContext() as Activity).startActivity(intent)
            }
            4 -> {
                val binding = target as OrderDetailBinding
                binding.progressView.visibility = View.GONE
                val anim = binding.animationViewStep2
                anim.setVisibility(View.VISIBLE)
                anim.setAnimation("order_collection_confirmed.json")
                // Plays only the last 40 percent of the animation, from progress 0.6 to 1.0.
                anim.setMinAndMaxProgress(0.6f, 1.0f)
                anim.playAnimation()
            }
            5 -> {
                val fragment = target as EmailPromptFragment
                fragment.viewModel.finishFlow(false)
            }
            6 -> {
                val fragment: Fragment = target as NotificationExplanationFragment
                val intent = Intent()
                // This uses the same extras as kind 3, but the package and uid come from the
                // fragment's activity. requireActivity throws if the fragment is not attached.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", fragment.requireActivity().getPackageName())
                intent.putExtra("app_uid", fragment.requireActivity().getApplicationInfo().uid)
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    fragment.requireActivity().getPackageName()
                )
                fragment.startActivity(intent)
            }
            8 -> {
                val activity: Activity = target as RatingActivity
                // Sends the user back to login marked as unauthorized, then finishes this
                // activity.
                val intent = Intent(activity, LoginActivity::class.java)
                intent.setFlags(268468224)
                intent.addFlags(67108864)
                intent.putExtra("unauthorized", true)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent, ActivityTransitions.customAnimation(activity, 2130772020, 2130772021))
                activity.finish()
            }
            9 -> {
                val fragment = target as RatingQuestionsFragment
                // The rating is submitted before the activity finishes, so the fragment is still
                // attached when submitRating runs.
                fragment.submitRating(false)
                fragment.requireActivity().finish()
            }
            12 -> {
                val row = target as DiscoverBasicItemRow
                Logger.instance.log("DiscoverItemAdapter, favorite Click")
                val listener = row.bucket.favoriteListener
                // Beyond the log line, nothing happens when no favorite listener is set or when
                // the row holds something other than a DiscoverBasicItem.
                if (listener != null) {
                    val rowItem = row.rowItem
                    if (rowItem is DiscoverBasicItem) {
                        listener.onFavoriteClick(rowItem.getItem())
                    }
                }
            }
            14 -> {
                val activity = target as SettingsActivity
                val vm = activity.viewModel
                // Logs out by tracking the event, launching a state refresh in the view model's
                // scope, then opening login with unauthorized set to false and finishing. The
                // refresh is launched but not awaited before the activity switch.
                vm.eventTrackingManager.trackEvent(TrackingEvent.ACTION_LOG_OUT)
                val vm2 = activity.viewModel
                val scope = ViewModelScopeHolder.scopeOf(vm2)
                LazyUtil.launch(scope, null, null, { RefreshStateLambda(vm2).refresh() }, 3)
                val intent = Intent(activity, LoginActivity::class.java)
                intent.setFlags(268468224)
                intent.addFlags(67108864)
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent, ActivityTransitions.customAnimation(activity, 2130772020, 2130772021))
                activity.finish()
            }
            15 -> {
                val activity = target as EditAddressActivity
                val vm = activity.getAddressViewModel()
                // oldAddresses is read before userAddresses is replaced with a new list, so it
                // still holds the addresses as they were and is handed to EditAddressAction.
                val oldAddresses = vm.userRepository.getUser().userAddresses
                val repo = vm.userRepository
                val current = repo.getUser().userAddresses
                // A null address list counts as empty. Keying by userAddressType keeps only the
                // last address of each type, and removing the saved ADDRESS_TYPE then drops that
                // entry. For example, addresses of types A and B with B saved leave only the A
                // address.
                val map = (current ?: emptyList()).toMutableList()
                    .associateBy { it.userAddressType }
                    .toMutableMap()
                map.remove(vm.savedState.get("ADDRESS_TYPE") as AddressType?)
                val newList = map.values.toList()
                val user = repo.getUser()
                user.userAddresses = newList
                vm.submit(EditAddressAction(vm, oldAddresses, 1))
            }
            16 -> {
                val activity = target as SolbeNiaActivity
                val binding = activity.binding
                // Shows the loading view and empties the search box, then reloads.
                binding.loadingView.visibility = View.VISIBLE
                val binding2 = activity.binding
                binding2.searchInput.getText().clear()
                activity.viewModel.load()
            }
            17 -> {
                val activity = target as PaymentOptionsActivity
                // Going through the dispatcher lets registered back callbacks run before the
                // default back handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            19 -> {
                val fragment: StoreLoginBaseFragment = target as StoreSignupFragmentWeb
                val vm = fragment.sharedViewModel
                val type = EventParam.TYPE
                // Both tracking calls send the same TYPE parameter with the value Signup. After
                // that, the store URL fetch is launched in the shared view model's scope without
                // waiting for it.
                vm.eventTrackingManager.trackEventWithParam(TrackingEvent.ACTION_STORE_SUBMIT, type, "Signup")
                val vm2 = fragment.sharedViewModel
                vm2.eventTrackingManager.trackEventWithParam(TrackingEvent.APPSFLYER_ACTION_STORE_SUBMIT, type, "Signup")
                val vm3 = fragment.sharedViewModel
                LazyUtil.launch(
                    ViewModelScopeHolder.scopeOf(vm3),
                    null,
                    null,
                    { vm3.fetchMyStoreUrl() },
                    3
                )
            }
            21 -> {
                val holder = target as ItemChangedHolder
                holder.onChanged.invoke()
            }
            24 -> {
                val view = target as GenericErrorView
                // Opens this app's details screen in system settings. The context is unwrapped to
                // its Activity first, and 223 is the request code the result returns with.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", view.getContext().getPackageName(), null))
                (ContextUtils.unwrap(view.getContext()) as Activity).startActivityForResult(intent, 223)
            }
            else -> {
                (target as Vibrator).cancel()
            }
        }
    }
}
