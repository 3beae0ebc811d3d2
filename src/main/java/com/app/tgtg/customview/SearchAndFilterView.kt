package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.app.tgtg.R

/**
 * The search bar above a list: a location button, the search field and a filter button. A
 * submitted search goes to the search listener; closing the search goes to the cancel listener.
 */
class SearchAndFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val locationButton: ImageButton = ImageButton(context)
    val searchView: EditText = EditText(context)
    val filterBox: ImageButton = ImageButton(context)
    private val cancelButton: ImageButton = ImageButton(context)

    private var onSearch: ((String) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /** True while a search is open, which shows the cancel button. */
    var isSearchOpen: Boolean = false
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        locationButton.setImageResource(android.R.drawable.ic_menu_mylocation)
        locationButton.contentDescription = context.getString(R.string.uikit_search_location)
        searchView.hint = context.getString(R.string.uikit_search_hint)
        searchView.isSingleLine = true
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.setOnEditorActionListener { v, actionId, event ->
            val search = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (search) {
                setSearchOpen(true)
                onSearch?.invoke(v.text.toString())
            }
            search
        }
        filterBox.setImageResource(android.R.drawable.ic_menu_sort_by_size)
        filterBox.contentDescription = context.getString(R.string.uikit_search_filter)
        cancelButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        cancelButton.contentDescription = context.getString(R.string.uikit_dialog_close)
        cancelButton.visibility = View.GONE
        cancelButton.setOnClickListener {
            searchView.setText("")
            onCancel?.invoke()
        }
        addView(locationButton)
        addView(searchView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cancelButton)
        addView(filterBox)
    }

    fun setOnSearchListener(listener: (String) -> Unit) {
        onSearch = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancel = listener
    }

    fun setSearchOpen(open: Boolean) {
        isSearchOpen = open
        cancelButton.visibility = if (open) View.VISIBLE else View.GONE
        if (!open) searchView.clearFocus()
    }

    fun setSearchVisible(visible: Boolean) {
        searchView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
