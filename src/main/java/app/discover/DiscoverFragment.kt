/*
 * Builds the discover screen: it inflates the layout, wires view-model streams and the list
 * adapter to this fragment, and then runs one-time checks that may show banners, referral dialogs
 * or a badge announcement. Most view work goes through the nullable binding, which exists only
 * between onCreateView and onDestroyView. Several per-user flags are read from and written to
 * preferences, with keys prefixed by the current user id. The search overlay, the loyalty banner
 * and the verify-email banner each have an animate method, and the overlay method also switches
 * app-bar scrolling and list scrolling on or off.
 */
package app.discover

import app.analytics.InvitePopupType
import app.anim.BindingAction
import app.auth2.PreferencesManager
import app.auth2.UserPrefs
import app.base.servermessage.ActivityState
import app.browse.BrowseViewModel
import app.checkout.ui.LayoutListener
import app.common.AnimationEndListener
import app.util.Destination
import app.util.ScreenMetrics
import app.data.repository.UserRepository
import app.address.AlertDialogBuilder
import app.discover.rows.DiscoverBucketAdapter
import app.discover.rows.DiscoverViewModel
import app.discover2.ItemListAdapter
import app.base.fragment.BaseFragment
import app.discover.scroll.EndlessRecyclerScrollListener
import app.lifecycle.observeEvent
import app.res.ResourceLoader
import app.scroll.OffsetUpdateListener
import app.shared.ClickAction
import app.shared.EditorHelper
import app.touch.RecyclerTouchListener
import app.ui.binding.DiscoverBinding
import app.ui.binding.ReferralClaimedDialogBinding
import app.ui.binding.ReferralWelcomeDialogBinding
import app.scroll.setOnClickHandler
import app.util.setVisibilityCompat
import app.scroll.setVisible

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.discover.rows.ScrollCallback
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetailsResponse
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.google.android.material.appbar.AppBarLayout

import kotlinx.coroutines.launch

/**
 * Fragment for the discover destination; many callbacks receive this instance and call back into
 * its public members.
 */
class DiscoverFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it is recreated if the fragment is; the favourites view model
     * below is shared with the host activity.
     */
    val discoverViewModel by viewModels<DiscoverViewModel>()
    private val favoritesViewModel: BrowseViewModel by activityViewModels()

    /**
     * Non-null only while the view exists; every binding!! access assumes the view is alive.
     */
    var binding: DiscoverBinding? = null

    /**
     * Both are lateinit; the adapter is assigned in onViewCreated, and members that read it must
     * not run before that.
     */
    lateinit var discoverAdapter: DiscoverBucketAdapter
    lateinit var scrollListener: EndlessRecyclerScrollListener

    /**
     * Current vertical scroll offset; hideVerifyBanner animates from this value.
     */
    var scrollOffset = 0

    /**
     * Starts at DEFAULT_COUNT (0).
     */
    var pageIndex = DEFAULT_COUNT

    /**
     * Key/value filter entries; getIntForKey reads the first entry with a matching key, and
     * onRefreshResult empties the list.
     */
    val filterPairs = ArrayList<Pair<String, Any>>()

    var favoritesListener: FavoritesForSaleListener? = null

    /**
     * List layout state captured in onPause.
     */
    var listState: Parcelable? = null

    /**
     * Whether the search overlay is open; resetScreen sets it to false and setupLocation reads it.
     */
    var searchOpen = false

    var activityState : ActivityState? = null

    /** The window insets last applied to the screen (the same state as [activityState]). */
    var insets: ActivityState?
        get() = activityState
        set(value) {
            activityState = value
        }

    /** The favourites row's item list, which later favourites updates are submitted to. */
    var filterState: ItemListAdapter? = null

    /**
     * Tells the base fragment which destination this screen is.
     */
    override fun getScreenType(): Destination {
        return Destination.DISCOVER
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        binding = DiscoverBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the view is torn down so that the fragment holds no references to
        // destroyed views.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Saves the list scroll state while the view still exists; this relies on onPause running
        // before onDestroyView.
        listState = binding!!.recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before the first onResume and clears MainActivity.needsRefresh, so
        // this call sees false on the first resume unless something sets the flag again.
        discoverViewModel.setFlag(MainActivity.needsRefresh, favoritesListener)

        val userRepository = discoverViewModel.userRepository

        // The banner is shown only when the user has a non-empty panic message and the repository
        // has not marked it as shown.
        if (!userRepository.user.panicMessage.isNullOrEmpty() && !userRepository.panicShown) {
            val message = discoverViewModel.userRepository.user.panicMessage!!
            with(binding!!.panicBannerLayout) {
                // Registers a global layout listener before the banner becomes visible, so that it
                // fires once the banner has been measured.
                panicBanner.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutListener(panicBanner, this@DiscoverFragment, this, 4)
                )
                panicText.text = message
                panicBanner.setVisible(true)
                panicBanner.setOnClickListener {

                }
                panicClose.setOnClickHandler(ClickAction(28, this, this@DiscoverFragment))
            }
        }
        // Stamps are refreshed only when the card is already visible; a hidden card keeps its old
        // count.
        if (binding!!.loyaltyCardView.isVisible) {
            binding!!.loyaltyCardView.setStampCount(discoverViewModel.userRepository.stamps)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // skipReload is a one-shot flag: when it is set, this reload is skipped and the flag is
        // cleared, so the next view creation reloads.
        if (favoritesViewModel.repository.cache.skipReload) {
            favoritesViewModel.repository.cache.skipReload = false
        } else {
            favoritesViewModel.reload()
        }
        // The host activity must implement FavoritesForSaleListener, or this cast throws.
        favoritesListener = requireActivity() as FavoritesForSaleListener

        requireActivity().let {
            if (it is MainActivity) {
                // Moves the activity's widget-launch flag into the view model and clears it there,
                // so only the first view created after the launch sees true.
                discoverViewModel.pendingFlag = it.fromWidget
                it.fromWidget = false

            }
        }

        // Cleared after onResume's setFlag value has been decided for this creation; see onResume.
        MainActivity.needsRefresh = false

        // Observers are tied to the view lifecycle, so they stop delivering when onDestroyView
        // runs and are added again on the next onViewCreated.
        discoverViewModel.header.observe(viewLifecycleOwner, DiscoverCallback2(this, 1))
        discoverViewModel.items.observe(viewLifecycleOwner, DiscoverCallback2(this, 2))
        discoverViewModel.loading.observe(viewLifecycleOwner, DiscoverCallback2(this, 3))
        discoverViewModel.error.observe(viewLifecycleOwner, DiscoverCallback2(this, 4))
        discoverViewModel.empty.observe(viewLifecycleOwner, DiscoverCallback2(this, 5))
        discoverViewModel.banner.observeEvent(viewLifecycleOwner, DiscoverCallback2(this, 6))
        discoverViewModel.overlay.observe(viewLifecycleOwner, DiscoverCallback2(this, 7))
        discoverViewModel.close.observe(viewLifecycleOwner, DiscoverCallback2(this, 8))
        discoverViewModel.notices.observe(viewLifecycleOwner, DiscoverCallback2(this, 9))

        binding!!.recyclerView.apply {
            // Declares that adapter content changes do not change the RecyclerView's own size,
            // which lets it skip a full relayout on item changes.
            setHasFixedSize(true)
            addItemDecoration(LastItemSpacingDecoration())
            addOnScrollListener(ScrollCallback(this@DiscoverFragment, 3))
            addOnItemTouchListener(RecyclerTouchListener(this@DiscoverFragment, 1))
            // A plain vertical list; animateOverlay later swaps this for a manager that can have
            // vertical scrolling disabled.
            layoutManager = LinearLayoutManager(context)
        }

        // Every click and row callback is set before the adapter is attached to the list.
        discoverAdapter = DiscoverBucketAdapter().apply {
            itemConsumer = DiscoverItemClickHandler(this@DiscoverFragment, 0)
            bucketItemConsumer = DiscoverItemClickHandler(this@DiscoverFragment, 1)
            favoriteClickConsumer = DiscoverCallback2(this@DiscoverFragment, 12)
            favoriteAdapterConsumer = DiscoverCallback2(this@DiscoverFragment, 13)
            seltaRiaConsumer = DiscoverItemClickHandler(this@DiscoverFragment, 2)
            emptyCallback = DiscoverCallback(this@DiscoverFragment, 5)
            rowRemovedConsumer = DiscoverCallback2(this@DiscoverFragment, 11)
        }

        binding!!.recyclerView.adapter = discoverAdapter
        // rowTypeMapper is set after attaching, and before the first fetch below.
        discoverAdapter.rowTypeMapper = DiscoverCallback2(this, 10)
        // Requests page 0; fetchItems does nothing unless the host is MainActivity.
        fetchItems(0)


        setupLocation()

        // The verify-email banner is shown, with its layout listener and click handler, only when
        // verification is still needed; otherwise it is hidden.
        if (discoverViewModel.userRepository.needsEmailVerification()) {
            with(binding!!.verifyEmailBannerLayout) {
                verifyEmailBanner.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutListener(verifyEmailBanner, this@DiscoverFragment, this, 5)
                )
                verifyEmailBanner.setVisible(true)
                verifyEmailBanner.setOnClickHandler(DiscoverCallback2(this@DiscoverFragment, 14))
            }
        } else {
            binding!!.verifyEmailBannerLayout.verifyEmailBanner.setVisible(false)
        }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
        }

        // The filter box, location button and search field are hidden from the start; only the
        // search and cancel listeners stay active.
        binding!!.searchAndFilterView.filterBox.visibility = View.GONE
        binding!!.searchAndFilterView.locationButton.visibility = View.GONE
        binding!!.searchAndFilterView.searchView.setVisibilityCompat(View.GONE)
        binding!!.searchAndFilterView.setOnSearchListener(DiscoverCallback2(this, 0))

        // Cancelling search restores the list adapter and closes the overlay through resetScreen.
        binding!!.searchAndFilterView.setOnCancelListener { resetScreen() }

        with(binding!!) {
            loyaltyCardViewBanner.setOnClickListener(null)
            loyaltyCardViewBanner.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutListener(loyaltyCardViewBanner, this, this@DiscoverFragment, 3)
            )
            // The loyalty banner gets no click handler; only its layout listener and the card's
            // close callback are wired.
            loyaltyCardView.onCloseButtonClicked = DiscoverCallback(this@DiscoverFragment, 4)
        }

        // Shows the referral welcome dialog for the current round, otherwise the claimed coupon dialog
        discoverViewModel.userRepository.user.mobileUserReferral.let { referralCoupon ->
            if (referralCoupon != null) {
                // No referral dialog is considered when there is no referral state.
                val couponStatus = discoverViewModel.referralState()
                if (couponStatus != null) {
                    // True if the referral is accepted, or if it is in the second or third round
                    // and that round's per-user "seen" flag is unset. Example: not accepted,
                    // second round, flag false gives true.
                    val showWelcomeDialog = discoverViewModel.isAccepted() ||
                            (discoverViewModel.isSecondRound() && !PreferencesManager.usersettings.getBoolean(
                                "${PreferencesManager.currentUserId}_userReferralWelcomeDialogSecondRoundSeen", false
                            )) ||
                            (discoverViewModel.isThirdRound() && !PreferencesManager.usersettings.getBoolean(
                                "${PreferencesManager.currentUserId}_userReferralWelcomeDialogThirdRoundSeen", false
                            ))
                    if (showWelcomeDialog) {
                        val dialogBinding = ReferralWelcomeDialogBinding.inflate(
                            LayoutInflater.from(context), binding!!.coordinator, false
                        )
                        val builder = AlertDialogBuilder(requireContext())
                        builder.setView(dialogBinding.root)
                        val dialog = builder.create()
                        // Colour 0 is fully transparent, so only the inflated dialog layout is
                        // visible.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        dialog.setCanceledOnTouchOutside(false)
                        // The dialog can be closed only through its two buttons, whose listeners
                        // receive the dialog.
                        dialog.setCancelable(false)
                        // Stays FIRST for an accepted referral, which keeps the default layout
                        // text; only an unaccepted second or third round swaps the image, text and
                        // type.
                        var popupType = InvitePopupType.FIRST
                        dialogBinding.root.setOnClickListener(null)
                        if (!discoverViewModel.isAccepted()) {
                            if (discoverViewModel.isSecondRound()) {
                                dialogBinding.image.setImageDrawable(ResourceLoader.getDrawable(requireContext(), 2131231158))
                                dialogBinding.title.text = getString(2132019330)
                                dialogBinding.description.text = getString(2132019327)
                                dialogBinding.primaryButton.text = getString(2132019328)
                                dialogBinding.secondaryButton.text = getString(2132019329)
                                popupType = InvitePopupType.SECOND
                            } else if (discoverViewModel.isThirdRound()) {
                                dialogBinding.image.setImageDrawable(ResourceLoader.getDrawable(requireContext(), 2131231158))
                                dialogBinding.title.text = getString(2132019330)
                                dialogBinding.description.text = getString(2132019331)
                                dialogBinding.primaryButton.text = getString(2132019328)
                                dialogBinding.secondaryButton.text = getString(2132019329)
                                popupType = InvitePopupType.THIRD
                            }
                        }
                        dialogBinding.primaryButton.setOnClickListener(DialogClickListener(this, dialog, 1))
                        dialogBinding.secondaryButton.setOnClickListener(DialogClickListener(this, dialog, 2))
                        dialog.show()
                        // Tracked once per showing, with the popup type chosen above.
                        discoverViewModel.trackInvitePopup(popupType)
                        val editor = UserPrefs.sharedPreferences().edit()
                        EditorHelper.putBoolean(
                            UserPrefs.cachedKey() ?: "null", "_userReferralClaimedDialogSeen", editor, false
                        )
                    } else {
                        val referral = discoverViewModel.userRepository.user.mobileUserReferral
                        // The claimed dialog needs an accepted referral with zero unused coupons
                        // and at least one coupon in the CLAIMED state.
                        if (referral != null && discoverViewModel.referralState() == ReferralAcceptanceState.ACCEPTED
                            && referral.userReferralUnusedCoupons == 0
                        ) {
                            val claimedCoupon = referral.userReferralCoupons.firstOrNull {
                                it.state == CouponCodeState.CLAIMED
                            }
                            // Checked per user, so each user sees the claimed dialog at most once
                            // on this device.
                            if (claimedCoupon != null && !PreferencesManager.usersettings.getBoolean(
                                    "${PreferencesManager.currentUserId}_userReferralClaimedDialogSeen", false
                                )
                            ) {
                                val dialogBinding = ReferralClaimedDialogBinding.inflate(
                                    LayoutInflater.from(context), binding!!.coordinator, false
                                )
                                val builder = AlertDialogBuilder(requireContext())
                                builder.setView(dialogBinding.root)
                                val dialog = builder.create()
                                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setCancelable(false)
                                dialogBinding.root.setOnClickListener(null)
                                dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
                                dialog.show()
                                // Written right after show(), so the dialog does not appear again
                                // even if the user never presses close.
                                PreferencesManager.usersettings.edit().putBoolean(
                                    "${PreferencesManager.currentUserId}_userReferralClaimedDialogSeen", true
                                ).apply()
                            }
                        }
                    }
                }
            }
        }

        // Picks the badge to announce by comparing against the stored banner history
        val badgeDetails = discoverViewModel.userRepository.user.userBadgeDetails
        // Set by at most one branch below; it stays null when nothing has changed since the saved
        // history.
        var noticeBadge: UserBadgeBannerDetail? = null
        if (badgeDetails != null) {
            // Defaults to an empty string, so the !! only matters if the stored value is null; an
            // empty history means there is nothing to compare against.
            val history =
                PreferencesManager.appsettings.getString(
                    "${PreferencesManager.currentUserId}"
                            + "_badgeBannerHistory", ""
                )!!
            val savedDetails: UserBadgeBannerDetailsResponse? =
                if (history.isNotEmpty()) {
                    UserBadgeBannerDetailsResponse.fromJson(history)
                } else {
                    null
                }
            // With no saved history, the latest achieved badge is preferred; the in-progress badge
            // is announced only when no badge has been achieved.
            if (savedDetails == null) {
                badgeDetails.latestAchievedBadge.let {
                    if (it != null) {
                        badgeDetails.latestAchievedBadge = it
                        noticeBadge = it
                        UserPrefs.save(badgeDetails.toJson())
                    } else {
                        val inProgress = badgeDetails.latestInProgressBadge
                        if (inProgress != null) {
                            UserRepository.saveInProgressBadge(badgeDetails, inProgress)
                            noticeBadge = inProgress
                        }
                    }
                }
            } else {
                val detailsAchieved = badgeDetails.latestAchievedBadge
                val savedAchieved = savedDetails.latestAchievedBadge
                // A newly achieved badge is one whose id differs from the saved one; both must be
                // present, otherwise the in-progress comparison runs instead.
                if (detailsAchieved != null && savedAchieved != null && detailsAchieved.badgeId != savedAchieved.badgeId) {
                    savedDetails.latestAchievedBadge = detailsAchieved
                    UserPrefs.save(savedDetails.toJson())
                    val totalBadges = detailsAchieved.totalBadges
                    if (totalBadges != null) {
                        val savedTotalBadges = savedAchieved.totalBadges
                        if (savedTotalBadges != null) {
                            // Replaces the total with the number gained since the saved history.
                            // Example: 7 now and 4 saved gives 3. The total is left unchanged if
                            // either value is null.
                            detailsAchieved.totalBadges = totalBadges.toInt() - savedTotalBadges.toInt()
                        }
                    }
                    noticeBadge = detailsAchieved
                } else {
                    // An in-progress badge is announced if its id changed, or if it is the same
                    // badge with a different current progress (for example 2 to 3); a null on
                    // either side means no announcement.
                    val inProgress = badgeDetails.latestInProgressBadge
                    val savedInProgress = savedDetails.latestInProgressBadge
                    if (inProgress != null && savedInProgress != null) {
                        if (inProgress.badgeId != savedInProgress.badgeId) {
                            UserRepository.saveInProgressBadge(savedDetails, inProgress)
                            noticeBadge = inProgress
                        } else {
                            val progress = inProgress.progress
                            val savedProgress = savedInProgress.progress
                            if (progress != null && savedProgress != null
                                && progress.currentProgress != savedProgress.currentProgress
                            ) {
                                UserRepository.saveInProgressBadge(savedDetails, inProgress)
                                noticeBadge = inProgress
                            }
                        }
                    }
                }
            }
        }

        // Copied to a val so the Compose lambda captures a stable, non-null value.
        val badge = noticeBadge
        if (badge != null) {
            with(binding!!.badgeComposeView) {
                setContent {
                    BadgeBanner(badge)
                }
            }
            // Only after the announcement has been seen once is the banner scheduled to hide after
            // 8000 ms; before that it stays until hidden some other way.
            if (PreferencesManager.appsettings.getBoolean(
                    "${PreferencesManager.currentUserId}_hasBadgeAnnouncementSeen", false
                )
            ) {
                discoverViewModel.scheduleHide(8000L)
            }
        }

        // Inset collection runs in the fragment's lifecycleScope; the safe cast passes null when
        // the host is not MainActivity.
        lifecycleScope.launch {
            collectInsets(activity as? MainActivity, this@DiscoverFragment)
        }
    }

    /**
     * Loads the given page through a coroutine only when hosted in MainActivity; with any other
     * host it does nothing.
     */
    fun fetchItems(page: Int) {
        if (activity is MainActivity) {
            lifecycleScope.launch {
                collectInsetsLauncher(page, activity as MainActivity, this@DiscoverFragment)
            }
        }
    }

    /**
     * Slides the loyalty banner by its own height plus the bottom bar height over 500 ms, while
     * its alpha changes over 250 ms. Example: a 120 px banner and a 56 px bar move -176 px when
     * shown and +176 px when hidden. A null binding or banner skips it.
     */
    fun animateBanner(show: Boolean) {
        val time = 500L
        val barHeight = activityState?.bottomBarHeight ?: 0
        with (binding) {
            this?.loyaltyCardViewBanner?.let {
                if (show) {
                    // The fade-in waits 250 ms and runs 250 ms, so it ends together with the 500
                    // ms slide.
                    ObjectAnimator.ofFloat(it, View.ALPHA, 1.0f).apply {
                        // A fade of this view still waiting or running is cancelled, so it can't end after this one.
                        setAutoCancel(true)
                        startDelay = time.div(2)
                        duration = time.div(2)
                    }.start()
                    it.animate().translationY(((it.height + barHeight) * -1).toFloat()).setDuration(time)
                } else {
                    // The fade-out starts at once and lasts 250 ms, half the slide time.
                    ObjectAnimator.ofFloat(it, View.ALPHA, 0.0f).apply { setAutoCancel(true) }.setDuration(time.div(2)).start()
                    it.animate().translationY(((it.height + barHeight)).toFloat()).setDuration(time)
                }
            }
        }
    }

    /**
     * Slides the search container between screen height (off-screen below) and 0 over 500 ms. The
     * start and end actions receive the direction.
     */
    fun animateOverlay(show: Boolean) {
        val time = 500L
        val displayMetrics: DisplayMetrics = ScreenMetrics.displayMetrics.value
        val windowRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val height = windowRect.height().toFloat()
        if (show) {
            // When showing, the container starts from below the screen so it slides up into view.
            binding!!.searchContainer.translationY = height
        }
        with(binding!!.searchContainer.animate()) {
            translationY(if (show) 0f else height)
            duration = time
            withStartAction(OverlayAnimationAction(show, this@DiscoverFragment, 0))
            withEndAction(OverlayAnimationAction(show, this@DiscoverFragment, 1))
            start()
        }
        // App-bar scrolling is turned off while the overlay is shown and back on when it is
        // hidden.
        setAppBarScrollFlags(!show)
        // A new layout manager is installed on every call; while the overlay is shown it refuses
        // vertical scrolling.
        binding!!.recyclerView.layoutManager = disableEnableScrollingRV(show)
    }

    /**
     * Returns to the discover list: it reattaches the adapter, marks search closed, reloads
     * favourites and hides the overlay.
     */
    fun resetScreen() {

        // Reattaches the discover adapter in case another adapter was installed while searching.
        binding!!.recyclerView.adapter = discoverAdapter

        searchOpen = false
        binding!!.searchAndFilterView.setSearchOpen(searchOpen)
        favoritesViewModel.reload()
        animateOverlay(false)
        // Repeats the flag change that animateOverlay(false) already made, with the same value.
        setAppBarScrollFlags(true)
    }

    /**
     * canScrollVertically captures disable at creation, so changing scroll state needs a new
     * manager, as animateOverlay does.
     */
    private fun disableEnableScrollingRV(disable: Boolean) = object : LinearLayoutManager(context) {
        override fun canScrollVertically() = !disable
    }

    /**
     * Fades the verify-email banner out and moves it up by its height over 350 ms. The end action
     * is handed to BindingAction with the banner binding.
     */
    fun hideVerifyBanner() {
        val verifyBinding = binding!!.verifyEmailBannerLayout
        val viewHeight = verifyBinding.verifyEmailBanner.height
        val alphaAnim =
            verifyBinding.verifyEmailBanner.animate().alpha(0.0f).translationYBy((-viewHeight).toFloat())
                .setDuration(350)
        val animationListener = AnimationEndListener()
        animationListener.onEnd = BindingAction(verifyBinding, 5)
        alphaAnim.setListener(animationListener).start()
        // Animates from the current offset to that offset minus the banner height, also over 350
        // ms. Example: offset 300 and banner 120 give 300 to 180, passed on through
        // OffsetUpdateListener.
        val yStart = scrollOffset
        val yEnd = yStart - viewHeight
        val scrollAnim = ValueAnimator.ofInt(yStart, yEnd)
        scrollAnim.addUpdateListener(OffsetUpdateListener(this, 5))
        scrollAnim.duration = 350
        scrollAnim.start()
    }

    /**
     * When on is true, the toolbar scrolls off with the content and comes back on any scroll
     * toward the top. When it is false, the toolbar stays fixed.
     */
    fun setAppBarScrollFlags(on: Boolean) {
        binding!!.let {
            val params: AppBarLayout.LayoutParams =
                it.toolbarContainer.layoutParams as AppBarLayout.LayoutParams
            val flags =
                if (on) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL

            params.scrollFlags = flags
            // The params are assigned back so the view lays itself out again with the new flags.
            it.toolbarContainer.layoutParams = params
        }
    }

    /**
     * Returns the value of the first pair whose key matches, converted to Int, for example 2.9
     * becomes 2. It returns DEFAULT_COUNT when no pair matches and throws if the value is not a
     * Number.
     */
    fun getIntForKey(key: String): Int {
        val fP = filterPairs.filter { it.first == key }
        return if (fP.isNotEmpty())
            (fP.get(0).second as Number).toInt()
        else
            DEFAULT_COUNT
    }

    /**
     * Acts only when the result carries refresh=true: it shows the loader, drops filters and list
     * rows, and redraws the whole list.
     */
    fun onRefreshResult(data: Intent) {
        val isRefresh = data.getBooleanExtra("refresh", false)
        if (isRefresh) {
            with(binding!!) {
                loadingView.visibility = View.VISIBLE
                filterPairs.clear()
                discoverAdapter.rows.clear()
                discoverAdapter.notifyDataSetChanged()
            }
        }
    }

    fun setupLocation() {
        val locationView = binding!!.locationView
        // The key is built from the cached user key; if that key is null, the template inserts the
        // text "null". A missing value falls back to an empty string.
        locationView.updateLocationText(UserPrefs.sharedPreferences().getString("${UserPrefs.cachedKey()}_yourlocation", "")!!)
        locationView.setRadius(UserPrefs.radius())
        binding!!.locationView.setOnChangeLocation(DiscoverCallback(this, 6))
        // While search is open, also clears the search in the child fragment tagged
        // FRAGMENT_SEARCH, if that fragment is a SortByFavoritesFragment.
        if (searchOpen) {
            val fragment = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")
            if (fragment is SortByFavoritesFragment) {
                fragment.clearSearch()
            }
        }
    }

    /** Closes the search overlay (asked by the search results list). */
    fun closeSearchBar() = resetScreen()

    companion object {
        // Fallback for getIntForKey and the starting value of pageIndex.
        const val DEFAULT_COUNT = 0

        // Forwarders that let callers holding only a fragment reference trigger these instance
        // methods.
        fun resetScreen(fragment: DiscoverFragment) = fragment.resetScreen()

        fun animateBanner(fragment: DiscoverFragment, show: Boolean) = fragment.animateBanner(show)
    }
}
