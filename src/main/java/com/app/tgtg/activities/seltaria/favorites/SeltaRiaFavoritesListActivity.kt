/*
 * Shows the favorites list screen: it inflates the layout, wires the list adapter and the close
 * and back actions, and starts the view model jobs that feed the list. Visibility of the list
 * follows the view model's items flow. Each return to the screen marks the view model as resumed
 * and starts a fresh resume job.
 */
package com.app.tgtg.activities.seltaria.favorites

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.badges.ActivityInjectorBase
import com.app.tgtg.R
import app.coroutines.CoroutineLauncher
import app.ui.binding.ScreenLayoutBinding
import app.seltaria.BucketCollectJob
import app.seltaria.FavoritesItemClickCallback
import app.seltaria.FavoritesLoadJob
import app.seltaria.FavoritesRefreshJob
import app.seltaria.FavoritesResumeJob
import app.seltaria.SeltaRiaAdapter
import app.seltaria.SeltaRiaFavoritesViewModel
import app.seltaria.ItemsCollectJob
import lifecycle.LifecycleScopes
import app.address.BottomSheetHelper
import app.scroll.setStatusBarStyle
import app.color.ViewFinder

class SeltaRiaFavoritesListActivity : ActivityInjectorBase(4) {

    val viewModel by viewModels<SeltaRiaFavoritesViewModel>()
    /**
     * Created on first access in onCreate, where it is attached to the layout root.
     */
    val lazyHelper = lazy { BottomSheetHelper(this) }
    val adapter = SeltaRiaAdapter()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    lateinit var binding: ScreenLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setStatusBarStyle(this, R.color.statusBar, true)

        // Runs after binding is assigned, because the collector writes to binding.thirdView and
        // reading a lateinit before assignment would throw.
        observeState()
        onBackPressedDispatcher.addCallback(backPressedCallback)

        lazyHelper.value.attach(binding.root)

        (binding.fourthView as ImageButton).setOnClickListener {
            finish()
        }

        adapter.apply {
            // One callback type serves both clicks, and the second argument, 0 or 1, tells them
            // apart.
            itemClickListener = FavoritesItemClickCallback(this@SeltaRiaFavoritesListActivity, 0)
            secondaryClickListener = FavoritesItemClickCallback(this@SeltaRiaFavoritesListActivity, 1)
        }

        (binding.thirdView as RecyclerView).adapter = adapter

        // The four onCreate jobs use the activity's lifecycle scope, unlike the resume job, which
        // runs in the view model's scope.
        CoroutineLauncher.launch(LifecycleScopes.get(this), null, null, BucketCollectJob(viewModel, this, null), 3)
        CoroutineLauncher.launch(LifecycleScopes.get(this), null, null, ItemsCollectJob(viewModel, this, null), 3)
        CoroutineLauncher.launch(LifecycleScopes.get(this), null, null, FavoritesLoadJob(viewModel, this, null), 3)
        CoroutineLauncher.launch(LifecycleScopes.get(this), null, null, FavoritesRefreshJob(viewModel, this, null), 3)
    }

    /** Hides the list while the loaded list is empty. */
    private fun observeState() {
        lifecycleScope.launch {
            viewModel.items.collect { items ->
                val empty = items != null && items.isEmpty()
                binding.thirdView.visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumed.value = true
        CoroutineLauncher.launch(ViewFinder.getViewModelScope(viewModel), null, null, FavoritesResumeJob(viewModel, null), 3)
    }
}
