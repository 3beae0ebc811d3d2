package rappipay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.discover.DiscoverLoadState
import app.map.LatLngEventWrapper

/**
 * State of the RappiPay landing: whether it is loading and the errors to show once.
 */
class RappiPayLandingViewModel : ViewModel() {
    var isLoading = false
    val loadingState = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<LatLngEventWrapper<DiscoverLoadState>>()
}
