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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.filters.FiltersBottomSheet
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

    /** The view's parts as a screen's binding names them. */
    val binding = Binding()

    inner class Binding {
        /** The filter button; activated while a filter narrows the results. */
        val filterIcon: ImageButton get() = filterBox
    }

    /** The search field. */
    val searchBox: EditText get() = searchView

    /**
     * The filter button opens the filters sheet over the screen holding this view; [listener]
     * runs once the sheet applied a filter.
     */
    fun setOnFilterListener(listener: () -> Unit) {
        filterBox.setOnClickListener {
            val fragment = FragmentManager.findFragment<Fragment>(this)
            val manager = fragment.parentFragmentManager
            manager.setFragmentResultListener(FiltersBottomSheet.RESULT_APPLIED, fragment.viewLifecycleOwner) { _, _ -> listener() }
            FiltersBottomSheet().apply { arguments = android.os.Bundle().apply { putString("source", "Screen_List") } }
                .show(manager, "FiltersBottomSheetFragment")
        }
    }

    fun setOnLocationBtnListener(listener: () -> Unit) {
        locationButton.setOnClickListener { listener() }
    }

    fun setSearchActive(active: Boolean) = setSearchOpen(active)

    fun setSearchOpen(open: Boolean) {
        isSearchOpen = open
        cancelButton.visibility = if (open) View.VISIBLE else View.GONE
        if (!open) searchView.clearFocus()
    }

    fun setSearchVisible(visible: Boolean) {
        searchView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
