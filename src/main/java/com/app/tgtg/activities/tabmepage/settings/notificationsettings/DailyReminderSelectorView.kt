/*
 * A single day switch with a text label, sized so that seven cells share the screen width on
 * narrow screens. The title and day name come from XML attributes. The view keeps its own checked
 * flag next to the switch, and every state change goes through setSwitchChecked so the text style
 * always follows the checked and enabled state. setIsEnabled reuses the stored flag, so bind or
 * updateChecked should run first for it to show real data.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import F6.CheckedChangeListener
import F6.SettingsListener
import androidx.core.widget.TextViewCompat.setTextAppearance as setTextStyle
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R
import app.ui.binding.DailyReminderBinding
import app.scroll.scaleByDensity

class DailyReminderSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to the inflated child, since the layout is inflated without attaching and then added
     * by hand.
     */
    var binding: DailyReminderBinding

    private var title: String = ""
    var dayName: String = ""
        private set
    var checked: Boolean = false
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.daily_reminder, this, false)
        addView(view)

        binding = DailyReminderBinding.bind(view)

        // Index 0 of the styleable is the day name and index 1 is the title. The array is recycled
        // in finally, so it is returned even if a read throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DailyReminderSelectorView)
        try {
            title = a.getString(1) ?: ""
            dayName = a.getString(0) ?: ""
        } finally {
            a.recycle()
        }
    }

    /**
     * Moves only the switch, not the checked field. Checked text uses the Pine style and unchecked
     * text the active style. A disabled switch always gets the disabled style, whatever isChecked
     * is.
     */
    fun setSwitchChecked(isChecked: Boolean) {
        binding.apply {
            toggle.isChecked = isChecked
            if (toggle.isEnabled) {
                setTextStyle(
                    text,
                    if (isChecked) R.style.OnlineRegular14Pine else R.style.WTWConsentPhoneNumberRemarkTextViewActive
                )
            } else {
                setTextStyle(
                    text,
                    R.style.WTWConsentPhoneNumberRemarkTextViewDisabled
                )
            }
        }
    }

    /**
     * Same value as dayName.
     */
    val trackingName: String
        get() = dayName

    fun bind(
        checked: Boolean?,
        onClick: SettingsListener
    ) {
        val isChecked = checked ?: false
        this.checked = isChecked
        setSwitchChecked(isChecked)

        // Width of the whole device display, not of this view or its window.
        val displayW = Resources.getSystem().displayMetrics.widthPixels

        binding.apply {
            // Example: if scaleByDensity(381) gives 1000 and scaleByDensity(80) gives 210 on a 900
            // px screen, the width is (900 - 210) / 7 = 98, using integer division.
            if (displayW < scaleByDensity(381)) {
                layoutContent.layoutParams = layoutContent.layoutParams.apply {
                    width = (displayW - scaleByDensity(80)) / 7
                }
            }

            text.text = title

            // # Accessibility
            text.contentDescription = dayName
            // Makes the label describe the switch and keeps the container out of accessibility
            // focus, so a screen reader stops once per day.
            text.labelFor = toggle.id
            layoutContent.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // Attached after setSwitchChecked, so the initial state set here does not reach
            // onClick. Each call replaces the listener that was there before.
            toggle.setOnCheckedChangeListener(
                CheckedChangeListener(
                    this@DailyReminderSelectorView,
                    onClick
                )
            )
        }
    }

    /**
     * Shows the stored value of this day and reports later toggles to onClick; same as bind.
     */
    fun setup(checked: Boolean?, onClick: SettingsListener) = bind(checked, onClick)

    /**
     * Sets this day on or off and restyles its text; the listener is told only by the switch.
     */
    fun updateChecked(isChecked: Boolean) {
        checked = isChecked
        setSwitchChecked(isChecked)
    }

    /**
     * Re-applies the style from the stored checked flag, so enabling and disabling never changes
     * the on/off value.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        binding.apply {
            toggle.isEnabled = isEnabled
            toggle.importantForAccessibility =
                if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO

            text.importantForAccessibility =
                if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        setSwitchChecked(checked)
    }
}
