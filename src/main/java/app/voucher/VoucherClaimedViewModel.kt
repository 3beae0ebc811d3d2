package app.voucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Holds the claimed-voucher screen's extras ("voucher", "IS_ONBOARDING") across recreation.
 */
class VoucherClaimedViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** True when the voucher was claimed during onboarding, so leaving goes to the main screen. */
    val isOnboarding: Boolean
        get() = savedStateHandle.get<Boolean>("IS_ONBOARDING") == true
}
