/*
 * Draws the closing thank-you page of the rating flow in Compose inside a fragment, with two
 * exits: a primary button and a text button. Each exit hands off to ThanksFragmentLambda with its
 * own kind number. The system back gesture uses the same handler and kind as the text button, so
 * leaving by back and leaving by that button behave the same.
 */
package com.app.tgtg.activities.rating.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.compose.ThanksFragmentLambda
import com.app.tgtg.R

/** Last page of the rating flow, shown once the rating was sent: on to the profile, or done. */
class RatingThanksFragment : Fragment() {

    /**
     * A new ComposeView is built each time the view is created; the fragment keeps no reference to
     * it, and the screen holds no state of its own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ThanksScreen() } }

    @Composable
    fun ThanksScreen() {
        // The rating is already sent, so back leaves the flow rather than returning to the questions.
        BackHandler(onBack = ThanksFragmentLambda(this, 1))
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = stringResource(R.string.rating_thanks_title))
            Text(text = stringResource(R.string.rating_thanks_message))
            // The profile button is the only exit that uses kind 0.
            Button(onClick = ThanksFragmentLambda(this@RatingThanksFragment, 0)) {
                Text(text = stringResource(R.string.rating_thanks_profile))
            }
            TextButton(onClick = ThanksFragmentLambda(this@RatingThanksFragment, 1)) {
                Text(text = stringResource(R.string.rating_thanks_done))
            }
        }
    }
}
