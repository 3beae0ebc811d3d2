/*
 * Performs one of five UI actions on CharityOrderActivity, chosen by runnable, whether posted to a
 * handler or run directly. Fades started here pass CharityAnimatorListener with 4 or 7 as onEnd,
 * and both branches hide imageView once it is transparent.
 */
package app.order.ui

import android.view.View
import app.util.AnimationListener
import app.scroll.scaleByDensity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CharityOrderRunnable(val activity: CharityOrderActivity, val runnable: Int) :
    Runnable {
    override fun run() {
        when (runnable) {
            0 -> {
                val binding = activity.binding
                val animator = binding.imageView.animate().alpha(0f)
                    .setDuration(150L).setListener(AnimationListener().apply { onEnd = CharityAnimatorListener(activity, 4) })
                animator.start()
            }

            1 -> {
                val bottomSheetBehavior = activity.bottomsheetBehavior
                // STATE_HIDDEN is only honoured for a hideable sheet, so this must be set first.
                bottomSheetBehavior.isHideable = true
                val bottomSheetBehavior2 = activity.bottomsheetBehavior
                bottomSheetBehavior2.state = BottomSheetBehavior.STATE_HIDDEN
            }

            2 -> {
                val binding = activity.binding
                // The bottom padding is activity.retryCount, which StartAnimationRunnable stores
                // as the sliding panel's height; a 120 px panel gives 120 px of bottom padding, so
                // the list can scroll clear of it.
                binding.recyclerView.setPadding(
                    scaleByDensity(16),  // Left padding
                    0,  // Top padding
                    scaleByDensity(16),  // Right padding
                    activity.retryCount
                )
            }

            3 -> {
                activity.collapseBottomSheet()
            }

            else -> {
                // Fades the search icon in while imageView fades out, both starting now, so they
                // overlap for the first 150 ms.
                val binding = activity.binding
                val orderHeaderBinding = binding.headerBinding
                val searchIconView = orderHeaderBinding.searchIconView
                searchIconView.setAlpha(0f)
                searchIconView.setVisibility(View.VISIBLE)
                searchIconView.animate().alpha(1f).setDuration(250L)
                    .start()
                val animator = binding.imageView.animate().alpha(0f)
                    .setDuration(150L).setListener(AnimationListener().apply { onEnd = CharityAnimatorListener(activity, 7) })
                animator.start()
            }
        }
    }
}
