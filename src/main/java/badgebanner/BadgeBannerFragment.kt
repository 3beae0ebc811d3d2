package badgebanner

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Shows the banner announcing a newly earned badge until the user closes it. */
class BadgeBannerFragment : Fragment() {

    val viewModel: BadgeBannerViewModel by viewModels()

    /** Whether the badge banner is still shown. */
    class BadgeBannerViewModel : ViewModel() {
        private val bannerShown = MutableStateFlow(true)
        val showBanner: StateFlow<Boolean> = bannerShown.asStateFlow()

        fun dismissBanner() {
            bannerShown.value = false
        }
    }
}
