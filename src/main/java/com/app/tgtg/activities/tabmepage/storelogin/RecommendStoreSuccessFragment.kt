/*
 * Shows the confirmation page after a store recommendation. It inflates its layout, applies the
 * success status bar color and hides the shared toolbar's list view. Tapping the action button
 * closes the whole host activity.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.scroll.setStatusBarStyle
import app.obnedor.storelogin.StoreLoginBaseFragment
import com.app.tgtg.R
import com.app.tgtg.databinding.FragmentRecommendStoreSuccessBinding

class RecommendStoreSuccessFragment : StoreLoginBaseFragment(
    R.layout.fragment_recommend_store_success
) {
    private var _binding: FragmentRecommendStoreSuccessBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_recommend_store_success, container, false)
        _binding = FragmentRecommendStoreSuccessBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarStyle(
            requireActivity().window,
            requireActivity(),
            R.color.store_success_status_bar,
            true
        )
        toolbar.listView.visibility = View.GONE
        binding.actionButton.setOnClickListener {
            // Finishing the activity, rather than navigating back, ends the whole flow so the
            // submitted form is not shown again.
            requireActivity().finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
