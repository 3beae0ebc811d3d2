/*
 * Runs the hidden-stores screen: a searchable list, an edit-mode toggle and an unlock button, all
 * backed by SolbeNiaViewModel. onCreate wires the click and text handlers, then the LiveData
 * observers, then the views and adapter, and only then asks the view model to load. The list,
 * loading spinner, empty or error text and navigation all respond to view-model emissions rather
 * than being set directly. Any dataUpdated emission marks the result RESULT_OK, so the caller can
 * tell that something changed.
 */
package com.app.tgtg.activities.tabmepage.settings.solbenia

import app.ui.selection.BackPressedCallback
import app.navigation.PageInjectingActivity
import app.solbenia.SolbeNiaAdapter
import E6.SolbeNiaViewModel
import E6.SpaceItemDecoration
import app.util.TextWatcherAdapter
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.navigation.NavigationRequest
import app.solbenia.SolbeNiaObserver
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.BannerBinding
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle
import t7.SafeClickListener

class SolbeNiaActivity : PageInjectingActivity(2) {

    val viewModel: SolbeNiaViewModel by viewModels()
    /**
     * Registered in onCreate and removed in onDestroy, so the dispatcher does not keep it after
     * the activity is gone.
     */
    private val onBackPressedCallback = BackPressedCallback(this, 3)
    private var isTextWatcherAttached: Boolean = false

    lateinit var binding: BannerBinding

    lateinit var adapter: SolbeNiaAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BannerBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        setContentView(binding.root)
        window.setStatusBarStyle(this, R.color.tgtg_seashell, true)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // If the ITEM_ID extra is missing, an empty search field is used.
        val itemId = intent.getStringExtra(ITEM_ID) ?: ""
        bindEvents(binding)
        setObservers(binding)
        // The observers above are attached before init creates the adapter. LiveData does not
        // deliver values until the activity is started, so the contentData observer finds the
        // adapter already set.
        binding.init(itemId)

        observeContentView()
        viewModel.load()
    }

    override fun onDestroy() {
        super.onDestroy()

        onBackPressedCallback.remove()
    }

    private fun bindEvents(binding: BannerBinding) {

        binding.btnUnlockStore.setOnClickHandler {
            unlockStore()
        }

        binding.toolbar.backButton.setOnClickListener(SafeClickListener { onBackPressedDispatcher.onBackPressed() })


        // Hides the keyboard on any editor action. Returning false leaves the action to the
        // default handling.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
            imm?.hideSoftInputFromInputMethod(binding.searchInput.windowToken, 0)
            false
        }

        // The flag stops a second watcher being added, which would run every search twice, if this
        // method ran again.
        if (!isTextWatcherAttached) {
            isTextWatcherAttached = true
            // Every edit sends the trimmed text to viewModel.search, so "  abc " searches "abc".
            binding.searchInput.addTextChangedListener(TextWatcherAdapter {
                val text = binding.searchInput.text.toString().trim()
                viewModel.search(text)
            })
        }
    }

    private fun setObservers(binding: BannerBinding) {
        // A null value leaves the loading view as it is.
        viewModel.contentLoading.observe(this) { isLoading ->
            isLoading ?: return@observe

            if(!isLoading) {
                binding.loadingView.visibility = View.GONE
            } else {
                binding.loadingView.visibility = View.VISIBLE
            }

        }

        viewModel.showError.observe(this) { hasError ->
            if (hasError) showErrorState()
        }

        // An empty list shows emptyText. Only non-empty search results scroll back to the top;
        // plain reloads keep the scroll position.
        viewModel.contentData.observe(this) { data ->
            data ?: return@observe

            if (data.items.isEmpty()) {
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.emptyText.visibility = View.GONE
            }

            adapter.submitData(data.items)

            if(data.fromSearch && data.items.isNotEmpty()){
                binding.recyclerView.scrollToPosition(0)
            }

        }

        // Edit mode, the loaded stores and the store to open (SolbeNiaObserver kinds 0, 1 and the
        // once-only wrapper).
        viewModel.viewMode.value.observe(this, SolbeNiaObserver(0, binding, this))
        viewModel.hiddenItems.value.observe(this, SolbeNiaObserver(1, binding, this))
        // Each value emitted here must be a NavigationRequest, or the cast throws. Its extras are
        // copied onto the started Intent.
        viewModel.navigationEvent.observe(this, SolbeNiaObserver(2, viewModel.navigationEvent, Observer<Any?> {
            val request = it as NavigationRequest
            startActivity(Intent(this, request.activityClass).putExtras(request.extras))
        }))

        viewModel.dataUpdated.observe(this) {
            setResult(RESULT_OK)
        }
    }

    /**
     * Sets up the toolbar, adapter, list and search field. It must run before any observer uses
     * adapter.
     */
    private fun BannerBinding.init(itemId: String) {

        toolbar.titleTextView.setText(R.string.manage_hidden_stores)
        toolbar.rightButton.visibility = View.GONE
        toolbar.actionButton.setOnClickListener { viewModel.toggleEditMode() }

        adapter = SolbeNiaAdapter(this@SolbeNiaActivity)
        adapter.currentList = ArrayList()
        // unlockStore reads the search field, so the tapped item is not passed to the view model.
        adapter.onItemClicked = {
            unlockStore()
        }

        adapter.onItemRemoved = {
            viewModel.remove(it)
        }

        recyclerView.adapter = adapter
        // Gives every row full width and a height that wraps its content by default.
        layoutManager = object : LinearLayoutManager(this@SolbeNiaActivity) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                 ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        recyclerView.apply {
            adapter = recyclerView.adapter
            layoutManager = this@SolbeNiaActivity.layoutManager
            addItemDecoration(SpaceItemDecoration())
            itemAnimator = DefaultItemAnimator()
        }

        this.toolbar.rightButton.visibility = View.GONE
        this.toolbar.rightButton.apply {
            setImageResource(R.drawable.ico_info_no_outline)
            contentDescription = getString(R.string.iconContentDescription_Info)
            // Builds a new bottom sheet on each click. Since findViewById may return null, a
            // missing id just leaves that text unset.
            setOnClickListener {
                val bottomSheetDialog = BottomSheetDialog(this@SolbeNiaActivity)
                bottomSheetDialog.setContentView(R.layout.dialog_style_ditems)
                val titleTv = bottomSheetDialog.findViewById<TextView>(R.id.dailog_style_tv_title)
                val itemOne = bottomSheetDialog.findViewById<TextView>(R.id.dailog_style_number_1)
                val itemTwo = bottomSheetDialog.findViewById<TextView>(R.id.dailog_style_number_2)
                itemOne?.text = getString(R.string.ico_info_dialog_hidden)
                itemTwo?.text = getString(R.string.ico_info_dialog_hidden_2)
                titleTv?.text = getString(R.string.manage_hidden_stores)
                bottomSheetDialog.show()
            }
        }

        searchInput.apply {
            setText(itemId)
            setHint(R.string.input_default_search)
            // Plain text with no suggestions.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    /**
     * Sends the search text untrimmed, unlike the trimmed text that search receives.
     */
    private fun unlockStore() {
        viewModel.unlockStore(binding.searchInput.text.toString())
    }

    /**
     * Reuses emptyText for the error message and hides the spinner, so the error shows even while
     * loading.
     */
    fun showErrorState() {
        binding.emptyText.setText(R.string.error_default)
        binding.emptyText.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }
    /**
     * Intent extra key whose value prefills the search field.
     */
    companion object {
        // INTENT
        const val ITEM_ID = "code"
    }
}
