/*
 * Lists every HelpDeskTopic as a full-width tappable row with a divider, in the enum's declaration
 * order, each showing the text of its title resource. A tap hands the topic to selectTopic.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpdesk.HelpDeskTopic
import app.helpdesk.screens.HelpDeskNavigation
import app.helpdesk.screens.rememberHelpDeskHandler

/** The help center's topics; tapping one hands it to [selectTopic]. */
@Composable
fun HelpDeskTopicScreen(selectTopic: (HelpDeskTopic) -> Unit) {
    // The handler is used here only for navigation; the list comes from the enum, so it does not
    // depend on the handler's state.
    HelpDeskNavigation(rememberHelpDeskHandler())
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // Adding or reordering enum constants changes the rows in the same way.
        HelpDeskTopic.entries.forEach { topic ->
            Text(
                text = stringResource(topic.title),
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable { selectTopic(topic) }.padding(horizontal = 24.dp, vertical = 18.dp),
            )
            HorizontalDivider()
        }
    }
}
