/*
 * Shows a fixed explanation page built only from string resources, in a scrolling column with a
 * back button at the top.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badges.ActivityInjectorBase
import com.app.tgtg.R

/** Explains how ordering from manufacturers (delivered parcels) works; opened from the about section. */
class ManufacturerAboutActivity : ActivityInjectorBase(18) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Compose content takes the place of a view layout; the page keeps no state, so a
        // recreated activity draws the same text again.
        setContent {
            MaterialTheme {
                // verticalScroll comes before padding, so the 16dp inset sits inside the scrolled
                // content and moves with the text.
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                    // Going through onBackPressedDispatcher lets any registered back callbacks run
                    // first, as the system back gesture would.
                    TextButton(onClick = { onBackPressedDispatcher.onBackPressed() }) {
                        Text(text = stringResource(R.string.orders_back))
                    }
                    Text(text = stringResource(R.string.manufacturer_about_title), style = MaterialTheme.typography.titleLarge)
                    Text(text = stringResource(R.string.manufacturer_about_text), modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
    }
}
