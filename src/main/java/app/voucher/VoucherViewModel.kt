package app.voucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of the vouchers screen: the user's vouchers, the one being looked at and adding a voucher
 * by code. The loaders live in the app.voucher continuation files.
 */
class VoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The saved state under the name the voucher flow's helpers use. */
    val savedState: SavedStateHandle
        get() = savedStateHandle

    val loading = MutableStateFlow(false)

    /** Vouchers added on this screen, newest first. */
    val vouchers = MutableStateFlow<List<BasicVoucher>>(emptyList())

    /** The user's vouchers as last loaded. */
    val voucherList = MutableStateFlow<BasicVoucherList?>(null)

    val details = MutableStateFlow<VoucherDetailsResponse?>(null)
    val filterResponse = MutableStateFlow<VoucherFilterResponse?>(null)

    /** Emits the answer to every code the user adds. */
    val addedVoucher = MutableSharedFlow<AddNewVoucherResponse>(extraBufferCapacity = 1)

    /** Id of the voucher whose details are shown, or null for the list. */
    val selectedVoucherId = MutableStateFlow<String?>(null)

    /** The user's used and expired vouchers, as last loaded. */
    val expiredVouchers = MutableStateFlow<List<BasicVoucher>>(emptyList())

    /** Whether the add-a-code sheet is open; it opens by itself when the screen came with a code. */
    val showAddVoucherSheet = MutableStateFlow(savedStateHandle.get<String>("code") != null)

    /** The answer to the code added last, for the sheet to show why a code was refused. */
    val addedVoucherState = MutableStateFlow<AddNewVoucherResponse?>(null)

    init {
        viewModelScope.launch { fetchList() }
        viewModelScope.launch { fetchUsedList() }
        viewModelScope.launch { addedVoucher.collect { addedVoucherState.value = it } }
    }

    /** Loads the used and expired vouchers; on failure the error is logged and the list stays. */
    suspend fun fetchUsedList() {
        repository.getUsedVouchers()
            .onSuccess { expiredVouchers.value = it.vouchers }
            .onFailure { app.logging.Logger.e(it) }
    }

    fun openAddVoucherSheet() {
        addedVoucherState.value = null
        showAddVoucherSheet.value = true
    }

    fun closeAddVoucherSheet() {
        showAddVoucherSheet.value = false
    }

    /** All vouchers to show: the ones added here first, then the loaded ones. */
    fun shownVouchers(): List<BasicVoucher> =
        (vouchers.value + voucherList.value?.vouchers.orEmpty()).distinctBy { it.id }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun loadVoucherDetails(id: String) {
        viewModelScope.launch { fetchVoucherDetails(id) }
    }

    /** Shows the details of voucher [id], with the stores it is limited to. */
    fun showVoucher(id: String) {
        selectedVoucherId.value = id
        details.value = null
        filterResponse.value = null
        loadVoucherDetails(id)
        viewModelScope.launch { fetchVoucherFilter(id) }
    }

    fun closeVoucher() {
        selectedVoucherId.value = null
    }
}
