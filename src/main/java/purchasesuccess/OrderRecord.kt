package purchasesuccess

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.share.ShareUtils
import com.facebook.CallbackManager

/**
 * Sharing state of the purchase-complete screen: the share helper and the callback manager of the
 * social share dialogs while the screen lives, and the events the share flow sends back.
 */
class OrderRecord(val configRepository: UserRepository) : ViewModel() {
    var shareUtils: ShareUtils? = null
    var callbackManager: CallbackManager? = null

    /** A share to a photo app was asked for. */
    val shareEvent = MutableLiveData<Unit>()

    /** The screen should close. */
    val closeEvent = MutableLiveData<Unit>()

    /** A share ended, the share buttons may be used again. */
    val shareDoneEvent = MutableLiveData<Unit>()
}
