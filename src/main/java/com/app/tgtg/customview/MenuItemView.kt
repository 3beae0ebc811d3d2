package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/**
 * One row of a settings or profile menu: an optional icon, a title with an optional subtitle
 * below it, and a dot that marks the row as needing attention.
 */
class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val breadcrumbView = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        isClickable = true

        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        titleView.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyLarge)
        subtitleView.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyMedium)
        texts.addView(titleView)
        texts.addView(subtitleView)

        val a = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        titleView.text = a.getText(R.styleable.MenuItemView_menuTitle)
        setSubTitle(a.getText(R.styleable.MenuItemView_menuSubtitle))
        val icon = a.getResourceId(R.styleable.MenuItemView_menuIcon, 0)
        a.recycle()
        if (icon != 0) iconView.setImageResource(icon) else iconView.visibility = View.GONE

        val iconSize = (24 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding })
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        breadcrumbView.setBackgroundResource(R.drawable.uikit_breadcrumb_dot)
        breadcrumbView.visibility = View.GONE
        val dotSize = (8 * resources.displayMetrics.density).toInt()
        addView(breadcrumbView, LayoutParams(dotSize, dotSize))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** Shows [subtitle] below the title; an empty or null subtitle hides the line. */
    fun setSubTitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Marks the e-mail row while the address still needs verifying. */
    fun setEmailBreadcrumb(show: Boolean) = setBreadcrumb(show)

    /** Marks the payment cards row while a saved card has expired. */
    fun setExpiredPaymentBreadcrumb(show: Boolean) = setBreadcrumb(show)

    private fun setBreadcrumb(show: Boolean) {
        breadcrumbView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
