package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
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
import androidx.lifecycle.lifecycleScope
import app.event.ActivityEvent
import app.filters.FiltersBottomSheet
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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

    /** [listener] gets the field's text after each change (typing, clearing). */
    fun setOnSearchTextListener(listener: (String) -> Unit) {
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = listener(s.toString())
        })
    }

    /** Shows or hides the button that clears the search. */
    fun setClearButtonVisible(visible: Boolean) {
        cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The view's parts as a screen's binding names them. */
    val binding = Binding()

    inner class Binding {
        /** The filter button; activated while a filter narrows the results. */
        val filterIcon: ImageButton get() = filterBox
    }

    /** The search field. */
    val searchBox: EditText get() = searchView

    private var openFilters: (() -> Unit)? = null
    private var openLocation: (() -> Unit)? = null

    /** What the filter button opens instead of a list's filters sheet (the screen's own action). */
    fun setOnFilterClick(action: () -> Unit) {
        openFilters = action
    }

    /**
     * What the location button opens (the location picker, started by the main screen for its
     * result); the location listener then runs once a place was chosen there.
     */
    fun setOnLocationClick(action: () -> Unit) {
        openLocation = action
    }

    /**
     * The filter button opens the filters sheet over the screen holding this view; [listener]
     * runs once the sheet applied a filter.
     */
    fun setOnFilterListener(listener: () -> Unit) {
        filterBox.setOnClickListener {
            val fragment = FragmentManager.findFragment<Fragment>(this)
            val manager = fragment.parentFragmentManager
            manager.setFragmentResultListener(FiltersBottomSheet.RESULT_APPLIED, fragment.viewLifecycleOwner) { _, _ -> listener() }
            openFilters?.invoke() ?: FiltersBottomSheet().apply { arguments = android.os.Bundle().apply { putString("source", "Screen_List") } }
                .show(manager, "FiltersBottomSheetFragment")
        }
    }

    /**
     * The location button runs [listener]; with a location action set it opens that instead and
     * runs [listener] when the main screen gets a place back from the picker.
     */
    fun setOnLocationBtnListener(listener: () -> Unit) {
        locationButton.setOnClickListener {
            val open = openLocation ?: return@setOnClickListener listener()
            val fragment = FragmentManager.findFragment<Fragment>(this)
            val events = (fragment.activity as? MainActivity)?.events
            if (events != null) fragment.viewLifecycleOwner.lifecycleScope.launch {
                val result = events.filterIsInstance<ActivityEvent.Result>().first { it.requestCode == MainActivity.LOCATION_PICKER_REQUEST }
                if (result.resultCode == Activity.RESULT_OK) listener()
            }
            open()
        }
    }

    /**
     * Shows the search as open or not (its cancel button) without taking the focus from the field,
     * which the screen's reset after each typed change must leave to the typing.
     */
    fun setSearchActive(active: Boolean) {
        isSearchOpen = active
        setClearButtonVisible(active)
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
