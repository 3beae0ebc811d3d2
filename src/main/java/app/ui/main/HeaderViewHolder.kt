package app.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth2.PreferencesManager
import app.base.fragment.BaseFragment
import app.ui.binding.ProfileMenuBinding
import app.util.Destination
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.launch

/**
 * Profile tab of the main screen: its menu opens settings, the legal page and the blog, and lets a
 * business user switch business mode. The menu is padded to the window insets and kept clear of
 * the main screen's bottom bar.
 */
class HeaderViewHolder : BaseFragment() {

    val viewModel: FavouritesViewModel by viewModels()

    private var _binding: ProfileMenuBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: ProfileMenuBinding
        get() = _binding!!

    override fun getScreenType(): Destination = Destination.PROFILE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsRow.setOnClickListener(MenuClickListener(this, 0))
        binding.legalRow.setOnClickListener(MenuClickListener(this, 1))
        binding.blogRow.setOnClickListener(MenuClickListener(this, 2))
        binding.businessModeRow.setOnClickListener(MenuClickListener(this, 3))
        refreshBusinessMode()
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                InsetsCollector(mainActivity, this@HeaderViewHolder).collect()
            }
        }
    }

    /** Shows the business mode switch to business users, checked when business mode is on. */
    fun refreshBusinessMode() {
        val isBusiness = viewModel.userRepository.getUser().isBusiness
        binding.businessModeRow.visibility = if (isBusiness) View.VISIBLE else View.GONE
        binding.businessModeRow.isChecked = PreferencesManager.settings.getBoolean("isBusinessMode", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
