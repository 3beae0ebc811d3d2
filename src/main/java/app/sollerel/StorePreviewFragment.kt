/*
 * Shows a store preview: a title, an optional description and the store's items in a RecyclerView
 * fed by StoreItemsAdapter. onViewCreated wires the buttons and the list, then observes location
 * and error from StorePreviewViewModel. It then starts a fetch in the view model's scope that
 * writes those same values. A missing location or a failed fetch hides the dialog and pops the
 * back stack. The adapter must be created before the observers run, because they use the lateinit
 * field.
 */
package app.sollerel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.scroll.setOnClickHandler
import app.tracking.TrackingEvent
import app.ui.binding.ContentBinding
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

class StorePreviewFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the observers use it through safe calls.
     */
    private var binding: ContentBinding? = null
    private val viewModel: StorePreviewViewModel by viewModels()
    private lateinit var adapter: StoreItemsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = ContentBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets a peek height of 0 on the bottom sheet view, when there is a dialog and it contains
        // that view.
        dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it)
        }?.setPeekHeight(0)

        // viewModel.openedFrom is passed in as the adapter's storeId, and MagicBagViewHolder
        // forwards it on each click.
        adapter = StoreItemsAdapter(requireActivity(), viewModel.openedFrom)

        binding!!.run {
            imClose.setOnClickHandler {
                dialog?.hide()
                findNavController().popBackStack()
            }
            storePreviewAbout.setOnClickHandler {
                findNavController().navigate(R.id.toAbout, bundleOf("storeId" to viewModel.storeId))
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        val previewViewModel = viewModel

        previewViewModel.location.observe(viewLifecycleOwner) {
            // When dialog is null, null == false is false, so updates still apply; they are
            // skipped only for a dialog that is not showing.
            if (dialog?.isShowing == false) {
                return@observe
            }
            if (it == null) {
                dialog?.hide()
                findNavController().popBackStack()
                return@observe
            }
            binding?.run {
                title.text = it.displayName

                val sequence = it.information.description?.trim()

                // The description is trimmed first, so whitespace alone hides the view; nothing
                // here makes it visible again.
                if (sequence.isNullOrEmpty()) {
                    description.isVisible = false
                } else {
                    description.text = sequence
                }
            }
            // The whole list is replaced and the adapter is told to redraw everything.
            adapter.items.clear()
            adapter.items.addAll(it.toPreview())
            adapter.notifyDataSetChanged()
        }

        previewViewModel.error.observe(viewLifecycleOwner) {
            // A null location has already closed the sheet through the observer above.
            if (previewViewModel.location.value == null) {
                return@observe
            }
            dialog?.hide()
            findNavController().popBackStack()
        }

        previewViewModel.viewModelScope.launch {
            val storeId = previewViewModel.storeId ?: return@launch

            // A failure sets the location to null before setting the error. The location observer
            // then closes the sheet, and the error observer sees null and returns, so the close
            // runs only once.
            previewViewModel.storeRepository.fetchStoreInformation(storeId, previewViewModel.fetchLatLngInfo()).onSuccess {
                previewViewModel.mutableLocation.value = it
            }.onFailure {
                previewViewModel.mutableLocation.value = null
                previewViewModel.mutableError.value = it
            }
        }

        // Sent each time the view is created, regardless of the fetch result.
        previewViewModel.eventTrackingManager.trackEvent(TrackingEvent.SCREEN_STORE_PREVIEW)
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0
    }
}
