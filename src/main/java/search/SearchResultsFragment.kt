/*
 * Builds the search results screen in code and keeps its views in a binding that exists only
 * between onCreateView and onDestroyView. The list shows the result rows first and the loading row
 * after them, in one FastAdapter over two item adapters. A prompt text and an error view sit
 * hidden above the list. showPrompt swaps the results for a prompt and wires the prompt's tap to
 * its action. The view model is shared with the activity.
 */
package search

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import prompts.NoResultsPrompt
import prompts.PermissionPrompt
import prompts.SearchPrompt
import prompts.SetupPrompt

/** Results of a search, page by page, or a prompt when the search cannot run or found nothing. */
class SearchResultsFragment : Fragment() {

    /**
     * Scoped to the activity, so SearchTabsFragment and SearchPromptAction read and write this
     * same instance.
     */
    val viewModel: SearchResultsViewModel by activityViewModels()

    /** The rows of the results list ([m]). */
    val adapter = ResultsAdapter()

    /** The loading row below the results. */
    val footerAdapter = ItemAdapter<GenericItem>()

    /** The page shown last, from 1. */
    var currentPage = 1

    /**
     * Null before the view is created and after it is destroyed, so every user must check it
     * first.
     */
    var binding: SearchResultsBinding? = null

    /**
     * Created with the fragment, not the view, so it survives a view rebuild.
     */
    private val tracker = ResultsTracker()

    fun resultsTracker(): ResultsTracker = tracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because a bare adapter inside apply means the
            // RecyclerView's own property. The list order puts the results above the footer, so
            // the loading row stays at the bottom.
            adapter = FastAdapter.with(listOf(this@SearchResultsFragment.adapter.m, footerAdapter))
        }
        val results = ConstraintLayout(context).apply { addView(list) }
        // The prompt and error views start hidden, so the results show until a prompt or error is
        // set.
        val prompt = TextView(context).apply { visibility = View.GONE }
        val error = GenericErrorView(context, null).apply { visibility = View.GONE }
        // FrameLayout draws its children in the order they are added, so the prompt and error
        // cover the results.
        val root = FrameLayout(context).apply {
            addView(results)
            addView(prompt)
            addView(error)
        }
        binding = SearchResultsBinding(root, results, list, error, prompt)
        return root
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so the reference is dropped to release the old views.
        binding = null
        super.onDestroyView()
    }

    /** Shows [prompt] in place of the results. */
    fun showPrompt(prompt: SearchPrompt) {
        // With no view, the prompt is dropped and not queued.
        val binding = binding ?: return
        binding.resultsContainer.visibility = View.GONE
        binding.promptView.visibility = View.VISIBLE
        // This when is an expression, so it must cover every SearchPrompt kind to compile.
        binding.promptView.text = getString(
            when (prompt) {
                is SetupPrompt -> R.string.search_prompt_setup
                is PermissionPrompt -> R.string.search_prompt_permission
                NoResultsPrompt -> R.string.search_no_results_title
            }
        )
        // The listener replaces any earlier one, so only the latest prompt's action runs on a tap.
        binding.promptView.setOnClickListener {
            when (prompt) {
                is SetupPrompt -> prompt.action()
                is PermissionPrompt -> prompt.action()
                // The no-results prompt has no action, so a tap on it does nothing.
                NoResultsPrompt -> Unit
            }
        }
    }

    /** Asks for the location permission the search needs. */
    fun requestLocationPermission() {
        // The answer comes back to this fragment under request code 1.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
    }

    /** The rows of the search results. */
    class ResultsAdapter {
        /**
         * The list adapter built in onCreateView reads its result rows from here.
         */
        val m = ItemAdapter<GenericItem>()
    }

    /** Views of the results page. */
    class SearchResultsBinding(
        val root: View,
        val resultsContainer: View,
        val resultsList: View,
        val errorView: View,
        val promptView: TextView,
    )
}
