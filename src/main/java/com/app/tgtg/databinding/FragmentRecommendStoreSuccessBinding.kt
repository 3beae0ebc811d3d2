package com.app.tgtg.databinding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * The thank-you screen after a store was recommended (fragment_recommend_store_success): its one
 * button closes the flow.
 */
class FragmentRecommendStoreSuccessBinding(
    private val rootView: View,
    val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentRecommendStoreSuccessBinding = FragmentRecommendStoreSuccessBinding(
            view,
            view.findViewById(R.id.action_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_button)),
        )
    }
}
