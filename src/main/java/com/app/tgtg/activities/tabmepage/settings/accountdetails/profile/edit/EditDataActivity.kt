/*
 * Builds a one-field edit form from the ContactType: a gender radio group for GENDER, or a text
 * field whose keyboard and starting value follow the type. Saving validates the trimmed text
 * through PersonalInfoViewModel and then takes one of two paths: an e-mail goes to
 * requestEmailChange, or the screen simply closes when the address is unchanged; any other field
 * is copied into the user data and handed to UserViewModel.save, which closes the screen from its
 * callback. Failures reported by either view model show a generic error toast and keep the form
 * open.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.accountdetails.UserViewModel
import app.badges.ActivityInjectorBase
import app.profile.ContactType
import app.ui.binding.EditDataBinding
import app.ui.selection.BackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.UserGender
import personalinfo.PersonalInfoViewModel

/**
 * Edits one field of the user's account, chosen by the ContactType under the "DATA" extra, and
 * closes once the change is saved. A value that can't be saved is marked on the field and not
 * sent; a new e-mail address is requested from the server, which mails a confirmation link.
 */
class EditDataActivity : ActivityInjectorBase(29) {

    val viewModel: UserViewModel by viewModels()
    val personalInfo: PersonalInfoViewModel by viewModels()
    lateinit var binding: EditDataBinding
    private val backPressedCallback = BackPressedCallback(this, 0)

    /**
     * Resolved on first use in onCreate; a missing extra, or one of another type, falls back to
     * NAME.
     */
    private val contactType: ContactType by lazy {
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra("DATA") as? ContactType) ?: ContactType.NAME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // This one object both fills the form and is the base that save copies the changed field
        // into.
        val data = viewModel.userRepository.getUserData()
        binding.titleText.setText(titleFor(contactType))
        if (contactType == ContactType.GENDER) {
            binding.valueInput.visibility = View.GONE
            binding.genderGroup.visibility = View.VISIBLE
            // A gender other than FEMALE or MALE, or none, leaves both buttons unchecked.
            when (data.gender) {
                UserGender.FEMALE -> binding.genderFemale.isChecked = true
                UserGender.MALE -> binding.genderMale.isChecked = true
                else -> {}
            }
        } else {
            binding.genderGroup.visibility = View.GONE
            // EMAIL and PHONE get their own keyboards; NAME, COUNTRY and DIETARY use plain text.
            binding.valueInput.inputType = when (contactType) {
                ContactType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                ContactType.PHONE -> InputType.TYPE_CLASS_PHONE
                else -> InputType.TYPE_CLASS_TEXT
            }
            binding.valueInput.setText(currentValue(data))
        }

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.saveButton.setOnClickListener { save(data) }
        viewModel.events.observe(this) {
            Toast.makeText(this, R.string.error_generic_Text, Toast.LENGTH_SHORT).show()
        }
        personalInfo.failures.observe(this) {
            Toast.makeText(this, R.string.error_generic_Text, Toast.LENGTH_SHORT).show()
        }
        // Only the e-mail path ends here: the toast names the requested address, then the screen
        // closes without waiting for confirmation.
        personalInfo.emailChangeRequested.observe(this) { email ->
            Toast.makeText(this, getString(R.string.edit_data_email_change_sent, email), Toast.LENGTH_LONG).show()
            finish()
        }
        observeContentView()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    private fun save(data: UserData) {
        val value = binding.valueInput.text.toString().trim()
        // validate gives a string resource id describing the problem, or null when the value may
        // be saved; with an id the message shows on the field and nothing is sent.
        val invalid = personalInfo.validate(contactType, value)
        if (invalid != null) {
            binding.valueInput.error = getString(invalid)
            return
        }
        if (contactType == ContactType.EMAIL) {
            // An address that differs from the stored one only in letter case counts as unchanged,
            // so nothing is sent and the screen just closes.
            if (value.equals(data.email, ignoreCase = true)) finish() else personalInfo.requestEmailChange(value)
            return
        }
        val changed = when (contactType) {
            ContactType.NAME -> data.copy(name = value)
            // A new address is requested above and never written directly.
            ContactType.EMAIL -> data
            ContactType.PHONE -> data.copy(phoneNumber = value)
            ContactType.COUNTRY -> data.copy(countryId = value)
            ContactType.DIETARY -> data.copy(dietaryPreferences = value)
            // With neither radio button checked, the stored gender is kept.
            ContactType.GENDER -> data.copy(
                gender = when (binding.genderGroup.checkedRadioButtonId) {
                    R.id.edit_data_gender_female -> UserGender.FEMALE
                    R.id.edit_data_gender_male -> UserGender.MALE
                    else -> data.gender
                }
            )
        }
        // The screen closes only from this callback; a failure arrives on events instead and
        // leaves the form open for another try.
        viewModel.save(changed) { finish() }
    }

    /**
     * GENDER has no text value; its radio group is filled in onCreate instead.
     */
    private fun currentValue(data: UserData): String? = when (contactType) {
        ContactType.NAME -> data.name
        ContactType.EMAIL -> data.email
        ContactType.PHONE -> data.phoneNumber
        ContactType.COUNTRY -> data.countryId
        ContactType.DIETARY -> data.dietaryPreferences
        ContactType.GENDER -> null
    }

    private fun titleFor(type: ContactType): Int = when (type) {
        ContactType.NAME -> R.string.edit_data_title_name
        ContactType.EMAIL -> R.string.edit_data_title_email
        ContactType.PHONE -> R.string.edit_data_title_phone
        ContactType.COUNTRY -> R.string.edit_data_title_country
        ContactType.GENDER -> R.string.edit_data_title_gender
        ContactType.DIETARY -> R.string.edit_data_title_dietary
    }
}
