/*
 * Runs one of several follow-up steps on CharityOrderActivity when an animator event arrives,
 * chosen by i. Several branches chain together. Branch 0 fades the copied tooltip and hands its
 * end to branch 2. CharityOrderRunnable's fades hand their ends to branches 4 and 7, which hide
 * imageView. Branch 3 opens the header search field and arms a three-minute collapse, which is
 * dropped if the field leaves the window.
 */
package app.order.ui

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.AnimationListener
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

class CharityAnimatorListener(val activity: CharityOrderActivity, val i: Int) :
    v1.EventListener {
    override fun onEvent(value: Any?) {
        // A value that is not an Animator throws ClassCastException before any branch runs.
        val animator = value as Animator
        when (i) {
            0 -> {
                val copiedTooltip = activity.binding.copiedTooltip
                // Waits 2500 ms, then fades the tooltip out over 1000 ms; the view stays laid out
                // until branch 2 sets it GONE.
                copiedTooltip.animate().alpha(0f)
                    .setDuration(1000L).setStartDelay(2500L)
                    .setListener(AnimationListener().apply { onEnd = CharityAnimatorListener(activity, 2) })
            }

            1 -> {
                activity.binding.footerLayout.setVisibility(View.GONE)
            }

            2 -> {
                val copiedTooltip = activity.binding.copiedTooltip
                copiedTooltip.setVisibility(View.GONE)
            }

            3 -> {
                val binding = activity.binding
                val orderHeaderBinding = binding.headerBinding
                val imClose = orderHeaderBinding.imClose
                setOnClickHandler(imClose, DiscoverViewModel(activity, 7))
                val orderHeaderBinding2 = binding.headerBinding
                orderHeaderBinding2.placeholderView.setVisibility(View.GONE)
                val orderHeaderBinding3 = binding.headerBinding
                val citySearchEditText = orderHeaderBinding3.citySearchEditText
                citySearchEditText.setAlpha(0f)
                citySearchEditText.setVisibility(View.VISIBLE)
                citySearchEditText.animate().alpha(1f).setDuration(250L)
                    .start()
                citySearchEditText.getViewTreeObserver()
                    .addOnGlobalLayoutListener(BaseOrderView(citySearchEditText, activity, 0))
                // 180000 ms is three minutes; CharityOrderRunnable branch 3 then calls
                // collapseBottomSheet.
                val handler = Handler(Looper.getMainLooper())
                val collapseRunnable = CharityOrderRunnable(activity, 3)
                handler.postDelayed(collapseRunnable, 180000L)
                citySearchEditText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    // Removing the pending runnable here keeps the collapse from reaching the
                    // activity after the search field is detached.
                    override fun onViewDetachedFromWindow(v: View) {
                        handler.removeCallbacks(collapseRunnable)
                    }
                })
            }

            4 -> {
                val binding = activity.binding
                binding.imageView.setVisibility(View.GONE)
            }

            5 -> {
                activity.tooltipVisible = true
            }

            6 -> {
                val bottomSheetBehavior = activity.bottomsheetBehavior
                // Animates from the sheet's current peek height to scaleByDensity(92).
                activity.animatePeekHeight(bottomSheetBehavior.peekHeight, scaleByDensity(92))
            }

            else -> {
                // Covers 7 and any other value, matching branch 4.
                val binding = activity.binding
                binding.imageView.setVisibility(View.GONE)
            }
        }
    }
}
