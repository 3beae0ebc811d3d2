/*
 * A settings row with a title, a description and either a switch or a checkbox. An XML boolean
 * picks the control once, when the view is inflated. Every later call (enabling, listening,
 * setting the state) acts only on that chosen control. The other control stays hidden with its
 * defaults. setListener forwards only the new boolean, and setToggle changes the state in code,
 * which also reaches a listener set earlier when the value differs.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.ui.binding.NotificationToggleBinding

class NotificationToggleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Fixed at construction. Every method branches on it, so it cannot change after inflation.
     */
    private val useCheckBox: Boolean
    var binding: NotificationToggleBinding

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.notification_toggle, this, false)
        addView(view)
        binding = NotificationToggleBinding.bind(view)

        // Index 0 is the checkbox flag (false if absent, which means a switch), 1 is the title and
        // 2 is the description. A missing title or description leaves the text null.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NotificationToggleView, 0, 0)
        try {
            binding.title.text = a.getString(1)
            binding.description.text = a.getString(2)
            useCheckBox = a.getBoolean(0, false)

            // Points the title's accessibility label at whichever control will be visible.
            binding.title.labelFor = if(useCheckBox) binding.checkbox.id else binding.toggle.id

            binding.toggle.visibility = if (!useCheckBox) View.VISIBLE else View.GONE
            binding.checkbox.visibility = if (!useCheckBox) View.GONE else View.VISIBLE
        } finally {
            a.recycle()
        }
    }

    fun setIsEnabled(isEnabled: Boolean) {
        // The checkbox branch also hides the title and description from accessibility when
        // disabled. The switch branch leaves them unchanged.
        if (useCheckBox) {
            binding.checkbox.isEnabled = isEnabled
            binding.checkbox.importantForAccessibility =
                if (isEnabled) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.title.importantForAccessibility =
                if (isEnabled) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.description.importantForAccessibility =
                if (isEnabled) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            binding.toggle.isEnabled = isEnabled
            binding.toggle.importantForAccessibility =
                if (isEnabled) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    fun setListener(onClick: (Boolean) -> Unit) {
        if (useCheckBox) {
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                onClick.invoke(isChecked)
            }

        } else {
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                onClick.invoke(isChecked)
            }
        }
    }

    /**
     * Setting the state in code fires the listener from setListener when the value actually
     * changes.
     */
    fun setToggle(isChecked: Boolean) {
        if (useCheckBox) {
            binding.checkbox.isChecked = isChecked

        } else {
            binding.toggle.isChecked = isChecked
        }
    }
}
