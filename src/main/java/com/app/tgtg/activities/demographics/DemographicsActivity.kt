package com.app.tgtg.activities.demographics

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.activity.viewModels
import app.base.servermessage.CoreActivity
import androidx.lifecycle.lifecycleScope
import app.home.HomeViewModel
import app.home.SessionPrefs
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.launch

/**
 * Demographics questions opened from the main screen's complete-profile prompt: gender, date of
 * birth and the home and work postal codes. Saving sends the answers, leaving empty ones out, and
 * closes the screen.
 */
class DemographicsActivity : CoreActivity() {

    private val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demographics)
        view<Button>(R.id.save_button).setOnClickListener { save() }
    }

    private fun save() {
        val gender = when (view<RadioGroup>(R.id.gender_group).checkedRadioButtonId) {
            R.id.gender_female -> UserGender.FEMALE
            R.id.gender_male -> UserGender.MALE
            R.id.gender_other -> UserGender.OTHER
            else -> null
        }
        val update = UserDemographicsUpdate(
            gender = gender,
            dateOfBirth = textOf(R.id.date_of_birth),
            postalCodeHome = textOf(R.id.postal_code_home),
            postalCodeWork = textOf(R.id.postal_code_work),
        )
        lifecycleScope.launch {
            // Once the server has the answers, no question is left to ask.
            viewModel.userRepository.updateDemographics(update).onSuccess { SessionPrefs.setDemographicScreens(emptyList()) }
            finish()
        }
    }

    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    private fun textOf(id: Int): String? =
        view<EditText>(id).text.toString().trim().takeIf { it.isNotEmpty() }
}
