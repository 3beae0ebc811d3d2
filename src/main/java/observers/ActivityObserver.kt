package observers

import androidx.lifecycle.Observer
import app.checkout.ui.summaryOf
import app.navigation.AddressType
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.customview.MenuItemView
import com.app.tgtg.model.remote.user.requests.UserGender

/**
 * Refreshes a screen when the user's profile is posted; kind 5 fills the rows of the account
 * details screen from the stored user data.
 */
class ActivityObserver(private val activity: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val screen = activity as AccountDetailsActivity
        val binding = screen.binding
        val data = screen.viewModel.userRepository.getUserData()
        (binding.miName as MenuItemView).setSubTitle(data.name.orEmpty())
        (binding.miEmail as MenuItemView).setSubTitle(data.email.orEmpty())
        (binding.miPhoneNumber as MenuItemView).setSubTitle(data.phoneNumber.orEmpty())
        (binding.miCountry as MenuItemView).setSubTitle(data.countryId.orEmpty())
        (binding.birthDateItem as MenuItemView).setSubTitle(data.birthDate.orEmpty())
        (binding.miDietary as MenuItemView).setSubTitle(data.dietaryPreferences.orEmpty())
        (binding.miGender as MenuItemView).setSubTitle(
            when (data.gender) {
                UserGender.FEMALE -> screen.getString(com.app.tgtg.R.string.edit_data_gender_female)
                UserGender.MALE -> screen.getString(com.app.tgtg.R.string.edit_data_gender_male)
                else -> ""
            }
        )
        // The address rows (home, work, other) show the saved address of their type in one line.
        fun address(type: AddressType) = data.userAddresses?.firstOrNull { it.userAddressType == type }?.let(::summaryOf).orEmpty()
        (binding.addressItem as MenuItemView).setSubTitle(address(AddressType.HOME))
        (binding.languageItem as MenuItemView).setSubTitle(address(AddressType.WORK))
        (binding.notificationsItem as MenuItemView).setSubTitle(address(AddressType.OTHER))
    }
}
