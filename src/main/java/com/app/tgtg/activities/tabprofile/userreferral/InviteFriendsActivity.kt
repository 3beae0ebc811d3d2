/*
 * Shows the referral invite screen. onCreate inflates the layout binding, routes the view model's
 * result, loading, error and event streams to the loading indicator, result handlers and banner,
 * and builds a horizontal snapping voucher carousel. When the current user has referral data, it
 * fills the header from the share-by date, sets the menu captions and hands the coupons to the
 * adapter. Tapping a voucher calls back into onCouponClick, which copies its code.
 */
package com.app.tgtg.activities.tabprofile.userreferral

import android.content.res.Resources
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper as b0_2
import app.ui.selection.BackPressedCallback
import app.address.BottomSheetHelper
import com.app.tgtg.R
import app.util.DateFormatter
import app.lifecycle.observeLifecycleEvents
import app.navigation.PageInjectingActivity
import invite.InviteViewModel
import referral.NpsRatingListener
import app.userreferral.ui.VoucherAdapter
import app.userreferral.ui.InviteFriendsResultHandler
import app.share.ShareUtils
import app.tracking.TrackingEvent
import app.ui.binding.ActivityLayoutBinding

class InviteFriendsActivity : PageInjectingActivity(16), NpsRatingListener {

    /**
     * Assigned first thing in onCreate; every later view access goes through it.
     */
    lateinit var binding: ActivityLayoutBinding
    lateinit var voucherAdapter: VoucherAdapter
    var contentTracker: ShareUtils? = null
    val viewModel by viewModels<InviteViewModel>()
    val helper by lazy { BottomSheetHelper(this) }
    /** Builds the share intent of an invite. */
    val sharingService by lazy { ShareUtils(this) }
    val backPressedCallback = BackPressedCallback(this, 18)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Any emission hides the loading indicator, whatever the value.
        viewModel.resultLiveData.observe(this) {
            binding.showLoading(false)
        }
        // A new InviteFriendsResultHandler is built for each emitted value.
        viewModel.loading.observe(this) { InviteFriendsResultHandler(this, 0)(it) }
        viewModel.error.observe(this) { InviteFriendsResultHandler(this, 1)(it) }

        // Null events are skipped; others appear as a banner through the helper.
        viewModel.events.observeLifecycleEvents(this) { event ->
            event?.let {
                helper.showBannerMessage(
                    it
                )
            }
        }

        binding.cancelImageButton.apply {
            setOnClickListener {
                finish()
            }
        }

        binding.shareButton.setOnClickListener {
            contentTracker?.shareViewPost()
        }

        voucherAdapter = VoucherAdapter(this)

        binding.viewPager.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Snaps scrolling so one voucher card settles at a time.
            b0_2().attachToRecyclerView(this)

            // Uses the whole screen width from system metrics, e.g. 1080 px gives cards of 918 px.
            val cardWidth = Resources.getSystem().displayMetrics.widthPixels * 0.85f
            voucherAdapter.cardWidth = cardWidth

            voucherAdapter.date =
                DateFormatter.formatShareDate(viewModel.userRepository.getCurrentUser().mobileUserReferral?.userReferralShareByDateUtc)

            adapter = voucherAdapter
        }

        // Runs only when the user has referral data; otherwise no tracking event is sent and both
        // groups keep their layout visibility.
        viewModel.userRepository.getCurrentUser().mobileUserReferral?.run {
            viewModel.tracker.track(TrackingEvent.SCREEN_SEND_VOUCHER)

            binding.errorGroup.visibility = View.GONE
            binding.screenGroup.visibility = View.VISIBLE

            SpannableStringBuilder()

            // The share-by date picks the header: a count of 3 uses the future plural with 3,
            // while 0 or less falls back to the past plural with the days elapsed from daysAgo.
            val daysDifference = DateFormatter.countDays(
                DateFormatter.parseDate(viewModel.userRepository.getCurrentUser().mobileUserReferral?.userReferralShareByDateUtc),
                countCurrentDay = true
            ).toInt()

            val shareHeader = if (daysDifference >= 1) {
                buildHighlightedQuantity(daysDifference, R.plurals.invite_voucher_intro_future)
            } else {
                buildHighlightedQuantity(
                    DateFormatter.daysAgo(DateFormatter.parseDate(viewModel.userRepository.getCurrentUser().mobileUserReferral?.userReferralShareByDateUtc)).toInt(),
                    R.plurals.invite_voucher_intro_past
                )
            }

            binding.shareLinkText.text = shareHeader
            // Both captions substitute the same invite label into their format string.
            val clipboardCaption = getString(R.string.invite_voucher_clipboard_caption)
            (binding.secondMenuItem as TextView).text =
                String.format(clipboardCaption, viewModel.inviteLabel(baseContext))
            val smsCaption = getString(R.string.invite_voucher_sms_caption)
            (binding.thirdMenuItem as TextView).text =
                String.format(smsCaption, viewModel.inviteLabel(baseContext))

            voucherAdapter.coupons = userReferralCoupons
            // Redraws every card, since the whole coupon list was replaced.
            voucherAdapter.notifyDataSetChanged()
        }

        // Also loads when the key is missing, because null does not equal "Profile".
        if (viewModel.savedStateHandle.get<String>("openedFrom") != "Profile")
            viewModel.load()

        observeContentView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the sheet if it is still up, then detaches the back-press callback from the
        // dispatcher.
        if (helper.isShowing) helper.dismiss()

        backPressedCallback.remove()
    }

    /** Copies the tapped voucher's code so the user can paste it to a friend. */
    override fun onCouponClick(coupon: UserReferralCoupon) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // A null coupon code is copied as empty text.
        clipboard.setPrimaryClip(ClipData.newPlainText("voucher", coupon.couponCode.orEmpty()))
        Toast.makeText(this, R.string.referral_voucher_copied, Toast.LENGTH_SHORT).show()
    }

    /**
     * The count is both the plural selector and the format argument. The text is split on line
     * breaks, and the first line without '%' gets an absolute size span. If every line holds '%',
     * the let block is skipped and an empty builder comes back, without even the sentence itself.
     */
    fun buildHighlightedQuantity(daysDifference: Int, id: Int): SpannableStringBuilder {
        val sentenceWithLineBreaks = resources.getQuantityString(id, daysDifference, daysDifference)

        // The first line without a '%' gets the text size of the themed text view.
        val firstTextWithoutOfferText =
            sentenceWithLineBreaks.split("\n").firstOrNull { !it.contains("%") }

        return SpannableStringBuilder().apply {
            firstTextWithoutOfferText?.let {
                // The span covers the first occurrence of that line: for "Hi\nThere %d" it is
                // "Hi", start 0, end 2.
                val start = sentenceWithLineBreaks.indexOf(firstTextWithoutOfferText)
                val end = start + firstTextWithoutOfferText.length

                append(sentenceWithLineBreaks)

                setSpan(
                    AbsoluteSizeSpan(
                        TextView(ContextThemeWrapper(this@InviteFriendsActivity, 2132083135)).textSize.toInt()
                    ),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

}
