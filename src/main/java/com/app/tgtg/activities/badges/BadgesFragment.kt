/*
 * Shows badges through Compose, using a BadgesViewModel shared with the host activity. Each time
 * the fragment resumes, it asks for all badges if the device is online, or shows a short toast if
 * it is not.
 */
package com.app.tgtg.activities.badges

import app.badges.BadgesScreen
import app.badges.BadgesViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.scroll.isNetworkConnected
import com.app.tgtg.R

class BadgesFragment : Fragment() {

    /**
     * Scoped to the activity, so the same instance survives fragment view recreation and is shared
     * with sibling fragments.
     */
    val viewModel: BadgesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // ComposeView lets the fragment return Compose content through the classic onCreateView
        // contract.
        return ComposeView(requireContext()).apply {
            setContent {
                BadgesScreen(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning to the screen refetches; when offline the current
        // state is kept as it is.
        if (requireContext().isNetworkConnected()) {
            viewModel.collectAllBadges()
        } else {
            Toast.makeText(requireContext(), requireContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }


}
