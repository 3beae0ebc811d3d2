/*
 * Shows one consent detail page, built at run time from the DetailContent parcelable passed as the
 * "Details" extra. onCreate first checks the extra and closes with a toast if it is missing. It
 * then fills the llContent container from top to bottom: the title, a text view for the
 * description, and for each section a header followed by its optional description, notices,
 * summaries and text pairs. Back, from both the button and the system gesture, leaves with
 * finishAfterTransition.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.navigation.PageInjectingActivity
import com.app.tgtg.R
import compat.getParcelableCompat
import compat.setTextAppearanceCompat
import app.order.widgets.DescriptionView
import app.order.widgets.NoticeView
import app.order.widgets.SummaryView
import consentdetail.DetailContent
import dagger.hilt.android.AndroidEntryPoint
import databinding.TrackingConsentDetailBinding
import app.scroll.scaleByDensity
import app.scroll.setStatusBarStyle
import app.scroll.toSpanned

@AndroidEntryPoint
class TrackingConsentDetailActivity : PageInjectingActivity(14) {
    private lateinit var binding: TrackingConsentDetailBinding
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAfterTransition()
        }
    }

    /**
     * Builds a semibold body text view that spans the container width. Its margins are 16 left and
     * right, 8 above and 6 below, each passed through scaleByDensity before use.
     */
    private fun createTextView(@StringRes textRes: Int): TextView {
        return TextView(this).apply {
            setText(textRes)
            setTextAppearanceCompat(R.style.TextAppearance_TGTG_Body_SemiBold)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    16.scaleByDensity(),
                    8.scaleByDensity(),
                    16.scaleByDensity(),
                    6.scaleByDensity()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@TrackingConsentDetailActivity,
            R.layout.activity_tracking_consent_detail
        )
        setStatusBarStyle(window, this@TrackingConsentDetailActivity, R.color.white, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // A missing extra and an extra that cannot be read as DetailContent are handled the same
        // way: a generic error toast, and the page closes without building anything.
        if (!intent.hasExtra("Details") || intent.getParcelableCompat(
                "Details",
                DetailContent::class.java
            ) == null
        ) {
            Toast.makeText(this, getString(R.string.imager_error_generic), Toast.LENGTH_SHORT)
                .show()
            finishAfterTransition()
            // Returning here keeps the back button listener and observeContentView from being set
            // up for a page that is closing.
            return
        }
        val content = intent.getParcelableCompat("Details", DetailContent::class.java)
        binding.btnBack.setOnClickListener { finishAfterTransition() }
        val container = binding.llContent
        // Clears the container first so that only the views built below appear, in the order the
        // sections list them.
        container.removeAllViews()
        if (content != null) {
            binding.tvTitle.setText(content.titleRes)
            container.addView(createTextView(content.descriptionRes))
            content.sections.forEach { section ->
                container.addView(
                    createTextView(section.headerRes)
                )
                section.description?.let {
                    container.addView(DescriptionView(this).apply {
                        this.setContent(it)
                    })
                }
                // Null lists are skipped, and every notice, summary and text pair adds its own
                // view, so an empty list adds nothing.
                section.notices?.forEach { noticeText ->
                    container.addView(NoticeView(this).apply {
                        setTitle(noticeText)
                    })
                }
                section.summaries?.forEach { summary ->
                    container.addView(SummaryView(this).apply {
                        this.setContent(summary)
                    })
                }
                section.textPairs?.forEach { pair ->
                    container.addView(NoticeView(this).apply {
                        // Each pair becomes an HTML string: the resolved title in bold, a space,
                        // then the resolved text, turned into styled text by toSpanned.
                        setContent("<b>${getString(pair.titleRes)}</b> ${getString(pair.textRes)}".toSpanned())
                    })
                }
            }
            container.requestLayout()
        }
        observeContentView()
    }

    override fun onDestroy() {
        // Detaches the back callback from the dispatcher before the activity is torn down.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
